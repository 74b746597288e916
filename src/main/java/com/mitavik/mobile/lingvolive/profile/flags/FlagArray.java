/*
 * Maps integer ids, passed to get as localeId, to Flag values. The table is filled once in the
 * constructor, and get falls back to Flag.Unknown for any id that is not in it.
 */
package com.mitavik.mobile.lingvolive.profile.flags;

import java.util.HashMap;

public class FlagArray {

    /**
     * Each key is put once, so each id maps to exactly one flag. Unknown has no key and is reached
     * only through the fallback in get.
     */
    private HashMap<Integer, Flag> mFlagsMap = new HashMap<>();

    public FlagArray() {
        mFlagsMap.put(1033, Flag.English);
        mFlagsMap.put(1049, Flag.Russian);
        mFlagsMap.put(1038, Flag.Hungarian);
        mFlagsMap.put(1032, Flag.Greek);
        mFlagsMap.put(1030, Flag.Danish);
        mFlagsMap.put(1034, Flag.Spanish);
        mFlagsMap.put(1040, Flag.Italian);
        mFlagsMap.put(1087, Flag.Kazakh);
        mFlagsMap.put(1028, Flag.Chinese);
        mFlagsMap.put(1142, Flag.Latin);
        mFlagsMap.put(32775, Flag.German);
        mFlagsMap.put(1043, Flag.Dutch);
        mFlagsMap.put(1044, Flag.Norwegian);
        mFlagsMap.put(1045, Flag.Polish);
        mFlagsMap.put(2070, Flag.Portugal);
        mFlagsMap.put(1092, Flag.Tatar);
        mFlagsMap.put(1055, Flag.Turkish);
        mFlagsMap.put(1058, Flag.Ukrainian);
        mFlagsMap.put(1035, Flag.Finnish);
        mFlagsMap.put(1036, Flag.French);
    }

    public Flag get(int localeId) {
        Flag flag = mFlagsMap.get(localeId);
        // For example, get(1049) returns Russian, while get(0) finds no entry and returns Unknown.
        return flag == null ? Flag.Unknown : flag;
    }
}
