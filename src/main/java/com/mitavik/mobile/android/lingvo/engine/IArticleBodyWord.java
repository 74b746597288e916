/*
 * Declares a word's text together with int accessors for its blocks.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface IArticleBodyWord {
	int FirstBlock();
    int NextBlock();
    int BlockCount();
    int LastBlock();
    String Text();
}
