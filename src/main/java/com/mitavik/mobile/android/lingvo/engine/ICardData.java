/*
 * Declares indexed access to a card's words and blocks, each with first, last and count accessors,
 * plus an emptiness check and a multimedia type lookup by name.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface ICardData {
	
    ICardWord FirstWord();
    ICardWord LastWord();
    ICardWord Word(int index);
    int WordCount();

    ICardBlock FirstBlock();
    ICardBlock LastBlock();
    ICardBlock Block(int index);
    int BlockCount();
    
    boolean IsEmpty();
    TMultimediaType GetMultimediaType(String ExternalMName);

}
