/*
 * Adds a CRect accessor to an article body word for card layout.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface ICardWord extends IArticleBodyWord {
	CRect Rect();
}
