package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CHistoryEntry;

//This class duplicates structure CHistoryEntry in JNI layer.

public class CSimpleHistoryEntry {

	//This defines:
	//- content of a heading
	public String Heading;
	//- languageDirection
	public CSimpleLangPair Language;
	//- name of a dictionary that stores this entry
	public String DictName;
	
	/**
	 * Heading and language come from the nested CardEntry. The language is copied into a new
	 * CSimpleLangPair rather than shared.
	 */
	public CSimpleHistoryEntry( CHistoryEntry iHistoryEntry ){
		Heading = iHistoryEntry.CardEntry.Heading;
		Language = new CSimpleLangPair( iHistoryEntry.CardEntry.Language );
		DictName = iHistoryEntry.DictName;
	};
	
	/**
	 * headingsId and contentsId are raw language ids for the headings side and the contents side.
	 */
	public CSimpleHistoryEntry(String heading, String dictName, int headingsId, int contentsId ){
		Heading = heading;
		DictName = dictName;
		Language = new CSimpleLangPair( headingsId, contentsId );
	};
	
	public CHistoryEntry ToCHistoryEntry(){
		return new CHistoryEntry(Heading, Language.ToCLanguagePair(), DictName );
	};
}
