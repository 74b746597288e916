/*
 * Unboxes a list of Integers into an int array in the same order.
 */
package com.mitavik.mobile.lingvolive.utils;

import java.util.List;

public final class NumberUtils {

    private NumberUtils() {
    }

    public static int[] integerListConvertToIntArray(List<Integer> list) {
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++) {
            // A null element throws NullPointerException when unboxed.
            result[i] = list.get(i);
        }
        return result;
    }
}
