/*
 * Contract for a store of language directions with one current direction, add and remove
 * operations and listener registration. LangDirectionsTracker reads getCurrent and calls remove
 * through it.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.domain;

import android.support.annotation.NonNull;

import java.util.List;

public interface TutorLangDirections {
    boolean addCurrent(int langFrom, int langTo);

    void setOrAddCurrent(int langFrom, int langTo);

    List<TutorLangDirection> getAll();

    TutorLangDirection getCurrent();

    void addChangedCurrentLangDirectionListener(@NonNull OnChangedCurrentLangDirectionListener listener);

    void removeChangedCurrentLangDirectionListener(@NonNull OnChangedCurrentLangDirectionListener listener);

    void onChangedListener();

    void removeAll();

    void remove(@NonNull TutorLangDirection languageDirection);

    void addAll();

    void remove(@NonNull TutorLangDirection languageDirection, boolean isMakeTrashCacheClear);
}
