/*
 * Declares the Dagger component for the Slovnik fragment. It is scoped per fragment, draws shared
 * objects from Graph and bindings from seven modules. Extending HasPresenter gives callers
 * getPresenter(), which the generated DaggerSlovnikComponent answers with the cached communication
 * bus.
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import com.mitavik.mobile.lingvolive.create.di.CreateApiModule;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.feed.filter.di.FeedFilterModule;
import com.mitavik.mobile.lingvolive.slovnik.api.HistoryApiModule;
import com.mitavik.mobile.lingvolive.slovnik.api.TranslateApiModule;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.di.RecommendationApiModule;
import com.mitavik.mobile.lingvolive.slovnik.ui.presenter.SlovnikPresenter;
import com.mitavik.mobile.lingvolive.slovnik.ui.view.SlovnikFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.di.CreationTutorCardsModule;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Component;

/**
 * The PerFragment scope ties the cached bindings to one component instance, so a new component
 * yields a new presenter and bus.
 */
@PerFragment
@Component(
    dependencies = Graph.class,
    modules = {
            SlovnikModule.class,
            TranslateApiModule.class,
            CreateApiModule.class,
            FeedFilterModule.class,
            HistoryApiModule.class,
            RecommendationApiModule.class,
            CreationTutorCardsModule.class
    }
)
public interface SlovnikComponent extends HasPresenter<SlovnikPresenter> {

    // Must be called before the fragment reads its injected fields, since nothing else populates
    // them.
    void inject(SlovnikFragment slovnikFragment);

}
