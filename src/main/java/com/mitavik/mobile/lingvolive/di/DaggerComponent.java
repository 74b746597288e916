/*
 * Caches subcomponents created from the shared Graph and counts their holders per component class,
 * so several callers share one instance until the last of them releases it. Each public add method
 * passes add a supplier that asks Graph for a fresh subcomponent built with a new module. That
 * supplier runs only when no entry exists for the class. Each matching remove method lowers the
 * count and drops the entry at zero, so the next add builds a new subcomponent. Callers therefore
 * pair every add with one remove.
 */
package com.mitavik.mobile.lingvolive.di;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.api.di.GetPostApiComponent;
import com.mitavik.mobile.lingvolive.feed.api.di.GetPostApiModule;
import com.mitavik.mobile.lingvolive.feed.filter.di.FeedFilterComponent;
import com.mitavik.mobile.lingvolive.feed.filter.di.FeedFilterModule;
import com.mitavik.mobile.lingvolive.lang.feedlang.di.FeedLangDataComponent;
import com.mitavik.mobile.lingvolive.lang.feedlang.di.FeedLangDataModule;
import com.mitavik.mobile.lingvolive.log.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func0;

public class DaggerComponent {
    private static final String TAG = DaggerComponent.class.getSimpleName();

    private final Graph mGraph;
    /**
     * Keyed by the subcomponent interface class; each value holds the shared instance and how many
     * callers currently hold it.
     */
    private final Map<Class, DaggerValue> mDaggerComponents;

    public DaggerComponent(@NonNull Graph graph) {
        mGraph = graph;
        mDaggerComponents = new HashMap<>();
    }

    @NonNull
    private DaggerComponentListener add(@NonNull Class clazz,
                          @NonNull Func0<DaggerComponentListener> initInject) {
        DaggerValue value = mDaggerComponents.get(clazz);
        if (value == null) {
            // Reached only for the first caller, or for the first caller after the count fell to
            // zero and the entry was removed.
            DaggerComponentListener daggerComponent = initInject.call();
            value = new DaggerValue(daggerComponent);
            mDaggerComponents.put(clazz, value);
            logger();
        }
        // Runs for new and existing entries alike, so a fresh entry starts at 1. For example, two
        // adds give count 2, and one remove then leaves 1.
        value.incCount();
        Logger.d(TAG, "add: " + clazz.getSimpleName()
                + " count=" + value.getCount()
                + " " + value.getDaggerComponent().toString());
        return value.getDaggerComponent();
    }

    private void remove(@NonNull Class clazz) {
        DaggerValue value = mDaggerComponents.get(clazz);
        // A remove for a class with no entry does nothing.
        if (value != null) {
            value.decCount();
            // The entry leaves the map at zero, but the log line below still reports the final
            // count of 0.
            if (value.getCount() == 0) {
                mDaggerComponents.remove(clazz);
            }
            Logger.d(TAG, "remove: " + clazz.getSimpleName()
                    + " count=" + value.getCount()
                    + " " + value.getDaggerComponent().toString());
            logger();
        }
    }

    /**
     * Writes every cached entry with its count between start and end markers; add and remove call
     * it after each change to the map.
     */
    private void logger() {
        Logger.d(TAG, "start");
        for (Map.Entry<Class, DaggerValue> entry : mDaggerComponents.entrySet()) {
            Logger.d(TAG, entry.getKey().getSimpleName()
                    + " count=" + entry.getValue().getCount()
                    + " " + entry.getValue().toString());
        }
        Logger.d(TAG, "end");
    }

    @NonNull
    public FeedLangDataComponent addFeedLangDataComponent() {
        // The lambda compiles only because FeedLangDataComponent is a DaggerComponentListener. The
        // cast back holds because only this lambda ever creates the entry under this key.
        return (FeedLangDataComponent) add(FeedLangDataComponent.class, () -> mGraph.add(new FeedLangDataModule()));
    }

    public void removeFeedLangDataComponent() {
        remove(FeedLangDataComponent.class);
    }

    @NonNull
    public GetPostApiComponent addGetPostApiComponent() {
        return (GetPostApiComponent) add(GetPostApiComponent.class, () -> mGraph.add(new GetPostApiModule()));
    }

    public void removeGetPostApiComponent() {
        remove(GetPostApiComponent.class);
    }

    @NonNull
    public FeedFilterComponent addFeedFilterComponent() {
        return (FeedFilterComponent) add(FeedFilterComponent.class, () -> mGraph.add(new FeedFilterModule()));
    }

    public void removeFeedFilterComponent() {
        remove(FeedFilterComponent.class);
    }
}
