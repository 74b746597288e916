/*
 * Implements CardsPagerComponent by wiring provider objects once, at construction, from a
 * CardsPagerModule and a Graph supplied through its Builder. Graph-backed providers read the tutor
 * language directions, the post bus and the change manager on each call. The module factories turn
 * those into the card loader and the remover. Only the presenter and its communication-bus wrapper
 * are held in DoubleCheck, so within one component getPresenter always returns the same bus around
 * the same presenter.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.presenter.CardsPagerPresenter;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCardsPagerComponent implements CardsPagerComponent {
  private Provider<TutorLangDirections> tutorLangDirectionsProvider;

  private Provider<GetCardsUseCase> provideGetCardsProvider;

  private Provider<PostBus> postBusProvider;

  private Provider<RemoveTutorCard> provideRemoveTutorCardsProvider;

  private Provider<RealmChangeManager> realmChangeManagerProvider;

  private Provider<CardsPagerPresenter> provideCardsPagerPresenterProvider;

  private Provider<CardsPagerPresenter> provideCommunicationBusProvider;

  private DaggerCardsPagerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous provider copies builder.graph when it is created, re-queries Graph on every
    // get() and rejects a null result with NullPointerException.
    this.tutorLangDirectionsProvider = new Factory<TutorLangDirections>() {
      private final Graph graph = builder.graph;

      @Override
      public TutorLangDirections get() {
        return Preconditions.checkNotNull(
            graph.tutorLangDirections(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Shares tutorLangDirectionsProvider with the presenter factory below, so both read the same
    // Graph source.
    this.provideGetCardsProvider = CardsPagerModule_ProvideGetCardsFactory.create(builder.cardsPagerModule, tutorLangDirectionsProvider);

    this.postBusProvider = new Factory<PostBus>() {
      private final Graph graph = builder.graph;

      @Override
      public PostBus get() {
        return Preconditions.checkNotNull(
            graph.postBus(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideRemoveTutorCardsProvider = CardsPagerModule_ProvideRemoveTutorCardsFactory.create(builder.cardsPagerModule, postBusProvider);

    this.realmChangeManagerProvider = new Factory<RealmChangeManager>() {
      private final Graph graph = builder.graph;

      @Override
      public RealmChangeManager get() {
        return Preconditions.checkNotNull(
            graph.realmChangeManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Order matters: each provider is created after the ones it depends on, because create()
    // captures their field values at this point. DoubleCheck makes the first get() build the
    // presenter, and later calls return that same presenter.
    this.provideCardsPagerPresenterProvider = DoubleCheck.provider(CardsPagerModule_ProvideCardsPagerPresenterFactory.create(builder.cardsPagerModule, provideGetCardsProvider, provideRemoveTutorCardsProvider, tutorLangDirectionsProvider, realmChangeManagerProvider));

    // Receives the scoped presenter provider, so the bus always wraps the single presenter of this
    // component.
    this.provideCommunicationBusProvider = DoubleCheck.provider(CardsPagerModule_ProvideCommunicationBusFactory.create(builder.cardsPagerModule, provideCardsPagerPresenterProvider));
  }

  /**
   * The first call builds the whole chain: the bus, the presenter, the card loader, the remover
   * and the Graph lookups.
   */
  @Override
  public CardsPagerPresenter getPresenter() {
    return provideCommunicationBusProvider.get();
  }

  public static final class Builder {
    private CardsPagerModule cardsPagerModule;

    private Graph graph;

    private Builder() {}

    /**
     * Both inputs are required. build() throws IllegalStateException naming the missing type
     * rather than failing later inside a provider.
     */
    public CardsPagerComponent build() {
      if (cardsPagerModule == null) {
        throw new IllegalStateException(CardsPagerModule.class.getCanonicalName() + " must be set");
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerCardsPagerComponent(this);
    }

    /**
     * Passing null throws at once; calling this twice keeps the last module.
     */
    public Builder cardsPagerModule(CardsPagerModule cardsPagerModule) {
      this.cardsPagerModule = Preconditions.checkNotNull(cardsPagerModule);
      return this;
    }

    public Builder graph(Graph graph) {
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
