/*
 * Builds an id by joining two language codes as decimal strings, e.g. 12 and 3 give "123".
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model;

public class Utils {

    public static String generateId(int fromLanguage, int toLanguage) {
        return String.valueOf(fromLanguage).concat(String.valueOf(toLanguage));
    }


}
