/*
 * Displays the description text of one dictionary with loading and error states, driven by a
 * DictionaryDescriptionPresenter through the DictionaryInfoView callbacks. The id comes from the
 * fragment arguments on first creation and from saved state after that, and setupViews starts the
 * load once the views are configured. setData only stores the model and showContent puts its text
 * on screen, so setData must come first. Once a description has arrived, a later connection
 * failure keeps that text visible and offers a snackbar retry instead of the full-screen error.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.description;

import android.app.Fragment;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.mvp.legacy.persistence.PresenterManagerFragment;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.presenter.DictionaryDescriptionPresenter;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDictionaryDescriptionViewModel;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

public class DictionaryDescriptionFragment extends PresenterManagerFragment<DictionaryInfoView,
        DictionaryDescriptionPresenter> implements DictionaryInfoView {

    public static final String TAG = DictionaryDescriptionFragment.class.getSimpleName();

    /**
     * Arguments and saved state use separate keys: newInstance writes the first and
     * onSaveInstanceState writes the second.
     */
    private static final String INTENT_DICTIONARY_ID_KEY = "INTENT_DICTIONARY_ID_KEY";
    private static final String SAVED_DICTIONARY_ID_KEY = "SAVED_DICTIONARY_ID_KEY";

    private String mDictionaryId;
    /**
     * Null until setData is first called; showError checks it to tell whether a description is
     * already on screen.
     */
    private LDictionaryDescriptionViewModel mData;

    @BindView(R.id.description_text_view)
    TextView description;
    @BindView(R.id.description_scroll_view)
    View mContainerRoot;
    @BindView(R.id.progress)
    ImageView mProgress;

    //Error layout views binding
    @BindView(R.id.no_connection_error)
    View mNoConnectionError;
    /**
     * The error texts use ids from the rxmvpandroid core resources, while the containers and the
     * retry button use this app's own ids.
     */
    @BindView(com.solrelia.rxmvpandroid.core.R.id.no_connection_error_text)
    TextView mNoConnectionTitle;
    @BindView(com.solrelia.rxmvpandroid.core.R.id.no_connection_error_text_2)
    TextView mNoConnectionDescription;
    @BindView(R.id.no_connection_error_btn_retry)
    Button mNoConnectionButton;

    @BindView(com.solrelia.rxmvpandroid.core.R.id.no_loaded_error_text)
    TextView mNoLoadedTitle;
    @BindView(com.solrelia.rxmvpandroid.core.R.id.no_loaded_error_text_2)
    TextView mNoLoadedDescription;
    @BindView(R.id.error_not_loaded)
    View mNoLoadedError;

    @BindView(R.id.error_and_loading_root)
    View mErrorAndLoadingRoot;


    /**
     * Keeping the id in the arguments lets the system rebuild the fragment with it after
     * configuration changes or process recreation.
     */
    public static Fragment newInstance(String id_lang) {
        DictionaryDescriptionFragment fragment = new DictionaryDescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_DICTIONARY_ID_KEY, id_lang);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
    }

    @Override
    public Class<DictionaryDescriptionPresenter> getPresenterClass() {
        return DictionaryDescriptionPresenter.class;
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_dictionary_description;
    }

    @Override
    protected boolean setScreenGoogleAnalytics(){
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Dictionary Description");
        return true;
    }

    @Override
    protected void setupViews(View parent) {
        super.setupViews(parent);
        description.setMovementMethod(new ScrollingMovementMethod());
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, description);

        FontUtils.setFont(FontUtils.FontType.HEADLINE, mNoConnectionTitle);
        FontUtils.setFont(FontUtils.FontType.HEADLINE, mNoLoadedTitle);
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, mNoConnectionDescription);
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, mNoLoadedDescription);
        FontUtils.setFont(FontUtils.FontType.BUTTON, mNoConnectionButton);
        // Called last, after all the views above are configured, so presenter callbacks such as
        // showLoading find them ready.
        setupPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that init can restore the id from saved state instead of the arguments.
        outState.putString(SAVED_DICTIONARY_ID_KEY, mDictionaryId);
    }

    private void setupPresenter() {
        getPresenter().loadDescription(mDictionaryId);
    }

    /**
     * Saved state takes precedence over arguments. A saved bundle without the key, or missing
     * arguments, leaves the id null and creation fails with a NullPointerException, so later
     * loadDescription calls never get null.
     */
    private void init(Bundle state) {
        if (state != null) {
            mDictionaryId = state.getString(SAVED_DICTIONARY_ID_KEY);
        } else {
            Bundle extras = getArguments();
            if (extras != null) {
                if (extras.containsKey(INTENT_DICTIONARY_ID_KEY)) {
                    mDictionaryId = extras.getString(INTENT_DICTIONARY_ID_KEY);
                }
            }
        }
        if (mDictionaryId == null) {
            throw new NullPointerException("mDictionaryId");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Both error layouts are hidden here so that a previous error does not stay on screen next
        // to the progress.
        toggleContent(false);
        mProgress.setVisibility(View.VISIBLE);
        AnimUtils.showProgressAnimation(activity, mProgress);
        mNoConnectionError.setVisibility(View.GONE);
        mNoLoadedError.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // mProgress is null once the bindings are cleared, so a call that arrives after the view
        // is gone does nothing.
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mProgress.setImageDrawable(null);
        }
    }

    @Override
    public void showContent() {
        toggleContent(true);
        description.setText(mData.getDescription());
    }

    @Override
    public void showError(DictionaryInfoView.DictionaryInfoError error) {
        // Only the no-connection case changes the layout; GENERAL falls through to a snackbar with
        // a generic message string.
        switch (error) {

            case LOAD_DESCRIPIOTN_NO_CONNECTION:
                mProgress.setVisibility(View.GONE);
                mProgress.setImageDrawable(null);
                mNoLoadedError.setVisibility(View.GONE);
                // Example: after one successful load mData is set, so the text stays and a
                // snackbar offers a retry. If the first load fails, mData is null, so the
                // full-screen no-connection layout with its retry button replaces the content.
                if (mData != null) {
                    toggleContent(true);
                    mNoConnectionError.setVisibility(View.GONE);
                    SnackBarHelper.show(mContainerRoot, R.string.error_internet_unavailable, R.string.retry,
                        () ->
                                getPresenter().loadDescription(mDictionaryId));

                } else {
                    toggleContent(false);
                    mNoConnectionError.setVisibility(View.VISIBLE);
                }
                break;
            default:
                SnackBarHelper.show(mContainerRoot, getString(R.string.error_profile_data));
                break;
        }
    }

    /**
     * true shows the description scroll view and hides the error/loading root, and false does the
     * reverse, so exactly one of the two is visible.
     */
    private void toggleContent(boolean hideError) {
        mContainerRoot.setVisibility(hideError ? View.VISIBLE : View.GONE);
        mErrorAndLoadingRoot.setVisibility(!hideError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(LDictionaryDescriptionViewModel data) {
        // Only stores the model; nothing on screen changes until showContent runs.
        mData = data;
    }

    @Override
    public void loadData() {
        getPresenter().loadDescription(mDictionaryId);
    }

    @OnClick(R.id.no_connection_error_btn_retry)
    public void retryNoConnection() {
        getPresenter().loadDescription(mDictionaryId);
    }
}
