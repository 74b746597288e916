/*
 * Builds the object graph for the screen that adds cards to a group. The Builder requires a
 * TutorGroupCardAddModule and a Graph. initialize then wires the providers in dependency order, so
 * each provider exists before it is handed to the next one. The use case, the add action, the
 * mapper, the presenter and the bus are each wrapped in DoubleCheck, which creates them once per
 * component instance and reuses them. RealmChangeManager is instead fetched from Graph on every
 * request.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.mapper.TutorCardListMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.AddCardsToGroup;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.presenter.TutorGroupCardAddPresenter;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTutorGroupCardAddComponent implements TutorGroupCardAddComponent {
  private Provider<GetCardsUseCase> provideGetCardsUseCaseProvider;

  private Provider<AddCardsToGroup> provideAddCardsToGroupProvider;

  private Provider<TutorCardListMapper> provideTutorCardListMapperProvider;

  private Provider<RealmChangeManager> realmChangeManagerProvider;

  private Provider<TutorGroupCardAddPresenter> getPresenterProvider;

  private Provider<TutorGroupCardAddPresenter> getCommunicationBusProvider;

  private DaggerTutorGroupCardAddComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // TutorLangDirections comes from Graph through this inline Factory, which does not cache it.
    // Because the use case around it is cached, Graph is asked for it only when the use case is
    // first built. If Graph returns null, checkNotNull throws a NullPointerException.
    this.provideGetCardsUseCaseProvider =
        DoubleCheck.provider(
            TutorGroupCardAddModule_ProvideGetCardsUseCaseFactory.create(
                builder.tutorGroupCardAddModule, new Factory<TutorLangDirections>() {
              private final Graph graph = builder.graph;

              @Override
              public TutorLangDirections get() {
                return Preconditions.checkNotNull(
                    graph.tutorLangDirections(),
                    "Cannot return null from a non-@Nullable component method");
              }
            }));

    this.provideAddCardsToGroupProvider =
        DoubleCheck.provider(
            TutorGroupCardAddModule_ProvideAddCardsToGroupFactory.create(
                builder.tutorGroupCardAddModule));

    this.provideTutorCardListMapperProvider =
        DoubleCheck.provider(
            TutorGroupCardAddModule_ProvideTutorCardListMapperFactory.create(
                builder.tutorGroupCardAddModule));

    // This provider is not wrapped in DoubleCheck, so each get asks Graph again. The presenter is
    // cached, so in practice it reads this provider only once.
    this.realmChangeManagerProvider =
        new Factory<RealmChangeManager>() {
          private final Graph graph = builder.graph;

          @Override
          public RealmChangeManager get() {
            return Preconditions.checkNotNull(
                graph.realmChangeManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // All four providers passed here must already be assigned above; reordering these statements
    // would pass null providers into the factory.
    this.getPresenterProvider =
        DoubleCheck.provider(
            TutorGroupCardAddModule_GetPresenterFactory.create(
                builder.tutorGroupCardAddModule,
                provideGetCardsUseCaseProvider,
                provideAddCardsToGroupProvider,
                provideTutorCardListMapperProvider,
                realmChangeManagerProvider));

    // The bus factory receives the cached presenter provider, so the bus and every later lookup
    // share one presenter instance.
    this.getCommunicationBusProvider =
        DoubleCheck.provider(
            TutorGroupCardAddModule_GetCommunicationBusFactory.create(
                builder.tutorGroupCardAddModule, getPresenterProvider));
  }

  @Override
  public TutorGroupCardAddPresenter getPresenter() {
    // This returns the bus that wraps the presenter, not the bare presenter. The first call builds
    // the whole chain: directions, use case, action, mapper, change manager, presenter, then bus.
    return getCommunicationBusProvider.get();
  }

  public static final class Builder {
    private Graph graph;

    private TutorGroupCardAddModule tutorGroupCardAddModule;

    private Builder() {}

    /**
     * The setters below already reject null arguments, so these checks only fail when a setter was
     * never called. The module is checked first.
     */
    public TutorGroupCardAddComponent build() {
      if (tutorGroupCardAddModule == null) {
        throw new IllegalStateException(
            TutorGroupCardAddModule.class.getCanonicalName() + " must be set");
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerTutorGroupCardAddComponent(this);
    }

    public Builder tutorGroupCardAddModule(TutorGroupCardAddModule tutorGroupCardAddModule) {
      // A null module fails here at once, with a NullPointerException, rather than later in build.
      this.tutorGroupCardAddModule = Preconditions.checkNotNull(tutorGroupCardAddModule);
      return this;
    }

    public Builder graph(Graph graph) {
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
