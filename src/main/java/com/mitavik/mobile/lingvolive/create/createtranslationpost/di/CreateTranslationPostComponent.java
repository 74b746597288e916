/*
 * Declares the fragment-scoped Dagger component for the translation-post creation screen. It takes
 * shared bindings from Graph and combines them with four modules. It exposes the presenter through
 * HasPresenter and fills the fragment's injected fields.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.di;

import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.presenter.CreateTranslationPostPresenter;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view.CreateTranslationPostFragment;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule;
import com.mitavik.mobile.lingvolive.create.di.CreatePostModule;
import com.mitavik.mobile.lingvolive.create.di.CreateSpinnedPostModule;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = {Graph.class}, modules = {CreateTranslationPostModule.class, CreateSpinnedPostModule.class,CreateApiModule.class, CreatePostModule.class})
public interface CreateTranslationPostComponent
		extends HasPresenter<CreateTranslationPostPresenter>
{
	// Call this with the fragment before it uses its injected members; one component instance
	// shares its @PerFragment objects across all of them.
	void inject(CreateTranslationPostFragment createTranslationPostFragment);
}
