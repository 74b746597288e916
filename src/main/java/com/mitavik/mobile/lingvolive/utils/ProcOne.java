/*
 * Callback that takes one argument of type Param and returns nothing.
 */
package com.mitavik.mobile.lingvolive.utils;

public interface ProcOne<Param> {
    void invoke(Param param);
}
