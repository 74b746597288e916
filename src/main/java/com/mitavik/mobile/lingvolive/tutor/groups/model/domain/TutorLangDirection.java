/*
 * A mutable pair of source and target language ids, with value equality on both.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.domain;

public class TutorLangDirection {
    private int langFrom;
    private int langTo;

    public TutorLangDirection(int langFrom, int langTo) {
        this.langFrom = langFrom;
        this.langTo = langTo;
    }

    public int getLangFrom() {
        return langFrom;
    }

    public void setLangFrom(int langFrom) {
        this.langFrom = langFrom;
    }

    public int getLangTo() {
        return langTo;
    }

    public void setLangTo(int langTo) {
        this.langTo = langTo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TutorLangDirection)) return false;

        TutorLangDirection that = (TutorLangDirection) o;

        if (langFrom != that.langFrom) return false;
        return langTo == that.langTo;
    }

    @Override
    public int hashCode() {
        // Matches equals. For example, (1, 2) hashes to 31 * 1 + 2 = 33. Calling a setter after
        // storing the object in a hash-based collection changes its hash.
        int result = langFrom;
        result = 31 * result + langTo;
        return result;
    }
}
