package com.mitavik.mobile.lingvolive.mt.rest;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.mt.rest.tkn.Tkn;
import com.mitavik.mobile.lingvolive.net.request.Request;
import com.mitavik.mobile.lingvolive.rate.RateUsManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MtInterceptor implements Interceptor {

    private final Tkn tkn;

    public MtInterceptor(Tkn tkn) {
        this.tkn = tkn;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request()
                .newBuilder()
                .addHeader("Authorization", tkn.get())
                .addHeader("Analytics-Link", LingvoLiveApplication.app().getGraph().gAnalytics().getAnalyticsValueForHttp())
                .addHeader("Device-Info", Request.getDeviceInfo())
                .build());

        if (response.code() != 200) {
            RateUsManager.getInstance().onNegativeAction();
        }

        return response;
    }
}
