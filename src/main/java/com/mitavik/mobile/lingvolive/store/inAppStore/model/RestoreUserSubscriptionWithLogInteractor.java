/*
 * Restores a user's subscriptions while recording each step into a RestoreFullReport.
 * restoreSubscriptions first loads the user's LingvoLive purchases; a lost connection fails the
 * whole Observable, while other errors go into the report. When Google Play is connected, it then
 * reads Google Play purchases and subscription products together, maps them to a LingvoLive
 * receipt, sends that receipt and reloads LingvoLive purchases. Later steps turn their errors into
 * report entries so the chain still ends with the report. The shared CleanableHttpLogger is
 * cleaned at the start and read after the LingvoLive calls to attach their HTTP log.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.retrofit.CleanableHttpLogger;
import com.mitavik.mobile.lingvolive.net.retrofit.RetrofitErrorHelper;
import com.mitavik.mobile.lingvolive.share.MailUtils;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.GooglePlayToLingvoLivePurchaseMapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.Subscription;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.GooglePlayBillingImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetAvailableInAppsGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetPurchasesGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseReceiptLingvoLive;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetPurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.UpdatePurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.util.IabException;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

import rx.Observable;

public class RestoreUserSubscriptionWithLogInteractor implements RestoreUserSubscriptionWithLogUseCase {

    GetAvailableInAppsGooglePlayUsecase mAvailableInAppsGooglePlayInteractor;
    GetPurchasesGooglePlayUsecase mGetPurchasesUpdateCacheGooglePlayInteractor;

    UpdatePurchasesLingvoLiveUseCase mUpdatePurchasesLogToFileInteractor;;
    GetPurchasesLingvoLiveUseCase mGetPurchasesLingvoLiveInteractor;

    GooglePlayToLingvoLivePurchaseMapper mGooglePlayToLingvoLivePurchaseMapper;

    /**
     * Shared logger of LingvoLive HTTP requests; it is cleaned at the start of each run and read
     * once the run's LingvoLive calls finish.
     */
    CleanableHttpLogger<String> mLogRequestsLingvoLive;

    private Profile mProfile;

    private List<String> mAvailableSubscriptions;

    public RestoreUserSubscriptionWithLogInteractor(Profile profile,
                                                    CleanableHttpLogger<String> logRequestLingvoLive,
                                                    GetAvailableInAppsGooglePlayUsecase availableInAppsGooglePlayInteractor,
                                                    GetPurchasesGooglePlayUsecase getPurchasesUpdateCacheGooglePlayInteractor,
                                                    UpdatePurchasesLingvoLiveUseCase updatePurchasesLogToFileInteractor,
                                                    GetPurchasesLingvoLiveUseCase getPurchasesLingvoLiveInteractor,
                                                    GooglePlayToLingvoLivePurchaseMapper googlePlayToLingvoLivePurchaseMapper) {

        mAvailableInAppsGooglePlayInteractor = availableInAppsGooglePlayInteractor;
        mGetPurchasesUpdateCacheGooglePlayInteractor = getPurchasesUpdateCacheGooglePlayInteractor;

        mUpdatePurchasesLogToFileInteractor = updatePurchasesLogToFileInteractor;
        mGetPurchasesLingvoLiveInteractor = getPurchasesLingvoLiveInteractor;
        mLogRequestsLingvoLive = logRequestLingvoLive;

        mProfile = profile;

        // Collects the sku of every Subscription value; this list is later sent to Google Play as
        // the subscription products to query.
        List<String> allSubscriptionsSku = Stream.of(Subscription.values())
                .map(Subscription::sku)
                .collect(Collectors.toList());

        mAvailableSubscriptions = allSubscriptionsSku;

        mGooglePlayToLingvoLivePurchaseMapper = googlePlayToLingvoLivePurchaseMapper;
    }

    @Override
    public Observable<RestoreFullReport> restoreSubscriptions(GooglePlayBillingImpl googlePlayBilling, boolean isGooglePlayServiceConnected) {

        // Clears requests logged earlier, so the log copied into the report covers only this run's
        // calls.
        mLogRequestsLingvoLive.clean();

        RestoreFullReport restoreFullReport = new RestoreFullReport();
        restoreFullReport.appendGeneralData(String.format("USER ID: %s\n", mProfile.getId()));
        restoreFullReport.appendGeneralData(String.format("USER MAIL: %s\n", mProfile.getEmail()));

        restoreFullReport.appendDeviceData(MailUtils.getReportMessageString());

        restoreFullReport.appendGeneralData(String.format("Connected to Google Play Services: %s\n", isGooglePlayServiceConnected ? "YES" : "NO"));

        // Without Google Play only LingvoLive purchases are loaded before the report gets the HTTP
        // log; a lost connection still ends the Observable with an error.
        if(!isGooglePlayServiceConnected){
            return getPurchasesLLThrowOnNoConnection(restoreFullReport).map(purchasesLL -> {
                String logResult = mLogRequestsLingvoLive.getResult();
                restoreFullReport.setLingvoLiveLog(logResult);
                return restoreFullReport;
            });
        }

        // This first LingvoLive load only fills the report and checks the connection; the next
        // step ignores its result.
        return getPurchasesLLThrowOnNoConnection(restoreFullReport)
                .flatMap(it -> getGPDataTransformToLLReceipt(restoreFullReport, googlePlayBilling))
                .flatMap(purchasesLiveReceipt -> { //update on server and get purchases

                    // Null means Google Play data could not be read and the error is already in
                    // the report; the report is emitted as it stands, without copying the
                    // LingvoLive log into it.
                    if(purchasesLiveReceipt == null){
                        return Observable.just(restoreFullReport);
                    }

                    // The receipt is sent, then purchases are loaded again so the report holds the
                    // list as it is after the update; the put result itself is ignored.
                    return putPurchasesLLSwallowError(purchasesLiveReceipt)
                            .flatMap(ignored -> getPurchasesLLSwallowError(restoreFullReport))
                            .map(purchasesLL -> {
                                String logResult = mLogRequestsLingvoLive.getResult();
                                restoreFullReport.setLingvoLiveLog(logResult);
                    return restoreFullReport;
                });
        });
    }

    /**
     * zip waits for both Google Play calls and passes their results to the mapper. If either
     * fails, the failure becomes a RestoreFullReport.Error in the report and the stream emits null
     * instead of an error.
     */
    private Observable<PurchaseReceiptLingvoLive> getGPDataTransformToLLReceipt(RestoreFullReport restoreFullReport, GooglePlayBillingImpl googlePlayBilling) {

        return Observable.zip(mGetPurchasesUpdateCacheGooglePlayInteractor.get(googlePlayBilling, false),
                mAvailableInAppsGooglePlayInteractor.get(googlePlayBilling, "subs", mAvailableSubscriptions),
                (purchases, products) -> mGooglePlayToLingvoLivePurchaseMapper.map(purchases, products))
                .onErrorResumeNext(throwable -> {

                    RestoreFullReport.Error gpError = new RestoreFullReport.Error();

                    // An IabException supplies the billing response code and message; any other
                    // throwable gets code -1 and only its message, so generateReport prints no
                    // code for it.
                    if(throwable instanceof IabException) {
                        IabException iabException = (IabException) throwable;
                        gpError.code = iabException.getResult().getResponse();
                        gpError.message = iabException.getResult().getMessage();
                    } else {
                        gpError.code = -1;
                        gpError.message = throwable.getMessage();
                    }

                    restoreFullReport.setErrorForGetDataFromGooglePlay(gpError);

                    return Observable.just(null);
                });
    }

    /**
     * Any send failure becomes a single null so the following reload still runs; the failure
     * itself is not written into the report.
     */
    Observable<Void> putPurchasesLLSwallowError(PurchaseReceiptLingvoLive purchasesLiveReceipt){
        return mUpdatePurchasesLogToFileInteractor.put(purchasesLiveReceipt)
                .onErrorResumeNext(throwable -> Observable.just(null));
    }

    /**
     * Stores the loaded list in the report as it arrives. A connection loss, as judged by
     * RetrofitErrorHelper.isConnectionLost, is passed on so the caller's Observable fails; any
     * other error is recorded in the report and replaced by null.
     */
    Observable<List<PurchaseLingvoLiveClient>> getPurchasesLLThrowOnNoConnection(RestoreFullReport restoreFullReport){
        return mGetPurchasesLingvoLiveInteractor.get().doOnNext(restoreFullReport::setPurchasesLL)
                .onErrorResumeNext(throwable -> {
                    if(RetrofitErrorHelper.isConnectionLost(throwable)) {
                        return Observable.error(throwable);
                    }
                    restoreFullReport.setErrorDuringPurchases(throwable);
                    return Observable.just(null);
                });
    }

    /**
     * Same load as getPurchasesLLThrowOnNoConnection, but connection loss is treated like any
     * other error: it is recorded and replaced by null, so a failed reload still lets the chain
     * emit the report.
     */
    Observable<List<PurchaseLingvoLiveClient>> getPurchasesLLSwallowError(RestoreFullReport restoreFullReport){
        return mGetPurchasesLingvoLiveInteractor.get().doOnNext(restoreFullReport::setPurchasesLL)
                .onErrorResumeNext(throwable -> {
                    restoreFullReport.setErrorDuringPurchases(throwable);
                    return Observable.just(null);
                });
    }
}
