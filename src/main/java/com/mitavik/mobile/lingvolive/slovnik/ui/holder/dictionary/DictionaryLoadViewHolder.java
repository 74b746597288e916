/*
 * Shows a list row whose link asks its owner to download a dictionary. newInstance inflates the
 * row layout, and the constructor keeps the callback and binds the click handler. Each click on
 * the link then calls download on that callback.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.dictionary;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.R;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class DictionaryLoadViewHolder extends RecyclerView.ViewHolder {

    private DictionaryLoadCallback mCallback;

    public DictionaryLoadViewHolder(View itemView, DictionaryLoadCallback callback) {
        super(itemView);
        mCallback = callback;
        ButterKnife.bind(this, itemView);
    }

    public static DictionaryLoadViewHolder newInstance(@NonNull ViewGroup parent, @NonNull DictionaryLoadCallback callback) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_dictionary_load, parent, false);
        return new DictionaryLoadViewHolder(itemView, callback);
    }

    /**
     * Nothing is set from the view model; the row shows only what its layout holds.
     */
    public void bind(DictionaryLoadViewModel viewModel) {

    }

    @OnClick(R.id.link)
    public void onClick() {
        // The callback is not checked for null here, so the non-null rule on newInstance must
        // hold.
        mCallback.download();
    }
}
