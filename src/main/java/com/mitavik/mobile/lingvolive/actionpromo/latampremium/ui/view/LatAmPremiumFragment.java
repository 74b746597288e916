/*
 * Shows the LatAm share-for-offline promo and reports user actions to the presenter taken from its
 * Dagger component. On each start it requires checkIsConnected, checkIsLogIn, checkIsLatAm,
 * checkIsPromoActive and checkHasNoOfflineAccess to pass, otherwise it closes. Tapping Facebook or
 * Twitter logs an analytics action and hands a DTO carrying the presenter and the share type to
 * the confirmation helper. Share results come back through onActivityResult or the Facebook
 * callback and are reported as onShareSuccess, and showContent then renders the presenter's state
 * as a progress dialog, an error dialog or the store screen.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.LatAm;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.di.DaggerLatAmPremiumComponent;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.di.LatAmPremiumComponent;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.viewmodel.LatAmPremiumViewModel;
import com.mitavik.mobile.lingvolive.actionpromo.share.start.ShareIntentStarterFactory;
import com.mitavik.mobile.lingvolive.mvp.base.ui.AbsButterLceFragment;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.InfoDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.verification.CheckConfirmedHelper;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public class LatAmPremiumFragment
        extends AbsButterLceFragment<LatAmPremiumComponent, LatAmPremiumViewModel,
        LatAmPremiumView.LatAmPremiumError, LatAmPremiumView> implements LatAmPremiumView,
        FacebookCallback<Sharer.Result> {
    public static final String TAG = "LatAmPremiumFragment";
    public static final String DIALOG_ERROR_TAG = TAG + ".ERROR";
    public static final String DIALOG_LOADING_TAG = TAG + ".LOADING";

    @BindView(R.id.latam_banner)
    View mBanner;
    @BindView(R.id.img_banner)
    ImageView mBannerImage;

    /**
     * Collects results of the Facebook share dialog; fed from onActivityResult and paired with
     * this fragment as the callback in navigateShareFacebook.
     */
    private CallbackManager mFacebookCallbackManager;
    /**
     * Needs the host activity to be a BaseActivity, as the cast in onCreate shows, and receives
     * every lifecycle call forwarded below.
     */
    private CheckConfirmedHelper mCheckConfirmedHelper;

    public static LatAmPremiumFragment newInstance(){
        return new LatAmPremiumFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFacebookCallbackManager = CallbackManager.Factory.create();
        mCheckConfirmedHelper = new CheckConfirmedHelper((BaseActivity)getActivity());
        // Given the saved state so the helper can restore what it wrote in onSaveInstanceState.
        mCheckConfirmedHelper.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mCheckConfirmedHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        setupTransparentBackground();
        setupBannerImage();
    }

    @Override
    public void onResume() {
        super.onResume();

        mCheckConfirmedHelper.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Checked on every start, not only on creation, so returning to the screen after a
        // condition changed closes it.
        checkBanner();
    }

    @Override
    public void onStop() {
        super.onStop();

        mCheckConfirmedHelper.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mCheckConfirmedHelper.onDestroy();
    }

    private void checkBanner() {
        LatAm latAm = LatAm.getInstance();

        // All five checks must pass; the && chain stops at the first failure, so a disconnected
        // device never reaches the login check.
        if(latAm.checkIsConnected(getActivity(), null) &&
                latAm.checkIsLogIn(null) &&
                latAm.checkIsLatAm(null) &&
                latAm.checkIsPromoActive(null) &&
                latAm.checkHasNoOfflineAccess(null)) {
            UIUtils.show(mBanner);
            return;
        }

        UIUtils.hide(mBanner);
        // An ineligible user gets the banner hidden and the screen closed.
        finishAnimated();
    }

    private void setupBannerImage() {
        mBannerImage.setImageResource(LatAmResources.getBannerImageResId());
    }

    @Override
    public void showContent() {
        super.showContent();

        // Dismisses any progress dialog found by tag first, so leaving the loading state removes
        // it and a repeated loading state does not stack dialogs.
        hideLoadingDialog();
        // State 2, normal, has no case and only gets the dismissal above; the values match the
        // ones the presenter writes.
        switch (data.getState()) {
            case 0: // loading
                showLoadingDialog();
                break;
            case 1: // error
                // The error code is a LatAmPremiumError ordinal, so values() turns it back; code 1
                // gives NETWORK.
                showErrorDialog(LatAmPremiumError.values()[data.getErrorCode()]);
                break;
            case 3: // activated successfully
                onActivatedSuccessfully();
                break;
        }
    }

    @Override
    protected LatAmPremiumComponent createComponent() {
        return DaggerLatAmPremiumComponent
                .builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .build();
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_latampremium;
    }

    /**
     * Nothing to load; content changes only when the presenter pushes a state.
     */
    @Override
    public void loadData() {
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Offline for Share");
        return true;
    }

    @Override
    protected void setTypeface(View view) {
        super.setTypeface(view);

        FontUtils.setFont(FontUtils.FontType.BOLD,
                view,
                R.id.title,
                R.id.subtitle);
    }

    @OnClick(R.id.close)
    void OnClickClose(){
        finishAnimated();
    }

    @OnClick(R.id.facebook)
    void OnClickFacebook() {
        LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Shared for Offline", "FB");
        // Sharing starts only once the confirmation helper handles the request; the presenter
        // travels in the DTO as the OnRequestOfflineAccessAfterShare target.
        checkConfirmedMail(CheckConfirmedDTO.Type.Facebook);
    }

    @OnClick(R.id.twitter)
    void OnClickTwitter() {
        LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Shared for Offline", "TWI");
        checkConfirmedMail(CheckConfirmedDTO.Type.Twitter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        mCheckConfirmedHelper.onActivityResult(requestCode, resultCode, data);

        // The raw result extras are checked besides the callback manager, so one share can report
        // success twice; the presenter ignores a second report while its request is running.
        handleFacebookShareCallback(data);
    }

    private void handleFacebookShareCallback(Intent data) {
        // Only results that carry the Facebook platform result bundle are considered here.
        if (data == null || !data.hasExtra("com.facebook.platform.protocol.RESULT_ARGS")) {
            return;
        }

        Bundle bundle = data.getBundleExtra("com.facebook.platform.protocol.RESULT_ARGS");
        if (bundle == null) { return; }

        String postId = bundle.getString("post_id", null);
        boolean didComplete = bundle.getBoolean("didComplete", false);
        String completionGesture = bundle.getString("completionGesture", "cancel");

        // Success means a completed post gesture or any post id; didComplete true with gesture
        // cancel and no post_id is ignored, and a missing gesture defaults to cancel.
        if ((didComplete && completionGesture != null && completionGesture.equals("post")) || (postId != null)) {
            getComponent().getPresenter().onShareSuccess();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // A share finished through the Facebook SDK callback reports success the same way as the
        // raw extras path.
        getComponent().getPresenter().onShareSuccess();
    }

    @Override
    public void navigateShareFacebook() {
        ShareIntentStarterFactory.getFacebookIntentStarter(
                getActivity(),
                this,
                mFacebookCallbackManager
        ).start();
    }

    @Override
    public void navigateShareTwitter() {
        ShareIntentStarterFactory.getTwitterIntentStarter(
                activity
        ).start();

        // Twitter gives no result here, so success is reported as soon as the share intent is
        // started, not after a tweet is posted.
        getComponent().getPresenter().onShareSuccess();
    }

    private void showErrorDialog(LatAmPremiumError error) {
        switch (error) {
            case DEFAULT:
                showErrorDialog(R.string.error_default_text);
                break;
            case NETWORK:
                showErrorDialog(R.string.error_network_connection_text);
                break;
            case ACTIVATION:
                showErrorDialog(R.string.unable_to_activate_offline_with_share);
                break;
            case EXPIRED:
                showErrorDialog(R.string.invalid_offline_registration_token);
                break;
            case HAS_OFFLINE:
                showErrorDialog(R.string.offline_already_activated_by_other_action);
                break;
        }
    }

    private void showErrorDialog(@StringRes int messageRes) {
        // Only OK reports the closing to the presenter, which resets to the normal state;
        // cancelling leaves the error state in the model.
        InfoDialog dialog = Dialog.newInfoDialogBuilder(getActivity())
                .setTitleResourcesId(R.string.error_dialog_title)
                .setMessageResourcesId(messageRes)
                .setOnDialogListener(new OnConfirmDialogListener() {
                    @Override
                    public void onOkDialog(DialogFragment fragment) {
                        getComponent().getPresenter().errorDialogClosed();
                    }

                    @Override
                    public void onCancelDialog(DialogFragment fragment) { }
                })
                .build();
        dialog.show(getActivity(), DIALOG_ERROR_TAG);
    }

    private void showLoadingDialog() {
        // Shown under a tag so hideLoadingDialog can find and dismiss it later.
        Dialog.newProgressDialogBuilder(getActivity()).show(getActivity(), DIALOG_LOADING_TAG);
    }

    public void hideLoadingDialog() {
        // Looks in the activity's fragment manager because the progress dialog is shown with the
        // activity, not as a child of this fragment.
        DialogFragment dialog = (DialogFragment)getActivity().getFragmentManager().findFragmentByTag(DIALOG_LOADING_TAG);
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    public void onActivatedSuccessfully() {
        // Ends the flow: confirms, opens the store, finishes the host activity and logs the
        // activation.
        Toast.makeText(getActivity(), R.string.registration_success_dialog_body, Toast.LENGTH_SHORT).show();
        StoreActivity.start(getActivity());
        getActivity().finish();

        LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Activated Offline with Share", "Offline for Share");
    }

    private void checkConfirmedMail(@NonNull CheckConfirmedDTO.Type type) {
        // The DTO names the presenter as the object to call back and the chosen network.
        CheckConfirmedDTO dto = new CheckConfirmedDTO();
        dto.request = getComponent().getPresenter();
        dto.type = type;

        mCheckConfirmedHelper.requestOfflineAccessAfterShare(dto);
    }

    /**
     * Payload for CheckConfirmedHelper: which network to share to and whom to ask for the share.
     */
    public static class CheckConfirmedDTO {
        public enum Type {
            Facebook,
            Twitter
        };

        public OnRequestOfflineAccessAfterShare request;
        public Type type;
    }

    private void setupTransparentBackground() {
        // Paints the holder with the promo background colour once the views are set up.
        getView().findViewById(R.id.holder).setBackgroundColor(
                ContextCompat.getColor(getActivity(), R.color.latam_background)
        );
    }
}
