/*
 * Drives the share-for-offline screen through a small state machine kept in the view model: 2
 * normal, 0 loading, 1 error with an error code, 3 activated. Each state change writes into the
 * shared model, pushes it to the view with setData and calls showContent, which the fragment turns
 * into dialogs or navigation. A share request is routed to the view's Facebook or Twitter
 * navigation, and a reported share success starts one store-API request whose result or error
 * picks the next state. The model may be replaced by a restored one before attaching, and the view
 * must be attached whenever a state is pushed.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view.LatAmPremiumFragment;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view.LatAmPremiumView;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.viewmodel.LatAmPremiumViewModel;
import com.mitavik.mobile.lingvolive.actionpromo.promocode.PromocodeActivationHandler;
import com.mitavik.mobile.lingvolive.net.retrofit.RetrofitErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.view.presenter.RestorablePresenter;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LatAmPremiumPresenterImpl  implements LatAmPremiumPresenter,
        RestorablePresenter<LatAmPremiumViewModel> {
    private LatAmPremiumView mView;
    private LatAmPremiumViewModel mData;

    private LingvoLiveStoreApiWrapper mStoreApi;
    /**
     * Non-null only while the offline-access request is in flight; it blocks a second request and
     * is cancelled in onDestroy.
     */
    private Subscription mSubscription;
    private Gson mGson;

    public LatAmPremiumPresenterImpl(LingvoLiveStoreApiWrapper api, Gson gson) {
        mStoreApi = api;
        mGson = gson;

        // Starts with a fresh model so attachView has something to push even when nothing is
        // restored.
        mData = new LatAmPremiumViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle persistentState) {
    }

    private void setDefaultState() {
        // normal state
        mData.setState(2);
        mView.setData(mData);
        mView.showContent();
    }

    @Override
    public void onDestroy() {
        if(mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void attachView(LatAmPremiumView mvpView) {
        mView = mvpView;
        // Every attach resets the model to the normal state, so a restored loading or error state
        // is not shown again.
        setDefaultState();
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void restoreViewModel(LatAmPremiumViewModel viewModel) {
        // A null model keeps the current one, so mData is never null.
        mData = viewModel == null ? mData : viewModel;
    }

    @Override
    public void errorDialogClosed() {
        // Closing an error dialog returns the screen to the normal state, where sharing can be
        // started again.
        setDefaultState();
    }

    @Override
    public void onShareSuccess() {
        requestOfflineAccess();
    }

    @Override
    public void share(@NonNull LatAmPremiumFragment.CheckConfirmedDTO.Type type) {
        switch (type) {
            case Facebook:
                mView.navigateShareFacebook();
                break;
            case Twitter:
                mView.navigateShareTwitter();
                break;
        }
    }

    public void requestOfflineAccess() {
        // Repeated success reports while a request runs are ignored, for example when both the
        // Facebook callback and the raw result extras report the same share.
        if(mSubscription != null) {
            return;
        }

        mSubscription = mStoreApi.offlineShared()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doAfterTerminate(() -> {
                    mSubscription.unsubscribe();
                    mSubscription = null;
                })
                .subscribe(v -> showSuccess(), this::handleError);
    }

    private void showLoading() {
        // loading state
        mData.setState(0);
        mView.setData(mData);
        mView.showContent();
    }

    private void showSuccess() {
        // activated successfully
        mData.setState(3);
        mView.setData(mData);
        mView.showContent();
    }

    private void handleError(Throwable e) {
        if(RetrofitErrorHelper.isRetrofit(e)) {
            handleHttpException(e);
        } else {
            handleGeneralMessage(e);
        }
    }

    private void handleHttpException(Throwable e) {
        // Only a 400 whose message text matches exactly gets its body parsed for a back-end code;
        // every other Retrofit failure falls through to the connection check below.
        if(e instanceof HttpException && e.getMessage().equals("HTTP 400 Bad Request")) {
            try { // try to parse the response body, in case we've got some message/reason from back-end
                String errorBody = ((HttpException) e).response().errorBody().string();
                // Maps the back-end code: 101 gives EXPIRED, 102 ACTIVATION, 103 HAS_OFFLINE,
                // anything else DEFAULT; any IOException or RuntimeException while reading or
                // parsing the body is caught below and also gives DEFAULT.
                int id = mGson.fromJson(errorBody, PromocodeActivationHandler.ResponseError.class).getCode();

                switch (id) {
                    case 101:
                        showError(LatAmPremiumView.LatAmPremiumError.EXPIRED);
                        break;
                    case 102:
                        showError(LatAmPremiumView.LatAmPremiumError.ACTIVATION);
                        break;
                    case 103:
                        showError(LatAmPremiumView.LatAmPremiumError.HAS_OFFLINE);
                        break;
                    default:
                        handleGeneralMessage(e);
                }
            } catch (IOException | RuntimeException ex) {
                handleGeneralMessage(e);
            }

            return;
        }
        if(RetrofitErrorHelper.isConnectionLost(e)) {
            showError(LatAmPremiumView.LatAmPremiumError.NETWORK);
        } else {
            handleGeneralMessage(e);
        }
    }

    /**
     * The throwable is not inspected; every error routed here shows the DEFAULT message.
     */
    private void handleGeneralMessage(Throwable throwable) {
        showError(LatAmPremiumView.LatAmPremiumError.DEFAULT);
    }

    private void showError(LatAmPremiumView.LatAmPremiumError error) {
        // error state
        mData.setState(1);
        // The enum ordinal is stored and the fragment turns it back with values(), so reordering
        // LatAmPremiumError changes which message is shown.
        mData.setErrorCode(error.ordinal());
        mView.setData(mData);
        mView.showContent();
    }
}
