/*
 * Wires the screen's presenter graph. A mapper feeds the real presenter, which is bound under the
 * name "presenter". An unnamed presenter binding wraps that presenter together with a view state
 * read from file-backed storage. Code asking for a plain CreateTranslationPostPresenter gets that
 * wrapper, while language-change updates go to the named presenter. With @PerFragment scope, the
 * wrapper and the language-change hook share one presenter per component.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.create.createtranslationpost.communication.CreateTranslationPostCommunicationBus;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.presenter.CreateTranslationPostPresenter;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.presenter.CreateTranslationPostPresenterImpl;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.viewmodel.CreateTranslationPostViewState;
import com.mitavik.mobile.lingvolive.create.error.CreateErrorMapper;
import com.mitavik.mobile.lingvolive.create.mapper.CreatePostMapper;
import com.mitavik.mobile.lingvolive.create.mapper.CreatePostMapperImpl;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.utils.UpdateUIOnLangChange;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.FileViewStateStorage;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;
import com.solrelia.rxmvpandroid.core.utils.PathProvider;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class CreateTranslationPostModule
{
	@Named("presenter")
	@PerFragment
	@Provides
	CreateTranslationPostPresenter provideCreateTranslationPostPresenter(
			CreatePostMapper mapper,
			LangData langData,
			LingvoLiveCreateApiWrapper lingvoLiveCreateApiWrapper,
			CreateErrorMapper createErrorMapper
	)
	{
		return new CreateTranslationPostPresenterImpl(mapper, langData, lingvoLiveCreateApiWrapper, createErrorMapper);
	}

	@PerFragment
	@Provides
	CreateTranslationPostPresenter provideCommunicationBus(
			@Named("presenter") CreateTranslationPostPresenter presenter,
			CreateTranslationPostViewState createTranslationPostViewState
	)
	{
		return new CreateTranslationPostCommunicationBus(presenter, createTranslationPostViewState);
	}

	@PerFragment
	@Provides
	CreatePostMapper provideCreateTranslationPostMapper()
	{
		return new CreatePostMapperImpl();
	}

	@PerFragment
	@Provides
	ViewStateStorage provideViewStateStorage(Context context)
	{
		// The storage path is whatever PathProvider derives from the context and the
		// "CreateTranslationPost" key.
		return new FileViewStateStorage(PathProvider.provide(context, "CreateTranslationPost"));
	}

	@PerFragment
	@Provides
	CreateTranslationPostViewState provideCreateTranslationPostViewState(ViewStateStorage viewStateStorage)
	{
		return new CreateTranslationPostViewState(viewStateStorage);

	}

	@PerFragment
	@Provides
	UpdateUIOnLangChange provideUpdateUiOnLangChange(@Named("presenter") CreateTranslationPostPresenter presenter)
	{
		// Returns the named presenter rather than the bus, so language-change calls reach it
		// without passing through the wrapper; this compiles because
		// CreateTranslationPostPresenter is an UpdateUIOnLangChange.
		return presenter;
	}
}
