/*
 * Adds app-wide headers to every request sent through it, then reacts to the reply's status code
 * before returning the reply up the chain. Header values come from static helpers and the
 * application's analytics object, and a client id header is added only when that id is non-empty.
 * After the call, a 401 logs the user out of all sessions, any non-200 code counts as a negative
 * action for the rating prompt, and 426 notifies the upgrade producer.
 */
package com.mitavik.mobile.lingvolive.net.retrofit;

import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.ApiUpgradeEventProducer;
import com.mitavik.mobile.lingvolive.rate.RateUsManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LingvoLiveOkInterceptor implements Interceptor {

    /**
     * HTTP 426 Upgrade Required, compared against each reply's code to trigger
     * mApiUpgradeEventProducer.
     */
    private int HTTP_NOT_SUPPORTED_VERSION = 426;

    private ApiUpgradeEventProducer mApiUpgradeEventProducer;
    private String mVersion;

    public LingvoLiveOkInterceptor(final ApiUpgradeEventProducer mApiUpgradeEventProducer, final String version) {
        this.mApiUpgradeEventProducer = mApiUpgradeEventProducer;
        this.mVersion = version;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder copies the request, so the original is left unchanged and addHeader appends
        // values to the copy.
        Request.Builder builder = chain.request().newBuilder()
                .addHeader("Accept-Language", HttpEngine.getAcceptLanguage())
                .addHeader("Accept-Version", mVersion)
                .addHeader("User-Agent", com.mitavik.mobile.lingvolive.net.request.Request.getUserAgent())
                .addHeader("Analytics-Link", LingvoLiveApplication.app().getGraph().gAnalytics()
                        .getAnalyticsValueForHttp())
                .addHeader("Device-Info", com.mitavik.mobile.lingvolive.net.request.Request.getDeviceInfo());

        String clientId = LingvoLiveApplication.app().getGraph().gAnalytics().getClientId();

        if (!TextUtils.isEmpty(clientId)) {
            builder.addHeader("LL-GA-ClientId", clientId);
        }

        // The status checks below run only once a reply arrives; if proceed throws IOException,
        // none of them run and the exception propagates.
        Response proceed = chain.proceed(builder.build());

        if (proceed.code() == 401)
            AuthData.getInstance().logOut(AuthData.LogoutType.All);

        // The checks are independent, so codes overlap: a 401 both logs out and counts as
        // negative, and a 426 both counts as negative and signals the upgrade.
        if (proceed.code() != 200) {
            RateUsManager.getInstance().onNegativeAction();
        }

        if (proceed.code() == HTTP_NOT_SUPPORTED_VERSION) {
            mApiUpgradeEventProducer.onUpgrade();
        }

        return proceed;
    }

}
