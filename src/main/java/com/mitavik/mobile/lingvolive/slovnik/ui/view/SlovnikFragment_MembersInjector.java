/*
 * Fills a SlovnikFragment's dependency fields from eight providers. The providers are stored at
 * construction, through the constructor or the equivalent static create. Nothing is fetched until
 * injectMembers runs, which calls each provider once and writes the result straight into the
 * fragment's fields, so those fields must be reachable from this package.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.view;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.gtm.GoogleTagManager;
import com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryManager;
import com.mitavik.mobile.lingvolive.slovnik.logic.OfflineSearch;
import com.mitavik.mobile.lingvolive.slovnik.logic.SearchInteractor;
import com.mitavik.mobile.lingvolive.slovnik.logic.SuggestStorage;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.SoundManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlovnikFragment_MembersInjector implements MembersInjector<SlovnikFragment> {
  /**
   * Each field holds the provider for the fragment field of matching role; whether get() returns a
   * new or a shared instance depends on how the provider was built.
   */
  private final Provider<OfflineSearch> offlineSearchProvider;

  private final Provider<SearchInteractor> searchInteractorProvider;

  private final Provider<SoundManager> soundManagerProvider;

  private final Provider<CheckConfirmedPassportHelper> confirmedHelperProvider;

  private final Provider<GoogleTagManager> tagManagerProvider;

  private final Provider<OfflineHistoryManager> offlineHistoryManagerProvider;

  private final Provider<AuthData> authDataProvider;

  private final Provider<SuggestStorage> suggestStorageProvider;

  /**
   * Keeps the providers as given without calling them, so building the injector fetches no
   * dependency.
   */
  public SlovnikFragment_MembersInjector(
      Provider<OfflineSearch> offlineSearchProvider,
      Provider<SearchInteractor> searchInteractorProvider,
      Provider<SoundManager> soundManagerProvider,
      Provider<CheckConfirmedPassportHelper> confirmedHelperProvider,
      Provider<GoogleTagManager> tagManagerProvider,
      Provider<OfflineHistoryManager> offlineHistoryManagerProvider,
      Provider<AuthData> authDataProvider,
      Provider<SuggestStorage> suggestStorageProvider) {
    this.offlineSearchProvider = offlineSearchProvider;
    this.searchInteractorProvider = searchInteractorProvider;
    this.soundManagerProvider = soundManagerProvider;
    this.confirmedHelperProvider = confirmedHelperProvider;
    this.tagManagerProvider = tagManagerProvider;
    this.offlineHistoryManagerProvider = offlineHistoryManagerProvider;
    this.authDataProvider = authDataProvider;
    this.suggestStorageProvider = suggestStorageProvider;
  }

  /**
   * Static factory that does the same as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<SlovnikFragment> create(
      Provider<OfflineSearch> offlineSearchProvider,
      Provider<SearchInteractor> searchInteractorProvider,
      Provider<SoundManager> soundManagerProvider,
      Provider<CheckConfirmedPassportHelper> confirmedHelperProvider,
      Provider<GoogleTagManager> tagManagerProvider,
      Provider<OfflineHistoryManager> offlineHistoryManagerProvider,
      Provider<AuthData> authDataProvider,
      Provider<SuggestStorage> suggestStorageProvider) {
    return new SlovnikFragment_MembersInjector(
        offlineSearchProvider,
        searchInteractorProvider,
        soundManagerProvider,
        confirmedHelperProvider,
        tagManagerProvider,
        offlineHistoryManagerProvider,
        authDataProvider,
        suggestStorageProvider);
  }

  @Override
  public void injectMembers(SlovnikFragment instance) {
    // A null fragment fails fast with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if a provider's get() throws, the fields before it stay
    // set and the ones after stay untouched.
    instance.offlineSearch = offlineSearchProvider.get();
    instance.searchInteractor = searchInteractorProvider.get();
    instance.soundManager = soundManagerProvider.get();
    instance.confirmedHelper = confirmedHelperProvider.get();
    instance.tagManager = tagManagerProvider.get();
    instance.offlineHistoryManager = offlineHistoryManagerProvider.get();
    instance.authData = authDataProvider.get();
    instance.suggestStorage = suggestStorageProvider.get();
  }
}
