/*
 * Describes one downloadable dictionary direction: its source and target languages, how many
 * dictionaries it holds, its size, its id and a description. Equality and hashing use only the
 * languages, the count and the size. The id and description are left out, so two entries with
 * different ids can be treated as equal in list operations.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries;

public class StoreDictionaryViewModel {
    private String mLangFrom;
    private String mLangTo;
    private int mDictionariesCount;
    private long mSize;
    private String mId;
    private String mDirectionDescription;

    public StoreDictionaryViewModel(String langFrom, String langTo, int dictionariesCount, long size, String id, String directionDescription) {
        mLangFrom = langFrom;
        mLangTo = langTo;
        mDictionariesCount = dictionariesCount;
        mSize = size;
        mId = id;
        mDirectionDescription = directionDescription;
    }

    public String getLangFrom() {
        return mLangFrom;
    }

    public void setLangFrom(String langFrom) {
        mLangFrom = langFrom;
    }

    public String getLangTo() {
        return mLangTo;
    }

    public void setLangTo(String langTo) {
        mLangTo = langTo;
    }

    public int getDictionariesCount() {
        return mDictionariesCount;
    }

    public void setDictionariesCount(int dictionariesCount) {
        mDictionariesCount = dictionariesCount;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public String getId() {
        return mId;
    }

    public String getDirectionDescription() {
        return mDirectionDescription;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses and returns false for null.
        if (!(o instanceof StoreDictionaryViewModel)) {
            return false;
        }

        StoreDictionaryViewModel that = (StoreDictionaryViewModel) o;

        if (mDictionariesCount != that.mDictionariesCount) {
            return false;
        }
        if (mSize != that.mSize) {
            return false;
        }
        // Two null languages count as equal, while a null on only one side does not.
        if (mLangFrom != null ? !mLangFrom.equals(that.mLangFrom) : that.mLangFrom != null) {
            return false;
        }
        return mLangTo != null ? mLangTo.equals(that.mLangTo) : that.mLangTo == null;

    }

    /**
     * Uses the same four fields as equals, so equal objects get equal hashes. Changing any of them
     * through a setter changes the hash of an object that may already sit in a hash-based
     * collection.
     */
    @Override
    public int hashCode() {
        int result = mLangFrom != null ? mLangFrom.hashCode() : 0;
        result = 31 * result + (mLangTo != null ? mLangTo.hashCode() : 0);
        result = 31 * result + mDictionariesCount;
        // Folds the 64-bit size into 32 bits by XOR-ing the high half into the low half. For
        // example, a size of 4294967297 (2^32+1) has a high half of 1 and a low half of 1, which
        // XOR to 0.
        result = 31 * result + (int) (mSize ^ (mSize >>> 32));
        return result;
    }
}
