/*
 * Connects question items to the list adapter. It keeps the two optional listeners given at
 * construction and passes them to every QuestionViewHolder it creates. It binds a holder by
 * casting it and its model to the question types.
 */
package com.mitavik.mobile.lingvolive.feed.question;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.question.model.QuestionViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.ReadMoreListener;

public class QuestionViewHolderPassport extends ViewHolderPassport {

    private ReadMoreListener mReadMoreListener;
    private OnCopyToClipboardListener mCopyToClipboardListener;

    public QuestionViewHolderPassport(@Nullable ReadMoreListener readMoreListener,
                                      @Nullable OnCopyToClipboardListener copyToClipboardListener) {
        mReadMoreListener = readMoreListener;
        mCopyToClipboardListener = copyToClipboardListener;
    }

    /**
     * Both casts throw ClassCastException if the adapter pairs this passport with another holder
     * or model type.
     */
    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object model) {
        ((QuestionViewHolder) holder).bind((QuestionViewModel) model);
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return QuestionViewHolder.newInstance(parent, mReadMoreListener, mCopyToClipboardListener);
    }

    /**
     * Reports 8 as this passport's view type; the expand passport here reports 9, which keeps the
     * two apart.
     */
    @Override
    public int getType() {
        return 8;
    }
}
