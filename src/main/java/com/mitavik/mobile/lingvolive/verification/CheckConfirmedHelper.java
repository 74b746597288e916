/*
 * Gates user actions behind login and, for seven of the ten flows, a confirmed email: creating
 * posts, adding, editing and creating tutor cards, the LatAm share, store purchase and restore,
 * the restore log, referral sharing and the promo profile. Each public entry method passes its
 * request to its own presenter's checkAuthorization. The presenter calls back into a view.
 * navigateToAuth opens LoginActivity. navigateToAuthTarget either runs the action, in auth-only
 * flows, or moves on to checkConfirmed. navigateToConfirmedTarget runs the action. An unconfirmed
 * email opens one shared dialog, whose state is kept across restarts, so the host must forward its
 * lifecycle callbacks and onActivityResult.
 */
package com.mitavik.mobile.lingvolive.verification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view.LatAmPremiumFragment;
import com.mitavik.mobile.lingvolive.auth.activity.LoginActivity;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.view.CreatePostAskActivity;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.view.CreatePostFreeActivity;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view.CreatePostTranslationActivity;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.FullStoreFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view.CreationTutorCardsFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.mapper.CreationTutorCardsMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.view.EditTutorCardsFragment;
import com.mitavik.mobile.lingvolive.ui.ToastMessage;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.wrapper.MailIsNotConfirmedDialogWrapper;
import com.mitavik.mobile.lingvolive.utils.LifecycleUtils;
import com.mitavik.mobile.lingvolive.verification.presenter.CheckAuthPresenter;
import com.mitavik.mobile.lingvolive.verification.presenter.CheckAuthPresenterImpl;
import com.mitavik.mobile.lingvolive.verification.presenter.CheckConfirmedPresenter;
import com.mitavik.mobile.lingvolive.verification.presenter.CheckConfirmedPresenterImpl;
import com.mitavik.mobile.lingvolive.verification.view.CheckAuthView;
import com.mitavik.mobile.lingvolive.verification.view.CheckConfirmedView;

/**
 * Acts as the listener of the shared dialog, so close, resent and error events from it land in
 * this one object whichever flow opened it.
 */
public class CheckConfirmedHelper implements MailIsNotConfirmedDialogWrapper.MailIsNotConfirmedDialogListener {

    /**
     * One dialog wrapper serves every flow, so at most one "mail not confirmed" dialog and one
     * mState value exist per helper.
     */
    MailIsNotConfirmedDialogWrapper mMailIsNotConfirmedDialogWrapper = new MailIsNotConfirmedDialogWrapper();
    /**
     * Nulled in onDestroy; every later use checks for null first, so callbacks that arrive after
     * destruction do nothing.
     */
    private BaseActivity mActivity;

    /**
     * Presenters for the flows that need both login and a confirmed email; each is typed to the
     * DTO its entry method takes.
     */
    CheckConfirmedPresenter<CheckConfirmedView<FeedActivity.CheckConfirmedDTO>,
            FeedActivity.CheckConfirmedDTO> mCreatePostCheckConfirmedPresenter;
    CheckConfirmedPresenter<CheckConfirmedView<TutorCardHelper.CheckConfirmedDTO>,
            TutorCardHelper.CheckConfirmedDTO> mAddTutorCardCheckConfirmedPresenter;
    CheckConfirmedPresenter<CheckConfirmedView<EditTutorCardsFragment.CheckConfirmedDTO>,
            EditTutorCardsFragment.CheckConfirmedDTO> mEditTutorCardCheckConfirmedPresenter;
    CheckConfirmedPresenter<CheckConfirmedView<CreationTutorCardsFragment.CheckConfirmedDTO>,
            CreationTutorCardsFragment.CheckConfirmedDTO> mCreationTutorCardCheckConfirmedPresenter;
    CheckConfirmedPresenter<CheckConfirmedView<LatAmPremiumFragment.CheckConfirmedDTO>,
            LatAmPremiumFragment.CheckConfirmedDTO> mLatAmCheckConfirmedPresenter;
    /**
     * Auth-only presenters: their views implement only navigateToAuthTarget, which runs the store
     * operation directly with no email check.
     */
    CheckAuthPresenter<CheckAuthView<FullStoreFragment.CheckConfirmedBuyDTO>,
            FullStoreFragment.CheckConfirmedBuyDTO> mBuySubscriptionCheckAuthPresenter;
    CheckConfirmedPresenter<CheckConfirmedView<FullStoreFragment.CheckConfirmedPromoShareDTO>,
            FullStoreFragment.CheckConfirmedPromoShareDTO> mShareReferralLinkCheckConfirmedPresenter;
    CheckConfirmedPresenter<CheckConfirmedView<FullStoreFragment.CheckConfirmedPromoOpenProfileDTO>,
            FullStoreFragment.CheckConfirmedPromoOpenProfileDTO> mOpenPromoProfileCheckConfirmedPresenter;
    CheckAuthPresenter<CheckAuthView<FullStoreFragment.CheckConfirmedRestoreDTO>,
            FullStoreFragment.CheckConfirmedRestoreDTO> mRestoreSubscriptionsCheckAuthPresenter;
    CheckAuthPresenter<CheckAuthView<FullStoreFragment.CheckConfirmedBuildRestoreLogDTO>,
            FullStoreFragment.CheckConfirmedBuildRestoreLogDTO> mBuildRestoreLogCheckAuthPresenter;

    /**
     * Told when the confirm dialog opens or closes; may be null, so both notifying sites check it.
     */
    private CheckConfirmedDialogStateListener mListener;

    /**
     * Auth-only view: once authorized, it asks the DTO's operation source to restore, then cleans
     * the presenter.
     */
    private AbstractAuthView<FullStoreFragment.CheckConfirmedRestoreDTO> mRestoreSubscriptionsView
            = new AbstractAuthView<FullStoreFragment.CheckConfirmedRestoreDTO>() {
        @Override
        public void navigateToAuthTarget(FullStoreFragment.CheckConfirmedRestoreDTO data) {
            data.operationSource.restoreSubscriptions();
            mRestoreSubscriptionsCheckAuthPresenter.clean();
        }
    };

    /**
     * Same pattern as the restore view, but builds the restore report for support.
     */
    private AbstractAuthView<FullStoreFragment.CheckConfirmedBuildRestoreLogDTO> mBuildRestoreLogView
            = new AbstractAuthView<FullStoreFragment.CheckConfirmedBuildRestoreLogDTO>() {
        @Override
        public void navigateToAuthTarget(FullStoreFragment.CheckConfirmedBuildRestoreLogDTO data) {
            data.operationSource.buildRestoreReportForSupport();
            mBuildRestoreLogCheckAuthPresenter.clean();
        }
    };

    /**
     * Forwards every purchase parameter from the DTO unchanged and passes mActivity as the host,
     * which is null after onDestroy.
     */
    private AbstractAuthView<FullStoreFragment.CheckConfirmedBuyDTO> mBuySubscriptionView
            = new AbstractAuthView<FullStoreFragment.CheckConfirmedBuyDTO>() {
        @Override
        public void navigateToAuthTarget(FullStoreFragment.CheckConfirmedBuyDTO data) {
            data.operationSource.buySubscription(mActivity, data.googlePlayId,
                    data.lingvoLiveId, data.forceBuy, data.isBannerScreen);
            mBuySubscriptionCheckAuthPresenter.clean();
        }
    };

    /**
     * Two-stage view: navigateToAuthTarget hands the same DTO on to checkConfirmed, and only
     * navigateToConfirmedTarget performs the share and cleans the presenter.
     */
    private AbstractConfirmedView<FullStoreFragment.CheckConfirmedPromoShareDTO> mShareReferralLinkPromoView
            = new AbstractConfirmedView<FullStoreFragment.CheckConfirmedPromoShareDTO>() {
        @Override
        public void navigateToConfirmedTarget(FullStoreFragment.CheckConfirmedPromoShareDTO data) {
            data.operationSource.shareReferralLink();
            mShareReferralLinkCheckConfirmedPresenter.clean();
        }

        @Override
        public void navigateToAuthTarget(FullStoreFragment.CheckConfirmedPromoShareDTO data) {
            mShareReferralLinkCheckConfirmedPresenter.checkConfirmed(data);
        }
    };

    /**
     * Same two-stage pattern as the referral view, ending in opening the promo profile.
     */
    private AbstractConfirmedView<FullStoreFragment.CheckConfirmedPromoOpenProfileDTO> mOpenPromoProfileView
            = new AbstractConfirmedView<FullStoreFragment.CheckConfirmedPromoOpenProfileDTO>() {
        @Override
        public void navigateToConfirmedTarget(FullStoreFragment.CheckConfirmedPromoOpenProfileDTO data) {
            data.operationSource.openPromoProfile();
            mOpenPromoProfileCheckConfirmedPresenter.clean();
        }

        @Override
        public void navigateToAuthTarget(FullStoreFragment.CheckConfirmedPromoOpenProfileDTO data) {
            mOpenPromoProfileCheckConfirmedPresenter.checkConfirmed(data);
        }
    };

    /**
     * After authorization, routes to the confirmation check; once confirmed, delegates to
     * onMailIsConfirmedOpenCreatePost.
     */
    private AbstractConfirmedView<FeedActivity.CheckConfirmedDTO> mCreatePostView
            = new AbstractConfirmedView<FeedActivity.CheckConfirmedDTO>() {
        @Override
        public void navigateToConfirmedTarget(FeedActivity.CheckConfirmedDTO data) {
            onMailIsConfirmedOpenCreatePost(data);
        }

        @Override
        public void navigateToAuthTarget(FeedActivity.CheckConfirmedDTO data) {
            mCreatePostCheckConfirmedPresenter.checkConfirmed(data);
        }
    };

    /**
     * Two-stage view whose confirmed step adds a tutor card and updates the tapped button or icon.
     */
    private AbstractConfirmedView<TutorCardHelper.CheckConfirmedDTO> mAddTutorCardPostView
            = new AbstractConfirmedView<TutorCardHelper.CheckConfirmedDTO>() {
        @Override
        public void navigateToConfirmedTarget(TutorCardHelper.CheckConfirmedDTO data) {
            onMailIsConfirmedAddTutorCard(data);
        }

        @Override
        public void navigateToAuthTarget(TutorCardHelper.CheckConfirmedDTO data) {
            mAddTutorCardCheckConfirmedPresenter.checkConfirmed(data);
        }
    };

    /**
     * Two-stage view whose confirmed step saves an edited card, or adds it as new when it has no
     * id.
     */
    private AbstractConfirmedView<EditTutorCardsFragment.CheckConfirmedDTO> mEditTutorCardPostView
            = new AbstractConfirmedView<EditTutorCardsFragment.CheckConfirmedDTO>() {
        @Override
        public void navigateToConfirmedTarget(EditTutorCardsFragment.CheckConfirmedDTO data) {
            onMailIsConfirmedEditTutorCard(data);
        }

        @Override
        public void navigateToAuthTarget(EditTutorCardsFragment.CheckConfirmedDTO data) {
            mEditTutorCardCheckConfirmedPresenter.checkConfirmed(data);
        }
    };

    /**
     * Two-stage view whose confirmed step adds a newly created card.
     */
    private AbstractConfirmedView<CreationTutorCardsFragment.CheckConfirmedDTO> mCreationTutorCardPostView
            = new AbstractConfirmedView<CreationTutorCardsFragment.CheckConfirmedDTO>() {
        @Override
        public void navigateToConfirmedTarget(CreationTutorCardsFragment.CheckConfirmedDTO data) {
            onMailIsConfirmedCreationTutorCard(data);
        }

        @Override
        public void navigateToAuthTarget(CreationTutorCardsFragment.CheckConfirmedDTO data) {
            mCreationTutorCardCheckConfirmedPresenter.checkConfirmed(data);
        }
    };

    /**
     * The confirmed step shares with data.type only when the DTO carries a request; a null request
     * ends the flow silently.
     */
    private AbstractConfirmedView<LatAmPremiumFragment.CheckConfirmedDTO> mLatAmView
            = new AbstractConfirmedView<LatAmPremiumFragment.CheckConfirmedDTO>() {
        @Override
        public void navigateToConfirmedTarget(LatAmPremiumFragment.CheckConfirmedDTO data) {
            if (data.request != null) {
                data.request.share(data.type);
            }
        }

        @Override
        public void navigateToAuthTarget(LatAmPremiumFragment.CheckConfirmedDTO data) {
            mLatAmCheckConfirmedPresenter.checkConfirmed(data);
        }
    };

    /**
     * Lifecycle state of the confirm dialog. It is saved by ordinal, so reordering these constants
     * changes how bundles saved earlier are read back.
     */
    private enum ConfirmDialogState {
        /**
         * No dialog wanted.
         */
        NOT_SHOWN,
        /**
         * Dialog is currently on screen.
         */
        SHOWN,
        /**
         * Dialog is wanted but could not be shown yet; onResume shows it.
         */
        PENDING
    }

    /**
     * Set only by onCreate and the dialog callbacks, so onCreate must run before
     * onSaveInstanceState or onResume read it.
     */
    private ConfirmDialogState mState;

    /**
     * Builds every presenter around its view and an int, then attaches the view. Each int is
     * distinct, and every onActivityResult call is sent to all presenters.
     */
    public CheckConfirmedHelper(BaseActivity mActivity) {
        this.mActivity = mActivity;
        mCreatePostCheckConfirmedPresenter = new CheckConfirmedPresenterImpl<>(this.mActivity,
                mCreatePostView, 1);
        mCreatePostCheckConfirmedPresenter.attach(mCreatePostView);
        mAddTutorCardCheckConfirmedPresenter = new CheckConfirmedPresenterImpl<>(this.mActivity,
                mAddTutorCardPostView, 20);
        mAddTutorCardCheckConfirmedPresenter.attach(mAddTutorCardPostView);
        mEditTutorCardCheckConfirmedPresenter = new CheckConfirmedPresenterImpl<>(this.mActivity,
                mEditTutorCardPostView, 26);
        mEditTutorCardCheckConfirmedPresenter.attach(mEditTutorCardPostView);
        mCreationTutorCardCheckConfirmedPresenter = new CheckConfirmedPresenterImpl<>(this.mActivity,
                mCreationTutorCardPostView, 24);
        mCreationTutorCardCheckConfirmedPresenter.attach(mCreationTutorCardPostView);
        mLatAmCheckConfirmedPresenter = new CheckConfirmedPresenterImpl<>(this.mActivity,
                mLatAmView, 25);
        mLatAmCheckConfirmedPresenter.attach(mLatAmView);
        mBuySubscriptionCheckAuthPresenter = new CheckAuthPresenterImpl<>(mBuySubscriptionView,
                12);
        mBuySubscriptionCheckAuthPresenter.attach(mBuySubscriptionView);
        mShareReferralLinkCheckConfirmedPresenter = new CheckConfirmedPresenterImpl<>(this.mActivity,
                mShareReferralLinkPromoView, 13);
        mShareReferralLinkCheckConfirmedPresenter.attach(mShareReferralLinkPromoView);
        mOpenPromoProfileCheckConfirmedPresenter = new CheckConfirmedPresenterImpl<>(this.mActivity,
                mOpenPromoProfileView, 14);
        mOpenPromoProfileCheckConfirmedPresenter.attach(mOpenPromoProfileView);
        mRestoreSubscriptionsCheckAuthPresenter = new CheckAuthPresenterImpl<>(mRestoreSubscriptionsView,
                15);
        mRestoreSubscriptionsCheckAuthPresenter.attach(mRestoreSubscriptionsView);
        mBuildRestoreLogCheckAuthPresenter = new CheckAuthPresenterImpl<>(mBuildRestoreLogView,
                16);
    }

    /**
     * Entry points: each starts its flow at the authorization check; the outcome comes back later
     * through that flow's view.
     */
    public void addTutorCard(CreationTutorCardsFragment.CheckConfirmedDTO request) {
        mCreationTutorCardCheckConfirmedPresenter.checkAuthorization(request);
    }

    public void editTutorCard(EditTutorCardsFragment.CheckConfirmedDTO request) {
        mEditTutorCardCheckConfirmedPresenter.checkAuthorization(request);
    }

    public void openCreatePost(FeedActivity.CheckConfirmedDTO request) {
        mCreatePostCheckConfirmedPresenter.checkAuthorization(request);
    }

    public void requestOfflineAccessAfterShare(LatAmPremiumFragment.CheckConfirmedDTO request) {
        mLatAmCheckConfirmedPresenter.checkAuthorization(request);
    }

    public void buySubscription(FullStoreFragment.CheckConfirmedBuyDTO request) {
        mBuySubscriptionCheckAuthPresenter.checkAuthorization(request);
    }

    public void shareReferralLink(FullStoreFragment.CheckConfirmedPromoShareDTO request) {
        mShareReferralLinkCheckConfirmedPresenter.checkAuthorization(request);
    }

    public void openPromoProfile(FullStoreFragment.CheckConfirmedPromoOpenProfileDTO request) {
        mOpenPromoProfileCheckConfirmedPresenter.checkAuthorization(request);
    }

    public void restoreSubscriptions(FullStoreFragment.CheckConfirmedRestoreDTO request) {
        mRestoreSubscriptionsCheckAuthPresenter.checkAuthorization(request);
    }

    public void buildRestoreReportForSupport(FullStoreFragment.CheckConfirmedBuildRestoreLogDTO request) {
        mBuildRestoreLogCheckAuthPresenter.checkAuthorization(request);
    }

    /**
     * Lets a caller open the confirm dialog outside any presenter flow, with the same foreground
     * and pending rules.
     */
    public void showConfirmMailDialog() {
        onMailIsNotConfirmed();
    }

    /**
     * Stores the ordinal of mState; onCreate turns it back into the enum.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("CONFIRM_DIALOG_STATE", mState.ordinal());
    }

    /**
     * On recreation, any dialog fragment the system restored is removed first, so the wrapper is
     * never left out of step with it. A saved SHOWN (ordinal 1) then becomes PENDING, and the next
     * onResume shows a fresh dialog. Without a bundle, or without the key, the state is NOT_SHOWN.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            LifecycleUtils.tryRemoveFragment(mActivity, MailIsNotConfirmedDialogWrapper.TAG);
            int stateOrdinal = savedInstanceState.getInt("CONFIRM_DIALOG_STATE", ConfirmDialogState.NOT_SHOWN.ordinal());
            mState = ConfirmDialogState.values()[stateOrdinal];
            // the restored dialog was removed above, so show it again on resume
            if (mState.equals(ConfirmDialogState.SHOWN)) {
                mState = ConfirmDialogState.PENDING;
            }
        } else {
            mState = ConfirmDialogState.NOT_SHOWN;
        }
    }

    /**
     * Re-attaches the dialog listener released in onStop before the pending check, so a dialog
     * shown here already reports to this helper.
     */
    public void onResume() {
        mMailIsNotConfirmedDialogWrapper.attachListener(this);
        if (mState.equals(ConfirmDialogState.PENDING)) {
            onMailIsNotConfirmed();
        }
    }

    /**
     * Drops the listener while stopped; dialog events in this window do not reach
     * onMailDialogClose.
     */
    public void onStop() {
        mMailIsNotConfirmedDialogWrapper.releaseListener();
    }

    /**
     * Detaches the presenters that are null-checked here, then clears mActivity. After that, views
     * that reach navigateToAuth or the create-post step return without starting anything.
     */
    public void onDestroy() {
        if (mCreatePostCheckConfirmedPresenter != null) {
            mCreatePostCheckConfirmedPresenter.detach();
        }
        if (mAddTutorCardCheckConfirmedPresenter != null) {
            mAddTutorCardCheckConfirmedPresenter.detach();
        }
        if (mEditTutorCardCheckConfirmedPresenter != null) {
            mEditTutorCardCheckConfirmedPresenter.detach();
        }
        if (mCreationTutorCardCheckConfirmedPresenter != null) {
            mCreationTutorCardCheckConfirmedPresenter.detach();
        }
        if (mBuySubscriptionCheckAuthPresenter != null) {
            mBuySubscriptionCheckAuthPresenter.detach();
        }
        if (mShareReferralLinkCheckConfirmedPresenter != null) {
            mShareReferralLinkCheckConfirmedPresenter.detach();
        }
        if (mOpenPromoProfileCheckConfirmedPresenter != null) {
            mOpenPromoProfileCheckConfirmedPresenter.detach();
        }
        if (mRestoreSubscriptionsCheckAuthPresenter != null) {
            mRestoreSubscriptionsCheckAuthPresenter.detach();
        }
        if (mBuildRestoreLogCheckAuthPresenter != null) {
            mBuildRestoreLogCheckAuthPresenter.detach();
        }
        detachActivity();
    }

    /**
     * Every result goes to all ten presenters; each decides on its own whether the request code is
     * one it handles.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCreatePostCheckConfirmedPresenter.onActivityResult(requestCode, resultCode, data);
        mAddTutorCardCheckConfirmedPresenter.onActivityResult(requestCode, resultCode, data);
        mEditTutorCardCheckConfirmedPresenter.onActivityResult(requestCode, resultCode, data);
        mCreationTutorCardCheckConfirmedPresenter.onActivityResult(requestCode, resultCode, data);
        mLatAmCheckConfirmedPresenter.onActivityResult(requestCode, resultCode, data);
        mBuySubscriptionCheckAuthPresenter.onActivityResult(requestCode, resultCode, data);
        mShareReferralLinkCheckConfirmedPresenter.onActivityResult(requestCode, resultCode, data);
        mOpenPromoProfileCheckConfirmedPresenter.onActivityResult(requestCode, resultCode, data);
        mRestoreSubscriptionsCheckAuthPresenter.onActivityResult(requestCode, resultCode, data);
        mBuildRestoreLogCheckAuthPresenter.onActivityResult(requestCode, resultCode, data);
    }

    private void detachActivity() {
        mActivity = null;
    }

    /**
     * A non-null post means the request came with a post, and data.view is cast to Button;
     * otherwise the search response is used and the view is cast to ImageView. A view of the other
     * type would fail the cast inside the callback.
     */
    private void onMailIsConfirmedAddTutorCard(TutorCardHelper.CheckConfirmedDTO data) {
        if (data.post != null) {
            new TutorCardHelper().addTutorCard(data.post,
                    aVoid -> ((Button) data.view).setText(R.string.lingvo_tutor_was_added));
        } else {
            new TutorCardHelper().addTutorCard(data.searchResponse,
                    aVoid -> ((ImageView) data.view).setImageResource(R.drawable.ic_tutor_card_added));
        }
    }

    /**
     * A null DTO or card ends the flow with nothing saved. An empty or null id means the card has
     * not been stored, so it is mapped and added. Otherwise it is edited in place by id. The
     * cancel listener is called in both cases.
     */
    private void onMailIsConfirmedEditTutorCard(EditTutorCardsFragment.CheckConfirmedDTO data) {

        if (data == null || data.card == null) {
            return;
        }

        if (TextUtils.isEmpty(data.id)) {
            new TutorCardHelper().addTutorCard(new CreationTutorCardsMapper().map(data.card));
        } else {
            new TutorCardHelper().editTutorCard(data.id, data.card);
        }

        data.mOnCancelListener.onCancel();
    }

    /**
     * Unlike the edit path, the cancel listener here is optional and is null-checked.
     */
    private void onMailIsConfirmedCreationTutorCard(CreationTutorCardsFragment.CheckConfirmedDTO data) {

        if (data == null || data.card == null) {
            return;
        }

        new TutorCardHelper().addTutorCard(data.card);

        if (data.mOnCancelListener != null) {
            data.mOnCancelListener.onCancel();
        }
    }

    /**
     * Stops if the activity is already destroyed or there is no request. Otherwise the target
     * picks the screen: a Note opens without text, a Question passes text and autoPosting, and a
     * Translation passes text only. Any other target opens nothing.
     */
    private void onMailIsConfirmedOpenCreatePost(FeedActivity.CheckConfirmedDTO data) {

        if(mActivity == null){
            return;
        }

        if (data == null) {
            return;
        }

        switch (data.target) {
            case Note:
                CreatePostFreeActivity.start(mActivity);
                break;
            case Question:
                CreatePostAskActivity.start(mActivity, data.text, data.autoPosting);
                break;
            case Translation:
                CreatePostTranslationActivity.start(mActivity, data.text);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the dialog only when the activity exists and is in the foreground, marks it SHOWN,
     * notifies the listener and logs the analytics screen. Otherwise it sets PENDING so onResume
     * tries again; a destroyed activity never resumes, so that request is dropped.
     */
    private void onMailIsNotConfirmed() {

        if (mActivity != null && mActivity.isInForeground()) {
            mMailIsNotConfirmedDialogWrapper.show(mActivity);

            mState = ConfirmDialogState.SHOWN;

            if (mListener != null) {
                mListener.onConfirmMailDialogOpen();
            }

            LingvoLiveApplication.app().getGraph().gAnalytics().screen("Email Popup Alert");
        } else {
            mState = ConfirmDialogState.PENDING;
        }
    }

    /**
     * Called by the dialog wrapper on close; clearing to NOT_SHOWN stops onResume or a restore
     * from opening the dialog again.
     */
    @Override
    public void onMailDialogClose() {

        mState = ConfirmDialogState.NOT_SHOWN;

        if (mListener != null) {
            mListener.onConfirmMailDialogClose();
        }
    }

    @Override
    public void showMessageMailResent() {
        ToastMessage.showToast(R.string.LingvoLive_CG_MailIsNotConfirmedDialog_Resent);
    }

    /**
     * A message of -1 means nothing to show, so no toast is raised; any other value is treated as
     * a string resource.
     */
    @Override
    public void showError(int message) {
        if (message != -1) {
            ToastMessage.showToast(message);
        }
    }

    /**
     * Shared base for the two-stage views. It supplies the dialog, error and login callbacks, and
     * subclasses add only navigateToAuthTarget and navigateToConfirmedTarget. It is a non-static
     * inner class, so it reads the helper's current mActivity rather than a copy.
     */
    private abstract class AbstractConfirmedView<T> implements CheckConfirmedView<T> {

        @Override
        public void showDialogMailIsNotConfirmed() {
            onMailIsNotConfirmed();
        }

        @Override
        public void showError(int message) {
            if (message != -1) {
                ToastMessage.showToast(message);
            }
        }

        /**
         * The request code passed in comes from the presenter, and the login result returns
         * through onActivityResult.
         */
        @Override
        public void navigateToAuth(int requestCode) {
            if (mActivity != null) {
                LoginActivity.startAuth(mActivity, requestCode);
            }
        }
    }

    /**
     * Base for auth-only views: it only launches login, and subclasses supply
     * navigateToAuthTarget.
     */
    private abstract class AbstractAuthView<T>
            implements CheckAuthView<T> {

        @Override
        public void navigateToAuth(int requestCode) {
            if (mActivity != null) {
                LoginActivity.startAuth(mActivity, requestCode);
            }
        }
    }

    /**
     * Callbacks for a host that needs to react to the confirm dialog opening or closing.
     */
    interface CheckConfirmedDialogStateListener {

        void onConfirmMailDialogOpen();

        void onConfirmMailDialogClose();
    }
}
