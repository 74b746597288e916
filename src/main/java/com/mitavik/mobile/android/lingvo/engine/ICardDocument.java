/*
 * Declares a card document that holds parameters and card content, chooses among its dictionaries
 * by index, and renders the result as HTML or as DSL article and header text. GetDictionaries and
 * GetDictionaryNames fill a caller-supplied ArrayList and return a boolean status rather than
 * building a new list.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.ArrayList;

public interface ICardDocument {

    boolean SetParameters(CCardParameters Parameters);

    CCardParameters GetParameters();

    ICardData GetCardContent();
    
	String GetArticleAsHtml(boolean includeSoundInfo,
            boolean isFrameWithMultimediaOpened);

    IDictionary GetActiveDictionary();

    boolean GetDictionaries(ArrayList<IDictionary> Dictionaries) ;

    boolean GetDictionaryNames(ArrayList<String> DictionaryNames) ;

    boolean Update();
    int DictionaryCount() ;

    int DictionaryIndex() ;

    boolean IsCardContentUsed();

    CLanguagePair Languages();

    String Name();

    CLanguagePair Direction();
    
    String GetDslArticle();
    String GetDslHeader();
    
    boolean SelectDictionary(int Index);
    boolean IsEmpty();

	String ActiveDictionaryName();

	boolean SetIsCardContentUsed(boolean UseCardContent);

	boolean HasOptionalData();

	boolean IsFullView();

	int MaxCardTextLength();

}
