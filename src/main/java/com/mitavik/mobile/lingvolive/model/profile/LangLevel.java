/*
 * Language proficiency levels in declaration order, with a helper that maps every level to a
 * localized resource id.
 */
package com.mitavik.mobile.lingvolive.model.profile;

import java.util.ArrayList;
import java.util.List;

public enum LangLevel {
    NotSpecified,
    Beginner,
    Elementary,
    Intermediate,
    UpperIntermediate,
    Advanced,
    Proficiency,
    Native;

    /**
     * Entry i of the returned list belongs to values()[i], so a level's ordinal indexes its
     * resource id.
     */
    public static List<Integer> getLocalizedArray() {
        List<Integer> result = new ArrayList<Integer>();
        for (LangLevel level : values()) {
            result.add(ProfileLanguage.getLocalizedLangLevelResourceId(level));
        }
        return result;
    }
}
