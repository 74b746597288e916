/*
 * Two-int form of a language pair for JNI, with HeadingsId and ContentsId taken from a
 * CLanguagePair and turned back into one.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;

//This class duplicates structure CLanguagePair in JNI layer.
public class CSimpleLangPair {
	/**
	 * Both ids default to 0, though both constructors assign them.
	 */
	public int HeadingsId = 0;
	public int ContentsId = 0;
	
	public CSimpleLangPair( int headingsId, int contentsId) {
		HeadingsId = headingsId;
		ContentsId = contentsId;		
	};
	
	public CSimpleLangPair( CLanguagePair cLangPair ) {
		HeadingsId = cLangPair.HeadingsLangId.Id;
		ContentsId = cLangPair.ContentsLangId.Id;		
	};
	
	public CLanguagePair ToCLanguagePair(){
		return new CLanguagePair( HeadingsId, ContentsId );
	};
}
