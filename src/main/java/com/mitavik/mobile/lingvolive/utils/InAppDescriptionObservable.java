/*
 * Keeps one shared description that replaces the %%DICTIONARIES_FOR_LANGUAGES%% placeholder in
 * texts, starting from a string resource and refreshed from Google Play subscription details.
 * updateDescription() runs a billing setup and query and hands the resulting list to
 * updateDescription(list), which stores a value through setValue; each store notifies the
 * observers of the single instance.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.res.Resources;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.Subscription;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.GooglePlayBillingImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.IabResult;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.List;
import java.util.Observable;

public final class InAppDescriptionObservable extends Observable {

    /**
     * Read once at class load through the application context, and restored whenever a null list
     * arrives.
     */
    private static final String DEFAULT_VALUE = LingvoLiveApplication.getContext().getString(R.string.InAppDescriptionTitleDefault);
    private static InAppDescriptionObservable sInstance = new InAppDescriptionObservable();
    private String mDescription = DEFAULT_VALUE;

    private InAppDescriptionObservable() {

    }

    public static InAppDescriptionObservable getInstance() {
        return sInstance;
    }

    public static void updateDescription() {
        final GooglePlayBillingImpl googlePlayBilling = new GooglePlayBillingImpl();
        if (!googlePlayBilling.isSetup()) {
            final List<String> availableSubscriptions = Stream.of(Subscription.YEAR).map(Subscription::sku).collect(Collectors.toList());
            // run() is called directly, so setup starts on the calling thread.
            new Runnable() {
                @Override
                public void run() {
                    googlePlayBilling.startSetup(new GooglePlayBillingImpl.OnIabSetupFinishedListener() {
                        @Override
                        public void onIabSetupFinished(IabResult result) {
                            // The query is evaluated before just wraps its result, and the billing
                            // object is disposed only after the description is updated.
                            rx.Observable.just(googlePlayBilling.queryAvailableSkuDetails("subs", availableSubscriptions).getDetails())
                                    .subscribe(skuDetailsList -> {
                                        updateDescription(skuDetailsList);
                                        googlePlayBilling.dispose();
                                    });
                        }

                        @Override
                        public void onIabServiceDisconnected() {

                        }
                    });
                }
            }.run();
        }
    }

    public static void updateDescription(@Nullable List<SkuDetailsGooglePlay> skuDetailsList) {
        // An empty list matches nothing and leaves the current description unchanged.
        if (skuDetailsList == null) {
            sInstance.setValue(DEFAULT_VALUE);
        } else {
            // Each matching entry calls setValue, so with several matches the last one wins and
            // observers are notified once per match.
            for (SkuDetailsGooglePlay skuDetail : skuDetailsList) {
                if (skuDetail.getSku().equals(Subscription.YEAR)) {
                    String description = skuDetail.getDescription().trim();
                    sInstance.setValue(description);
                }
            }
        }
    }

    @NonNull
    public static String getStringWithInAppDescription(@NonNull Resources resources, @android.support.annotation.StringRes int id) {
        return getStringWithInAppDescription(resources.getString(id));
    }

    @NonNull
    public static String getStringWithInAppDescription(@Nullable String text) {
        // Every occurrence is replaced: "Get %%DICTIONARIES_FOR_LANGUAGES%% now" with description
        // "X" yields "Get X now"; null or placeholder-free text comes back as it was.
        if (text != null && text.contains("%%DICTIONARIES_FOR_LANGUAGES%%")) {
            return text.replace("%%DICTIONARIES_FOR_LANGUAGES%%", sInstance.mDescription);
        }
        return text;
    }

    private void setValue(@NonNull String value) {
        mDescription = value;
        // Without setChanged, notifyObservers returns without calling any observer.
        setChanged();
        notifyObservers();
    }

}
