/*
 * Attribute kinds for card text blocks; CCardBlock passes their ordinal() to native code, so
 * reordering or inserting constants changes the numbers the native side receives.
 */
package com.mitavik.mobile.android.lingvo.engine;

public enum TWordBlockAttribute {
	WBA_First,
	//User
	WBA_Text,
	WBA_Margin,
	WBA_Abbreviation,
	WBA_Optional,
	WBA_Heading,
	WBA_LineBreak,
	WBA_Blank,
	//Answer attributes
	WBA_Italic,
	WBA_Bold,
	WBA_Color,
	WBA_BkColor,
	WBA_Underline,
	WBA_Translation,
	WBA_Example,
	WBA_Comment,
	WBA_NonIndexed,
	WBA_Language,
	WBA_SubScript,
	WBA_SuperScript,
	WBA_Accent,
	WBA_Multimedia,
	WBA_DictReference,
	WBA_UrlReference,
	WBA_Transcription,
	WBA_ShortHeading,
	
	//User attributes
	WBA_PreviewEnd,
	
	/**
	 * Its ordinal, 27, equals the number of constants declared before it.
	 */
	WBA_Count
}
