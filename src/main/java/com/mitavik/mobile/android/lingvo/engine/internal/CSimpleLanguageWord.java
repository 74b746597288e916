/*
 * Passes a word and its language across JNI as a String and a plain int id, and wraps the id in a
 * new LANGID when converting back.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CLanguageWord;
import com.mitavik.mobile.android.lingvo.engine.LANGID;

//This class duplicates structure CLanguageWord in JNI layer.
public class CSimpleLanguageWord {
	public String Text;
	public int LangId;
	
	public CSimpleLanguageWord( String iText, int iLangId){
		Text = iText;
		LangId = iLangId;
	}
	
	public CSimpleLanguageWord( CLanguageWord iLangWord){
		Text = iLangWord.Text;
		LangId = iLangWord.LangId.Id;
	}

	public CLanguageWord ToCLanguageWord(){
		return new CLanguageWord( Text, new LANGID(LangId) );
	};
}
