/*
 * Adapter passport for word rows. It holds the four collaborators each WordViewHolder needs,
 * creates holders that share them, binds SearchResponse items and reports view type 13.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.word;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.SoundManager;
import com.mitavik.mobile.lingvolive.sound.OnSoundClickListener;

public class WordViewHolderPassport extends ViewHolderPassport {

    private WordCallback mWordCallback;
    private OnSoundClickListener mOnSoundClickListener;
    private WordAsyncTranslator mWordAsyncTranslator;
    private SoundManager mSoundManager;

    /**
     * Every holder this passport creates shares these collaborators; newInstance requires each of
     * them to be non-null.
     */
    public WordViewHolderPassport(WordCallback wordCallback,
                                  WordAsyncTranslator wordAsyncTranslator,
                                  OnSoundClickListener onSoundClickListener, SoundManager soundManager) {
        this.mWordCallback = wordCallback;
        this.mWordAsyncTranslator = wordAsyncTranslator;
        this.mOnSoundClickListener = onSoundClickListener;
        this.mSoundManager = soundManager;
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item must be a SearchResponse and the holder one this passport created, or the casts
        // throw ClassCastException. The holder keeps this same SearchResponse and writes into it.
        SearchResponse searchResponse = (SearchResponse) item;
        WordViewHolder wordViewHolder = (WordViewHolder) holder;
        wordViewHolder.bind(searchResponse);
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return WordViewHolder.newInstance(parent, mWordCallback, mWordAsyncTranslator, mOnSoundClickListener, mSoundManager);
    }

    @Override
    public int getType() {
        return 13;
    }

}
