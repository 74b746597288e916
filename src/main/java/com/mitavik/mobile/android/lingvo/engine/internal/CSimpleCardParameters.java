/*
 * Carries card parameters across JNI as plain fields. It flattens the Direction language pair into
 * two int ids and rebuilds the pair on the way back.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CCardParameters;
import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;

//This class duplicates structure CCardParameters in JNI layer.

public class CSimpleCardParameters{
	private String name;
	private int fromLangId;
	private int toLangId;
	private String dictionaryName;
	private boolean isFullView;
	private int maxCardTextLength;
	
	public CSimpleCardParameters(
			String Name,
			int FromLangId,
			int ToLangId,
			String DictionaryName,
			boolean IsFullView,
			int MaxCardTextLength){
		name = Name;
		fromLangId = FromLangId;
		toLangId = ToLangId;
		dictionaryName = DictionaryName;
		isFullView = IsFullView;
		maxCardTextLength = MaxCardTextLength;
	};
	
	public CSimpleCardParameters( CCardParameters cCardParams ){
		name = cCardParams.Name;
		dictionaryName = cCardParams.DictionaryName;
		isFullView = cCardParams.IsFullView;
		maxCardTextLength = cCardParams.MaxCardTextLength;
		// The heading language becomes fromLangId and the contents language becomes toLangId;
		// toCCardParametrs passes them back to CLanguagePair in the same order.
		fromLangId = cCardParams.Direction.HeadingsLangId.Id;
		toLangId = cCardParams.Direction.ContentsLangId.Id;
	};
	
	public CCardParameters toCCardParametrs(){
		// Each call returns a new CCardParameters whose Direction is a freshly built pair. For
		// example, ids 1 and 2 give a pair with headings id 1 and contents id 2.
		CCardParameters cCardParams = new CCardParameters();
		cCardParams.Name = name;
		cCardParams.DictionaryName = dictionaryName;
		cCardParams.IsFullView = isFullView;
		cCardParams.MaxCardTextLength = maxCardTextLength;
		cCardParams.Direction = new CLanguagePair( fromLangId, toLangId );
		return cCardParams;
	};
}
