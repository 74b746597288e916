/*
 * Dagger module for per-fragment error handling. It builds a LingvoLiveApiErrorHelper from Gson,
 * and the CreateErrorMapper is then built on top of that helper.
 */
package com.mitavik.mobile.lingvolive.create.di;

import com.mitavik.mobile.lingvolive.create.error.CreateErrorMapper;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Provides;

@dagger.Module
public class CreatePostModule {

    @Provides
    @PerFragment
    LingvoLiveApiErrorHelper provideErrorHelper(Gson gson) {
        return new LingvoLiveApiErrorHelper(gson);
    }

    @Provides
    @PerFragment
    CreateErrorMapper provideCreateErrorMapper(LingvoLiveApiErrorHelper errorHelper) {
        return new CreateErrorMapper(errorHelper);
    }
}
