/*
 * Shows the 'download dictionaries' row of the store's dictionary list and forwards taps on it to
 * the listener. A holder is made through newInstance, which inflates the row layout and binds the
 * click handler. The only state is the listener, which is kept for the holder's lifetime.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.item;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.StoreDictionariesListener;

public class StoreDictionaryDownloadViewHolder extends RecyclerView.ViewHolder {

    private StoreDictionariesListener mCallback;

    public StoreDictionaryDownloadViewHolder(View itemView, StoreDictionariesListener callback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mCallback = callback;
    }

    /**
     * You can maintain inflating and binding view holder to your adapter quickly and consistent
     */
    public static StoreDictionaryDownloadViewHolder newInstance(ViewGroup parent, StoreDictionariesListener callback) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while the
        // parent's layout params still apply.
        View root = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_store_download_dictionaries, parent, false);
        return new StoreDictionaryDownloadViewHolder(root, callback);
    }

    @OnClick(R.id.store_download_dictionaries)
    protected void onDownloadClicked() {
        mCallback.onDownloadDictionariesClicked();
    }
}
