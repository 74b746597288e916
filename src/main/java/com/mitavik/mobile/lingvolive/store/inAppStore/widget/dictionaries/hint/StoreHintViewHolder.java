/*
 * Draws one hint card and sends its download-button taps to the StoreDictionariesListener.
 * newInstance inflates the card layout without attaching it to the parent, since RecyclerView adds
 * item views itself. The constructor binds the view fields, and bind then fills the title, the
 * image and the button visibility from a HintViewModel before making the root visible.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.hint;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.StoreDictionariesListener;
import com.mitavik.mobile.lingvolive.utils.InAppDescriptionObservable;

public class StoreHintViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.store_recyclerview_hint_item_title_text)
    TextView mTitleText;
    @BindView(R.id.store_recyclerview_hint_item_image_view)
    ImageView mImageView;
    @BindView(R.id.store_recyclerview_hint_item_download_button)
    View mButton;
    @BindView(R.id.store_recyclerview_hint_item_root)
    View mRoot;

    private StoreDictionariesListener mCallback;

    public StoreHintViewHolder(View itemView, StoreDictionariesListener callback) {
        super(itemView);
        // Binding must happen before bind() runs, because every setup method uses the bound
        // fields.
        ButterKnife.bind(this, itemView);
        mCallback = callback;
    }

    public static StoreHintViewHolder newInstance(ViewGroup parent, StoreDictionariesListener callback) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.store_recyclerview_hint_item, parent, false);
        return new StoreHintViewHolder(view, callback);
    }

    public void bind(HintViewModel dataStorePackagesViewModel) {
        setupTitle(dataStorePackagesViewModel.getTitleResourceId());
        setupImage(dataStorePackagesViewModel.getImageResourceId());
        setupButton(dataStorePackagesViewModel.isButtonVisible());
        // The root is set visible on every bind, so the card shows even if its layout starts with
        // the root hidden.
        mRoot.setVisibility(View.VISIBLE);
    }

    private void setupTitle(int titleResourceId) {
        // The title is not set straight from the resource id. The string is produced by
        // InAppDescriptionObservable.getStringWithInAppDescription from the view's Resources and
        // the title id.
        String translationDescription = InAppDescriptionObservable.getStringWithInAppDescription(mTitleText.getResources(), titleResourceId);
        mTitleText.setText(translationDescription);
    }

    private void setupImage(int imageResourceId) {
        mImageView.setImageResource(imageResourceId);
    }

    private void setupButton(boolean isButtonVisible) {
        // GONE also frees the button's space in the layout, which INVISIBLE would not.
        mButton.setVisibility(isButtonVisible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.store_recyclerview_hint_item_download_button)
    protected void onDownloadClicked() {
        // mCallback is the listener that was held when this holder was created. If none was
        // attached by then, this call throws NullPointerException.
        mCallback.onDownloadDictionariesClicked();
    }
}
