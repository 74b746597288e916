/*
 * Loads a machine translation for the query and languages held in MtArguments, turns the first
 * translation into an HTML card plus an engine image, and reports loading, data, content or errors
 * to the attached view. onCreate must run before loadTranslations, because the arguments are read
 * there. Each request's subscription is kept in a CompositeSubscription that onDestroy clears,
 * which stops further callbacks to the view.
 */
package com.mitavik.mobile.lingvolive.mt.ui.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.mt.MtArguments;
import com.mitavik.mobile.lingvolive.mt.model.MtSourceToImageMapper;
import com.mitavik.mobile.lingvolive.mt.model.entity.Translation;
import com.mitavik.mobile.lingvolive.mt.model.logic.MtManager;
import com.mitavik.mobile.lingvolive.mt.ui.MtViewModel;
import com.mitavik.mobile.lingvolive.mt.ui.view.MtFragment;
import com.mitavik.mobile.lingvolive.mt.ui.view.MtView;
import com.mitavik.mobile.lingvolive.net.retrofit.RetrofitErrorHelper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MtPresenterImpl extends MtPresenter {
    private static final String TAG = "MtPresenterImpl";
    private final MtSourceToImageMapper mMtSourceToImageMapper;
    private final MtManager mModel;
    private MtArguments mArgs;
    private final HtmlCardHelper mHelper;
    private CompositeSubscription mSubscriptions;

    public MtPresenterImpl(MtManager model, HtmlCardHelper helper) {
        mModel = model;
        mHelper = helper;
        mMtSourceToImageMapper = new MtSourceToImageMapper();
        mSubscriptions = new CompositeSubscription();
    }


    @Override
    public void loadTranslations() {
        final MtPresenterImpl presenterImpl = this;
        // The request runs on the io scheduler, and everything after observeOn, including the view
        // callbacks, runs on the Android main thread. A response with no data, null translations
        // or an empty list is turned into an error, so the view ends up in the error state rather
        // than with empty content.
        final Subscription subscription = mModel
                .getTranslation(mArgs.getSource(), mArgs.getTarget(), mArgs.getQuery())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> presenterImpl.getView().showLoading())
                .flatMap(result -> Observable.just(result)
                        .filter(r -> r.getData() != null
                                && r.getData().getTranslations() != null
                                && r.getData().getTranslations().size() > 0)
                        .switchIfEmpty(Observable.error(new IllegalArgumentException("no results")))
                        .flatMap(r -> presenterImpl.mHelper.fillTemplate(presenterImpl.mArgs.getSource().getLangId(),
                                presenterImpl.mArgs.getTarget().getLangId(),
                                presenterImpl.mArgs.getQuery(), ((Translation) r.getData().getTranslations().get(0)).getTranslatedText())
                                .map(html -> {
                                    // Only the first translation is shown, and the image resource
                                    // is chosen from the engine that produced the result.
                                    final int imageRes = mMtSourceToImageMapper.map(result.getEngine());
                                    return new MtViewModel(html, imageRes, presenterImpl.mArgs.getQuery());
                                })))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // Runs after both success and error, so the loading indicator is hidden in
                    // either case; the null check skips this when no view is attached.
                    MtView view = presenterImpl.getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                })
                .subscribe(mtViewModel -> {
                    MtView view = presenterImpl.getView();
                    if (view != null) {
                        // Data is set before showContent so the view already has something to
                        // display when it switches state.
                        view.setData(mtViewModel);
                        view.showContent();
                    }
                }, e -> {
                    handleError(e);
                });
        mSubscriptions.add(subscription);

    }

    /**
     * Maps every failure to one of two error kinds: CONNECTION when RetrofitErrorHelper reports a
     * lost connection, and GENERAL otherwise, including the "no results" and unreadable-template
     * errors. When no view is attached, the error is dropped.
     */
    private void handleError(Throwable ex) {
        MtView mtView = getView();
        if (mtView == null) {
            return;
        }

        if (RetrofitErrorHelper.isConnectionLost(ex)) {
            mtView.showError(MtView.MtError.CONNECTION);
        } else {
            mtView.showError(MtView.MtError.GENERAL);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        // Expects the arguments Bundle to carry MtArguments under MtFragment.KEY_ARGS.
        // savedInstanceState is not read here, so the arguments are taken from the arguments
        // Bundle on every create.
        mArgs = arguments.getParcelable(MtFragment.KEY_ARGS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSubscriptions.clear();
    }
}
