/*
 * Builds the plus-post object graph for one fragment scope. The Builder requires a Graph and
 * defaults the module, initialize wires the providers in dependency order, and getPresenter and
 * inject read from them. Mapper, presenter, storage, view state and bus are memoized with
 * DoubleCheck, so each component instance hands out one of each, while context, auth data and
 * profile are fetched from the Graph on every get. The presenter handed out is the bus wrapping
 * the named raw presenter and the file-backed view state, and the fragment receives a
 * passport-check helper built from auth data and profile.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.presenter.PlusPostPresenter;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.view.PlusPostFragment;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.view.PlusPostFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.PlusPostViewState;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.mapper.PlusPostMapper;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper_Factory;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPlusPostComponent implements PlusPostComponent {
  private Provider<PlusPostMapper> providePlusPostMapperProvider;

  private Provider<PlusPostPresenter> providePlusPostPresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<ViewStateStorage> provideViewStateStorageProvider;

  private Provider<PlusPostViewState> providePlusPostViewStateProvider;

  private Provider<PlusPostPresenter> provideCommunicationBusProvider;

  private Provider<AuthData> authDataProvider;

  private Provider<Profile> profileProvider;

  private Provider<CheckConfirmedPassportHelper> checkConfirmedPassportHelperProvider;

  private MembersInjector<PlusPostFragment> plusPostFragmentMembersInjector;

  private DaggerPlusPostComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the provider fields as they are at that moment,
   * so a provider must be assigned before any factory that depends on it: the mapper before the
   * presenter, and the context before the storage.
   */
  private void initialize(final Builder builder) {
    this.providePlusPostMapperProvider = DoubleCheck.provider(PlusPostModule_ProvidePlusPostMapperFactory.create(builder.plusPostModule));
    this.providePlusPostPresenterProvider = DoubleCheck.provider(PlusPostModule_ProvidePlusPostPresenterFactory.create(builder.plusPostModule, providePlusPostMapperProvider));
    // Adapter over the parent Graph. A null context from the graph fails here with
    // NullPointerException rather than later inside storage creation.
    this.contextProvider = new Factory<Context>() {
      private final Graph graph = builder.graph;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(graph.context(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideViewStateStorageProvider = DoubleCheck.provider(PlusPostModule_ProvideViewStateStorageFactory.create(builder.plusPostModule, contextProvider));
    this.providePlusPostViewStateProvider = DoubleCheck.provider(PlusPostModule_ProvidePlusPostViewStateFactory.create(builder.plusPostModule, provideViewStateStorageProvider));
    this.provideCommunicationBusProvider = DoubleCheck.provider(PlusPostModule_ProvideCommunicationBusFactory.create(builder.plusPostModule, providePlusPostPresenterProvider, providePlusPostViewStateProvider));
    this.authDataProvider = new Factory<AuthData>() {
      private final Graph graph = builder.graph;

      @Override
      public AuthData get() {
        return Preconditions.checkNotNull(graph.authData(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.profileProvider = new Factory<Profile>() {
      private final Graph graph = builder.graph;

      @Override
      public Profile get() {
        return Preconditions.checkNotNull(graph.profile(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Left unscoped, unlike the memoized providers above, so the helper is not shared across
    // injections.
    this.checkConfirmedPassportHelperProvider = CheckConfirmedPassportHelper_Factory.create(authDataProvider, profileProvider);
    this.plusPostFragmentMembersInjector = PlusPostFragment_MembersInjector.create(this.checkConfirmedPassportHelperProvider);
  }

  /**
   * Returns the bus, not the raw presenter, and repeated calls on one component give the same
   * instance.
   */
  @Override
  public PlusPostPresenter getPresenter() {
    return provideCommunicationBusProvider.get();
  }

  @Override
  public void inject(PlusPostFragment plusPostFragment) {
    plusPostFragmentMembersInjector.injectMembers(plusPostFragment);
  }

  public static final class Builder {
    private PlusPostModule plusPostModule;

    private Graph graph;

    private Builder() {
    }

    /**
     * A missing module is replaced by a default one, but a missing graph is an error, because
     * context, auth data and profile come only from it.
     */
    public PlusPostComponent build() {
      if (plusPostModule == null) {
        this.plusPostModule = new PlusPostModule();
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlusPostComponent(this);
    }

    /**
     * Passing null throws NullPointerException at once rather than at build time.
     */
    public Builder graph(Graph graph) {
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
