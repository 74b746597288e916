/*
 * Callback that takes two arguments and returns nothing; SetProfileInfoCallback implements it for
 * status and body.
 */
package com.mitavik.mobile.lingvolive.utils;

public interface ProcTwo<Param, Param2> {
    void invoke(Param param, Param2 param2);
}
