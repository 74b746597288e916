/*
 * Activates a referrer id on the server once the user is logged in and an id is known, and reports
 * the result to the referrer dispatcher. The constructor registers this object with auth data,
 * token status and the dispatcher. onDestroy must be called to remove those listeners and cancel
 * any request still running. Each new attempt first cancels the previous subscription, so only one
 * request is active at a time.
 */
package com.mitavik.mobile.lingvolive.actionpromo.referrer;

import com.mitavik.mobile.lingvolive.actionpromo.BranchReferrerDispatcher;
import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.retrofit.RetrofitErrorHelper;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class ActivationManagerImpl implements BranchManager.BranchManagerListener, ActivationManager
        , AuthData.AuthDataPropertyChangedListener, AuthData.TokenStatusChangedListener {
    ActivateReferrerInteractorLingvoLiveStore mInteractor;
    Subscription mSubscription;

    private final AuthData mAuthData;
    private final BranchReferrerDispatcher mDispatcher;

    private String mReferrerId;

    public ActivationManagerImpl(ActivateReferrerInteractorLingvoLiveStore interactor, AuthData authData
            , BranchReferrerDispatcher dispatcher) {
        mInteractor = interactor;
        mAuthData = authData;
        mDispatcher = dispatcher;

        mAuthData.addListener(this);
        mAuthData.addTokenStatusChangeListener(this);
        mDispatcher.attachListener(this);
    }

    public void tryActivate() {
        // Both conditions must hold. Whichever comes last, a token from onTokenChanged or an id
        // from onReferrerIdChange, starts the request.
        if (!mAuthData.isLogIn() || mReferrerId == null) {
            return;
        }

        tryUnsubscribe();
        // HTTP 400, 401 or 404, or a lost connection, ends the stream with that error. Any other
        // error resubscribes after a 5000 ms timer with no retry limit, so a 500 response is
        // retried every 5 seconds.
        mSubscription = mInteractor.activate(mReferrerId)
                .retryWhen(input -> input.flatMap(throwable -> RetrofitErrorHelper
                        .isHttp(throwable, 400, 401, 404) || RetrofitErrorHelper
                        .isConnectionLost(throwable) ?
                        Observable.error(throwable) :
                        Observable.timer(5000, TimeUnit.MILLISECONDS)))
                .compose(RxTransformers.applyIoSchedulers())
                .subscribe(emptyReceipt -> {
                            Logger.i("TAG", "onNext");
                        }, throwable -> {
                            // Only 400 and 404 are reported as failure. A 401 or a lost connection
                            // ends quietly, so a later token or id change can try again.
                            if (RetrofitErrorHelper.isHttp(throwable, 400, 404)) {
                                mDispatcher.notifyActivationFailure();
                            }
                        }
                        , () -> {
                            // Success is reported when the stream completes, not for each emitted
                            // item.
                            mDispatcher.notifyActivationSuccess();
                        });
    }

    @Override
    public void onDestroy() {
        tryUnsubscribe();
        mAuthData.removeListener(this);
        mAuthData.removeTokenStatusChangeListener(this);
        mDispatcher.detachListener(this);
    }

    @Override
    public void onTokenStatusChanged(boolean isValid) {
    }

    @Override
    public void onTokenChanged(boolean isEmpty) {
        // An empty token cancels the pending request. A non-empty token tries the activation
        // again, which still requires a stored id.
        if (isEmpty) {
            tryUnsubscribe();
        } else {
            tryActivate();
        }
    }

    private void tryUnsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onReferrerIdChange(String id) {
        // The id is stored before the attempt so that, if the user is not logged in yet, a later
        // token change can still activate it.
        mReferrerId = id;
        tryActivate();
    }

    public interface ActivationManagerListener {

        void onActivationSuccess();

        void onActivationFailure();
    }
}
