/*
 * Flat JNI-side copy of a card entry, holding a heading and a CSimpleLangPair, with conversion
 * from and to CCardEntry.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CCardEntry;

//This class duplicates structure CCardEntry in JNI layer.

public class CSimpleCardEntry {
	public String Heading;
	public CSimpleLangPair Language;
	
	public CSimpleCardEntry(CCardEntry cCardEntry){
		Heading = cCardEntry.Heading;
		// Builds a new pair, so the language ids are copied rather than shared with the source
		// entry.
		Language = new CSimpleLangPair( cCardEntry.Language );
	};
	
	public CSimpleCardEntry(String heading, CSimpleLangPair language){
		Heading = heading;
		Language = language;
	};
	
	public CCardEntry ToCCardEntry(){
		return new CCardEntry(Heading, Language.ToCLanguagePair());
	};
	
}
