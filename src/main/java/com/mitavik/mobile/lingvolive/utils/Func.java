package com.mitavik.mobile.lingvolive.utils;

/***
 * Analog of Functor in C++
 *
 */
public interface Func<Param, Result> {
    /**
     * Maps one Param to one Result.
     */
    Result invoke(Param param);
}
