/*
 * Holds a named group of package items and works out their total size and install status by
 * scanning Items, which must be non-null before any method runs.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.ArrayList;

public class CSubPackageInfo {
    public String Name;
    public ArrayList<CPackageItemInfo> Items;

    /**
     * Adds up each item's Size, so sizes 3 and 5 give 8; an empty list gives 0.
     */
    public int Size() {
        int size = Items.size();
        int result = 0;
        for (int i = 0; i < size; ++i) {
            result += Items.get(i).Size;
        }
        return result;
    }

    /**
     * True only when every item is installed, so an empty list counts as complete.
     */
    public boolean IsComplete() {
        int size = Items.size();
        for (int i = 0; i < size; ++i) {
            if (!Items.get(i).IsInstalled) {
                return false;
            }
        }
        return true;
    }

    /**
     * True once any item is installed, so an empty list is complete yet not local.
     */
    public boolean IsLocal() {
        int size = Items.size();
        for (int i = 0; i < size; ++i) {
            if (Items.get(i).IsInstalled) {
                return true;
            }
        }
        return false;
    }
}
