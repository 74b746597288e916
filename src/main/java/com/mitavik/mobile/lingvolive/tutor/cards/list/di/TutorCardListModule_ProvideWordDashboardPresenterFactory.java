/*
 * Produces the words dashboard presenter by fetching the language directions and a Context, then
 * passing them to TutorCardListModule.provideWordDashboardPresenter. This factory creates a new
 * presenter on each call, so sharing one instance per component comes only from the DoubleCheck
 * wrapper in the component.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard.WordsDashboardPresenter;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorCardListModule_ProvideWordDashboardPresenterFactory
    implements Factory<WordsDashboardPresenter> {
  private final TutorCardListModule module;

  private final Provider<TutorLangDirections> directionsProvider;

  private final Provider<Context> contextProvider;

  public TutorCardListModule_ProvideWordDashboardPresenterFactory(
      TutorCardListModule module,
      Provider<TutorLangDirections> directionsProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.directionsProvider = directionsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WordsDashboardPresenter get() {
    // The directions are fetched before the context. A null result throws NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideWordDashboardPresenter(directionsProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and both providers unchanged.
   */
  public static Factory<WordsDashboardPresenter> create(
      TutorCardListModule module,
      Provider<TutorLangDirections> directionsProvider,
      Provider<Context> contextProvider) {
    return new TutorCardListModule_ProvideWordDashboardPresenterFactory(
        module, directionsProvider, contextProvider);
  }
}
