/*
 * Declares no members and serves as the base type for IDictionariesWordList.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface IWindowWordList {
}
