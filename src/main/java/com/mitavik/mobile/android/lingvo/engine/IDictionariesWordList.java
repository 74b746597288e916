/*
 * Declares a searchable, indexed list of strings for one direction, whose count may not be known
 * yet, with a buffered item count and a selected item.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface IDictionariesWordList extends IWindowWordList {

    boolean SetBufferedItemCount();

	boolean SetBufferedItemCount(int count);

    int Count();

    boolean IsEmpty();

    boolean IsCountKnown();

    String Item(int index);

    String SearchString();

    int BufferedItemCount();

    boolean SetSearchString(String s);

    CLanguagePair Direction();

    LANGID Language();

	String GetSelectedWord();
	int GetSelectedIndex();
	boolean SelectItem(int Index);

}
