/*
 * Extends a word block with two CRect areas and a settable background left offset.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface ICardBlock extends IWordBlock {
	CRect Rect();
	CRect BackgroundRect();
	int BackgroundLeftOffset();
    void SetBackgroundLeftOffset(int BackgroundLeftOffset);
}
