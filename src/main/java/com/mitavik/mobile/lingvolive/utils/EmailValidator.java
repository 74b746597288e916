/*
 * Tests a whole string against one precompiled e-mail pattern.
 */
package com.mitavik.mobile.lingvolive.utils;

import java.util.regex.Pattern;

public class EmailValidator {
    private static Pattern pattern;

    static {
        pattern = Pattern.compile(
                //local part
                "[A-Z0-9a-z]([._-]?\\+?[A-Z0-9a-z])*[._-]?@" +
                        //host part
                        "[A-Z0-9a-z]([.-]?[A-Z0-9a-z])*-?\\.[A-Za-z]{2,}");
    }

    public static boolean validate(String email) {
        return pattern.matcher(email).matches();
    }
}
