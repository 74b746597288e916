/*
 * Builds the machine translation chain for one fragment scope. A Tkn goes into the MtInterceptor
 * of the OkHttpClient behind the Retrofit MtApi, which MtRetrofitRepository wraps, MtManagerImpl
 * uses, and MtPresenterImpl drives together with HtmlCardHelper. Each provider takes the previous
 * one's product, so asking for the presenter builds the whole chain. Every binding is
 * @PerFragment, so the chain is built once per component instance. Gson and Context are not
 * provided here, so they come from the Graph dependency.
 */
package com.mitavik.mobile.lingvolive.mt.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.mt.model.logic.MtManager;
import com.mitavik.mobile.lingvolive.mt.model.logic.MtManagerImpl;
import com.mitavik.mobile.lingvolive.mt.rest.MtApi;
import com.mitavik.mobile.lingvolive.mt.rest.MtInterceptor;
import com.mitavik.mobile.lingvolive.mt.rest.MtRepository;
import com.mitavik.mobile.lingvolive.mt.rest.MtRetrofitRepository;
import com.mitavik.mobile.lingvolive.mt.rest.tkn.InvalidTkn;
import com.mitavik.mobile.lingvolive.mt.rest.tkn.Tkn;
import com.mitavik.mobile.lingvolive.mt.rest.tkn.TknImpl;
import com.mitavik.mobile.lingvolive.mt.ui.bus.MtCommunicationBus;
import com.mitavik.mobile.lingvolive.mt.ui.presenter.HtmlCardHelper;
import com.mitavik.mobile.lingvolive.mt.ui.presenter.MtPresenter;
import com.mitavik.mobile.lingvolive.mt.ui.presenter.MtPresenterImpl;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.DefaultOkHttpProvider;
import com.mitavik.mobile.lingvolive.utils.Encryption;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.google.gson.Gson;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Machine translation screen: its API on the MT host, the model over it and the presenter.
 */
@dagger.Module
public class MtModule {

    /**
     * The key of the app's machine translation token is not part of the sources, so TknImpl
     * cannot decrypt it and the requests carry InvalidTkn.
     */
    private static final String TKN_KEY = "";

    /**
     * Shared client builder; provideMtApi passes it the interceptor list for this screen.
     */
    private final DefaultOkHttpProvider mOkHttpProvider;

    /**
     * Because the module takes an argument, Dagger cannot create it itself, and the component's
     * builder must be given an instance.
     */
    public MtModule(DefaultOkHttpProvider okHttpProvider) {
        mOkHttpProvider = okHttpProvider;
    }

    @Provides
    @PerFragment
    Tkn provideTkn() {
        // If building TknImpl or its Encryption throws IllegalStateException, an InvalidTkn takes
        // its place, so the Tkn binding never fails with that exception and the MtApi chain still
        // builds.
        try {
            return new TknImpl(new Encryption(TKN_KEY));
        } catch (IllegalStateException e) {
            return new InvalidTkn();
        }
    }

    @Provides
    @PerFragment
    MtApi provideMtApi(Gson gson, Tkn tkn) {
        // Retrofit requires a base URL whose path ends in "/".
        String host = HttpEngine.getMtHost();
        // Only one slash is appended, and a host that already ends in one is used as is.
        if (!host.endsWith("/"))
            host = host + "/";

        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new MtInterceptor(tkn));
        // The preference is read once, when this component's MtApi is built, so changing it later
        // does not affect a client that already exists.
        if (PreferencesUtils.getLogger(LingvoLiveApplication.getContext())) {
            // BODY logs the headers and full bodies of both requests and responses.
            interceptors.add(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }

        // Both interceptors go to the shared provider, which builds the client used only by this
        // API.
        OkHttpClient okHttpClient = mOkHttpProvider.provide(interceptors);
        // Gson turns JSON bodies into objects, and the RxJava adapter lets MtApi methods return
        // Observables.
        return new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build().create(MtApi.class);
    }

    @Provides
    @PerFragment
    MtRepository provideMtRepository(MtApi api) {
        return new MtRetrofitRepository(api);
    }

    @Provides
    @PerFragment
    MtManager provideMtManager(MtRepository repository) {
        return new MtManagerImpl(repository);
    }

    @Provides
    @PerFragment
    HtmlCardHelper provideHtmlCardHelper(Context context) {
        return new HtmlCardHelper(context);
    }

    /**
     * The presenter the component exposes is the communication bus, which keeps the view state
     * around the real presenter.
     */
    @Provides
    @PerFragment
    MtPresenter providePresenter(MtManager manager, HtmlCardHelper helper) {
        return new MtCommunicationBus(new MtPresenterImpl(manager, helper));
    }
}
