/*
 * Adapter entry for dictionary-load rows: it creates DictionaryLoadViewHolder rows with the
 * callback given at construction, binds them, and reports type 15.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.dictionary;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;

public class DictionaryLoadViewHolderPassport extends ViewHolderPassport {

    private DictionaryLoadCallback mCallback;

    public DictionaryLoadViewHolderPassport(DictionaryLoadCallback callback) {
        mCallback = callback;
    }

    /**
     * The casts throw ClassCastException unless the holder came from create here and the data is a
     * DictionaryLoadViewModel.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        ((DictionaryLoadViewHolder)holder).bind((DictionaryLoadViewModel)data);
    }

    @Override
    public int getType() {
        return 15;
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return DictionaryLoadViewHolder.newInstance(parent, mCallback);
    }
}
