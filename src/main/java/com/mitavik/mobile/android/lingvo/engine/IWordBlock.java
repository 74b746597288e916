/*
 * Declares a block's length, margin, text info, language and colors, its current and new
 * CWordBlockAttributes, and tests for a single TWordBlockAttribute.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface IWordBlock {
    short Length();
    short Margin() ;
	String StringInfo();
	LANGID Language();
	int BackgroundColor();
	CWordBlockAttributes Attributes();
	CWordBlockAttributes GetNewAttributes();
	int Color();
	boolean HasAnyAttribute();
	boolean HasAttribute(TWordBlockAttribute Attributes);
	boolean IsNewAttribute(TWordBlockAttribute attr);
}
