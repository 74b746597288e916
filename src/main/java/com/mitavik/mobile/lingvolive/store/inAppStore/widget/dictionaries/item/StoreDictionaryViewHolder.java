/*
 * Shows one language pair in the store's dictionary list, with its title, dictionary count and
 * size on disk, and reports taps on the row to the listener. The adapter creates holders through
 * newInstance and then calls bind for each model. Bind keeps the model so the click handler can
 * pass the same one back. A tap before any bind passes null.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.item;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.StoreDictionariesListener;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.StoreDictionaryViewModel;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.MemoryUtils;

public class StoreDictionaryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.languages_tv)
    TextView mLanguagesText;
    @BindView(R.id.dictionaries_count_tv)
    TextView mCountText;
    @BindView(R.id.dictionaries_size_tv)
    TextView mSizeText;

    /**
     * Holds the last model given to bind; onDictionaryClicked reads it.
     */
    private StoreDictionaryViewModel mModel;
    private StoreDictionariesListener mCallback;

    public StoreDictionaryViewHolder(View itemView, StoreDictionariesListener callback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mCallback = callback;
    }

    /**
     * You can maintain inflating and binding view holder to your adapter quickly and consistent
     */
    public static StoreDictionaryViewHolder newInstance(ViewGroup parent, StoreDictionariesListener callback) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_store_dictionaries, parent, false);
        return new StoreDictionaryViewHolder(root, callback);
    }

    @OnClick(R.id.store_dictionaries)
    protected void onDictionaryClicked() {
        mCallback.onDictionaryPressed(mModel);
    }

    public void bind(StoreDictionaryViewModel model) {
        mModel = model;
        // The font is reapplied on every bind; it does not depend on the model.
        setTypeface();
        setupTitle(model.getLangFrom(), model.getLangTo());
        setupCount(model.getDictionariesCount());
        setupSize(model.getSize());
    }

    protected void setTypeface() {
        FontUtils.setFont(FontUtils.FontType.MEDIUM, new View[]{mLanguagesText, mSizeText, mCountText});
    }

    private void setupTitle(String langFrom, String langTo) {
        // The format string takes the source language first, then the target.
        String screenTitle = mLanguagesText.getContext().getString(R.string.languages_title, langFrom, langTo);
        mLanguagesText.setText(screenTitle);
    }

    private void setupSize(long sizeOnDisk) {
        // The size arrives in bytes and MemoryUtils turns it into readable text.
        String sizeText = MemoryUtils.bytesToHuman(sizeOnDisk);
        mSizeText.setText(sizeText);
    }

    private void setupCount(int dictionariesCount) {
        Resources res = mCountText.getContext().getResources();
        // The count is used twice: to choose the plural form for the current locale and as the
        // format argument, so 1 and 5 can get different wording.
        String pluralCount = res.getQuantityString(R.plurals.dictionaries_count, dictionariesCount, dictionariesCount);
        mCountText.setText(pluralCount);
    }
}
