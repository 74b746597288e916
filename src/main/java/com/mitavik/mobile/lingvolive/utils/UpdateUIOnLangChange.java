package com.mitavik.mobile.lingvolive.utils;

/**
 * Implemented by screens whose text depends on the selected language set.
 */
public interface UpdateUIOnLangChange {
    /**
     * @param isUpdatedFromAnotherFragment true - если изменили языковой набор в другом фрагменте, который находится
     *                                     в стеке
     */
    void updateLangInViews(boolean isUpdatedFromAnotherFragment);
}
