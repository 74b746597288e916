/*
 * Describes the translation item type to the feed adapter. It keeps the listeners and
 * part-of-speech lookup given at construction, passes them to each holder it creates, and forwards
 * bind calls after casting. create and bind assume the adapter pairs this passport only with
 * TranslationViewHolder instances and TranslationViewModel data; any other pairing throws
 * ClassCastException at the cast.
 */
package com.mitavik.mobile.lingvolive.feed.translation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.ReadMoreListener;
import com.mitavik.mobile.lingvolive.feed.translation.model.TranslationViewModel;

public class TranslationViewHolderPassport extends ViewHolderPassport {
    /**
     * The fixed view type that getType reports for every holder this passport creates.
     */
    private final static int TYPE = 7;
    private PartOfSpeechData mPartOfSpeechData;
    private OnCopyToClipboardListener mCopyToClipboardListener;
    private ReadMoreListener mReadMoreListener;

    public TranslationViewHolderPassport(@Nullable ReadMoreListener readMoreListener,
                                         @Nullable OnCopyToClipboardListener copyToClipboardListener,
                                         @NonNull PartOfSpeechData partOfSpeechData) {
        mReadMoreListener = readMoreListener;
        mCopyToClipboardListener = copyToClipboardListener;
        mPartOfSpeechData = partOfSpeechData;
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder baseViewHolder, @NonNull Object data) {
        ((TranslationViewHolder) baseViewHolder).bind((TranslationViewModel) data);
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        // All created holders share the same listener and lookup instances.
        return TranslationViewHolder.newInstance(parent, mReadMoreListener, mCopyToClipboardListener, mPartOfSpeechData);
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
