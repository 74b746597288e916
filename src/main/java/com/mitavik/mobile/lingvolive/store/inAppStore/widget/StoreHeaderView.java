/*
 * Header panel of the in-app store: it shows an offline-access title, an expiry line, a
 * count-and-size summary of downloaded dictionaries and a nested dictionaries list, or one of four
 * error states with a retry or login button. Data arrives through setDataAndRefresh or
 * setLangDirectionInfo. Both store a StoreHeaderViewModel and then run the show* steps that read
 * it. Offline-access callbacks recolor the texts and rebuild the list. The mErrorType field links
 * the error methods to the button handler and to showLoading/hideLoading, and showContent resets
 * it to 0.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.engine.app.Lingvo;
import com.mitavik.mobile.lingvolive.engine.shop.state.StateManager;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionDictionaryViewModel;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionItemViewModel;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionListViewModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.OnStatusOfflineAccess;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.StoreDictionariesListener;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.StoreDictionariesView;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.StoreDictionariesViewModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.StoreDictionaryViewModel;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.MemoryUtils;

public class StoreHeaderView extends RelativeLayout implements OnStatusOfflineAccess {

    /**
     * Receives retry, login and dictionary-list events. It must be attached through attachListener
     * before the error button is tapped, since onErrorButtonClicked calls it directly.
     */
    private OnStoreHeaderListener mHeaderListener;
    private StoreHeaderViewModel mStoreHeaderViewModel;
    /**
     * Last known directions list. setDataAndRefresh overwrites it only when the new header model
     * carries one, so an earlier list survives a header update that has no directions.
     */
    private LDirectionListViewModel mDirectionsModel;

    /**
     * Extends the dictionaries listener so that one object can serve both this header and the
     * nested StoreDictionariesView; attachListener hands it to both.
     */
    public interface OnStoreHeaderListener extends StoreDictionariesListener {
        void onRetryClick();
        void onLoginClick();
    }

    @BindView(R.id.progress_image) ImageView mProgressImage;
    @BindView(R.id.error_layout) View mErrorLayout;
    @BindView(R.id.error_text) TextView mErrorText;
    @BindView(R.id.error_btn) Button mErrorButton;
    @BindView(R.id.error_root) View mErrorRoot;

    @BindView(R.id.header_title) TextView mTitleText;
    @BindView(R.id.header_dictionaries) TextView mDictionariesText;
    @BindView(R.id.header_expiration) TextView mExpirationText;
    @BindView(R.id.active_store_dictionaries_view) StoreDictionariesView mDictionariesView;

    // 0 - no error, 1 - not loaded, 2 - network, 3 - auth, 4 - server
    private int mErrorType;

    public StoreHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public StoreHeaderView(Context context) {
        super(context);
        initLayout();
    }

    /**
     * Inflates the layout into this view itself (attachToRoot true) and binds it before setupFonts
     * runs. The fonts are applied to the bound TextViews, which are not assigned until binding.
     */
    private void initLayout() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.include_store_header, this, true);
        ButterKnife.bind(this, this);
        setupFonts();
    }

    /**
     * Replaces the header model and redraws every part through showContent, which also clears any
     * recorded error state.
     */
    public void setDataAndRefresh(@NonNull StoreHeaderViewModel headerViewModel) {
        mStoreHeaderViewModel = headerViewModel;
        LDirectionListViewModel directionsModelTmp = mStoreHeaderViewModel.getDirectionsModel();
        if (directionsModelTmp != null) mDirectionsModel = directionsModelTmp;
        showContent();
    }

    /**
     * Builds the model for the nested list. It reuses the list's current model when one exists.
     * Only if offline access is enabled on PremuimBanner does it add an entry for each direction
     * whose package is downloaded (active or passive), with that direction's dictionary count and
     * summed size. Example: a downloaded direction with dictionaries of 3,000,000 and 2,000,000
     * bytes gives an entry with count 2 and size 5,000,000. The hasOfflineAccess argument only
     * sets the list's offline flag and does not gate the adding.
     */
    private void showDictionaries(boolean hasOfflineAccess) {
        StoreDictionariesViewModel storeDictionariesViewModel = mDictionariesView.getDataStoreDictionariesViewModel();
        if (storeDictionariesViewModel == null) storeDictionariesViewModel = new StoreDictionariesViewModel();
        if (mDirectionsModel != null && PremuimBanner.getInstance().hasOfflineAccess()) {
            for (LDirectionItemViewModel model :
                    mDirectionsModel.getDirectionItemList()) {
                StateManager.ItemState itemState = Lingvo.getShopManager().getStateManager().getPackageState(model.getId());
                if (itemState == StateManager.ItemState.DOWNLOADED_ACTIVE
                        || itemState == StateManager.ItemState.DOWNLOADED_PASSIVE) {
                    long size = 0;
                    int count = 0;
                    for (LDirectionDictionaryViewModel dictionaryModel : model.getDictionaries()) {
                        count++;
                        size = (long) (size + dictionaryModel.getSize());
                    }
                    // The model may be reused between calls, so entries go through
                    // addOnlyNewDictionary instead of being rebuilt from an empty model.
                    storeDictionariesViewModel.addOnlyNewDictionary(
                            new StoreDictionaryViewModel(
                                    model.getNameFrom(), model.getNameTo(), count, size, model.getId(), model.getDirectionDescription()));
                }
            }
        }

        storeDictionariesViewModel.setOfflineEnabled(hasOfflineAccess);
        mDictionariesView.setDataAndRefresh(storeDictionariesViewModel);
        mDictionariesView.setVisibility(VISIBLE);
    }

    /**
     * mErrorType is reset before hideLoading so that hideLoading hides the error layout.
     * showDictionaries also runs inside setStyles through availableOfflineAccess, so the list is
     * refreshed twice on this path.
     */
    private void showContent() {
        mErrorType = 0;
        hideLoading();
        showTitle();
        showExpiration();
        setStyles();
        showLangDirectionInfo();
        showDictionaries(mStoreHeaderViewModel.hasOfflineAccess());
    }

    /**
     * Recomputes totals over every downloaded direction (active or passive) and stores them on the
     * header model. It then redraws only the summary line and the list; the title and expiry are
     * left as they are. When offline access is not enabled on PremuimBanner, nothing is stored or
     * redrawn. Example: two downloaded directions holding 2 and 1 dictionaries give count 3, and
     * the byte sum becomes the size string through MemoryUtils.bytesToHuman.
     */
    public void setLangDirectionInfo(@NonNull LDirectionListViewModel directionsModel, @NonNull StoreHeaderViewModel headerViewModel) {
        if (PremuimBanner.getInstance().hasOfflineAccess()) {
            long sizeDictionaries = 0;
            int countDictionaries = 0;

            mDirectionsModel = directionsModel;
            for (LDirectionItemViewModel model :
                    mDirectionsModel.getDirectionItemList()) {
                StateManager.ItemState itemState = Lingvo.getShopManager().getStateManager().getPackageState(model.getId());
                if (itemState == StateManager.ItemState.DOWNLOADED_ACTIVE
                        || itemState == StateManager.ItemState.DOWNLOADED_PASSIVE) {
                    for (LDirectionDictionaryViewModel dictionaryModel : model.getDictionaries()) {
                        countDictionaries++;
                        sizeDictionaries = (long) (sizeDictionaries + dictionaryModel.getSize());
                    }
                }

            }

            mStoreHeaderViewModel = headerViewModel;
            // Storing the directions on the header model lets a later setDataAndRefresh with this
            // same model restore mDirectionsModel.
            mStoreHeaderViewModel.setDirectionsModel(mDirectionsModel);
            mStoreHeaderViewModel.setDictionariesCount(countDictionaries);
            mStoreHeaderViewModel.setDictionariesSize(MemoryUtils.bytesToHuman(sizeDictionaries));
            showLangDirectionInfo();
            showDictionaries(mStoreHeaderViewModel.hasOfflineAccess());
        }
    }

    /**
     * Chooses the plural form by dictionary count and passes the count and the preformatted size
     * string as format arguments. A header model must already be set.
     */
    public void showLangDirectionInfo() {
        if (mStoreHeaderViewModel.hasOfflineAccess()) {
            int countDictionaries = mStoreHeaderViewModel.getDictionariesCount();
            String text = getResources().getQuantityString(R.plurals.store_header_dictionaries,
                    countDictionaries, countDictionaries,
                    mStoreHeaderViewModel.getDictionariesSize());
            // The text is set through post, so it lands on a later UI pass while the visibility
            // changes at once.
            mDictionariesText.post(() -> mDictionariesText.setText(text));
            mDictionariesText.setVisibility(VISIBLE);
        } else {
            mDictionariesText.setVisibility(GONE);
        }
    }

    private void showTitle() {
        if (mStoreHeaderViewModel.hasOfflineAccess()) {
            mTitleText.setVisibility(VISIBLE);
            mTitleText.setText(mStoreHeaderViewModel.isUsingPromo()
                    ? R.string.store_header_title_using_promo
                    : R.string.store_header_title_using_premium);
        } else {
            mTitleText.setVisibility(GONE);
        }

    }

    /**
     * Branches are checked in this order: expiring today, unlimited, already expired, and
     * otherwise the remaining day count. In the last case the count picks the plural form; for
     * example, 5 days selects the form for 5 and fills in 5.
     */
    private void showExpiration() {
        if (mStoreHeaderViewModel.hasOfflineAccess()) {
            String text;
            if (mStoreHeaderViewModel.isExpiredToday()) {
                text = getContext().getString(R.string.store_header_expired_today);
            } else if (mStoreHeaderViewModel.isUnlimited()) {
                text = getContext().getString(R.string.store_header_expired_available);
            } else if (mStoreHeaderViewModel.isExpired()) {
                text = getContext().getString(R.string.store_header_expired);
            } else {
                int day = mStoreHeaderViewModel.getDaysToBeExpired();
                text = getContext().getResources().getQuantityString(
                        R.plurals.store_header_days_to_be_expired, day, day);
            }
            mExpirationText.setText(text);
            mExpirationText.setVisibility(VISIBLE);
        } else {
            mExpirationText.setVisibility(GONE);
        }
    }

    /**
     * availableOfflineAccess sets the normal expiry color first, and the expired check then
     * overrides it with PrimaryError. Swapping these two steps would lose the error color.
     */
    private void setStyles() {
        availableOfflineAccess(mStoreHeaderViewModel.hasOfflineAccess());
        if (mStoreHeaderViewModel.isExpired()) {
            int expiredTextColor = ContextCompat.getColor(getContext(), R.color.PrimaryError);
            mExpirationText.setTextColor(expiredTextColor);
        }
    }

    /**
     * Colors the title, expiry and summary by whether offline access is available, then rebuilds
     * the dictionaries list with that flag. It is also reached from both OnStatusOfflineAccess
     * callbacks.
     */
    private void availableOfflineAccess(boolean has){
        int colorTitle = ContextCompat.getColor(getContext(), has ? R.color.SecondaryText : R.color.DarkTextIncludeDialog);
        mTitleText.setTextColor(colorTitle);
        int colorExpiration = ContextCompat.getColor(getContext(), has ? R.color.SecondaryText : R.color.SecondaryError);
        mExpirationText.setTextColor(colorExpiration);
        int colorDictionaries = ContextCompat.getColor(getContext(), has ? R.color.HyperlinkAccent : R.color.SecondaryDialogText);
        mDictionariesText.setTextColor(colorDictionaries);
        showDictionaries(has);
    }

    private void setupFonts() {
        FontUtils.setFont(FontUtils.FontType.REGULAR, mTitleText, mDictionariesText, mExpirationText);
    }

    /**
     * With no error recorded (mErrorType 0), both the error layout and the progress image are set
     * GONE. With an error, the layout becomes INVISIBLE, keeping its space, and the progress image
     * is shown. The progress animation is started in both cases.
     */
    public void showLoading() {
        mErrorLayout.setVisibility(mErrorType == 0 ? View.GONE : View.INVISIBLE);
        mProgressImage.setVisibility(mErrorType == 0 ? View.GONE : View.VISIBLE);
        AnimUtils.showProgressAnimation(getContext(), mProgressImage);
    }

    /**
     * Keeps the error layout visible only while an error is recorded, and drops the progress
     * drawable.
     */
    public void hideLoading() {
        mErrorLayout.setVisibility(mErrorType == 0 ? View.GONE : View.VISIBLE);
        mProgressImage.setVisibility(GONE);
        mProgressImage.setImageDrawable(null);
    }

    /**
     * Hides all content texts and the progress image and shows the error block. The nested list
     * stays visible and is told about the error. Each show*Error method calls this first, then
     * sets the texts and mErrorType.
     */
    public void showError() {
        mTitleText.setVisibility(GONE);
        mDictionariesText.setVisibility(GONE);
        mExpirationText.setVisibility(GONE);
        mProgressImage.setVisibility(GONE);

        mErrorLayout.setVisibility(VISIBLE);
        mErrorRoot.setVisibility(VISIBLE);
        mDictionariesView.setVisibility(VISIBLE);
        mDictionariesView.onErrorHappened();
    }

    public void showNetworkError() {
        showError();
        mErrorButton.setText(getContext().getString(R.string.error_retry_button));
        mErrorText.setText(getContext().getString(R.string.error_loading_network));
        mErrorType = 2;
    }

    public void showNotLoadedError() {
        showError();
        mErrorText.setText(getContext().getString(R.string.error_loading_not_loaded));
        mErrorButton.setText(getContext().getString(R.string.error_retry_button));
        mErrorType = 1;
    }

    public void showServerError() {
        showError();
        mErrorText.setText(getContext().getString(R.string.error_default));
        mErrorButton.setText(getContext().getString(R.string.error_retry_button));
        mErrorType = 4;
    }

    public void showAuthError() {
        showError();
        mErrorText.setText(getContext().getString(R.string.error_not_authorized));
        mErrorButton.setText(getContext().getString(R.string.error_auth_button));
        mErrorType = 3;
    }

    /**
     * Types 1, 2 and 4 ask for a retry, type 3 asks for a login, and type 0 calls nothing. In
     * every case the progress image is shown and the error layout is made INVISIBLE, so the block
     * keeps its place while the request runs.
     */
    @OnClick(R.id.error_btn)
    public void onErrorButtonClicked() {
        switch (mErrorType) {
            case 1:
            case 2:
            case 4:
                mHeaderListener.onRetryClick();
                break;
            case 3:
                mHeaderListener.onLoginClick();
        }
        mProgressImage.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Passes the same listener down to the nested list, so its events reach the same object.
     */
    public void attachListener(OnStoreHeaderListener listener) {
        mHeaderListener = listener;
        mDictionariesView.attachListener(listener);
    }

    @Override
    public void onAvailableOfflineAccess() {
        availableOfflineAccess(true);
    }

    @Override
    public void onNotAvailableOfflineAccess() {
        availableOfflineAccess(false);
    }
}
