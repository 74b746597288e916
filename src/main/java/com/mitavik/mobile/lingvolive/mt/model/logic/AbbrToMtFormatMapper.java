package com.mitavik.mobile.lingvolive.mt.model.logic;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.Language;

import java.util.HashMap;
import java.util.Map;

public class AbbrToMtFormatMapper {

    private static final Map<Integer, String> sMappings = new HashMap<>();

    // Language ids that machine translation does not support
    private static final int[] sExclusions;

    static {
        sMappings.put(1028, "zh");

        sExclusions = new int[]{1092};
    }


    @NonNull
    public String map(@NonNull Language language) {
        String s = sMappings.get(language.getLangId());
        return s == null ? language.getAbbrev() : s;
    }


    public boolean isMtSupported(int langId) {
        for (int exclusion : sExclusions) {
            if (exclusion == langId) return false;
        }

        return true;
    }

}
