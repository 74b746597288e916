/*
 * Callback that takes no arguments and returns nothing; it runs for its side effect.
 */
package com.mitavik.mobile.lingvolive.utils;

public interface Proc {
    void invoke();
}
