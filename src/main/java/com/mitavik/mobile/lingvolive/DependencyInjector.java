/*
 * Assembles the Dagger graph builder for the application. Each of the three network API modules
 * gets its own new DefaultOkHttpProvider, and the base module gets the application instance. The
 * builder is returned unbuilt, so the caller must call build() itself.
 */
package com.mitavik.mobile.lingvolive;

import com.mitavik.mobile.lingvolive.di.DaggerGraph;
import com.mitavik.mobile.lingvolive.di.LingvoLiveBaseModule;
import com.mitavik.mobile.lingvolive.net.image.ImageLoaderModule;
import com.mitavik.mobile.lingvolive.net.retrofit.main.LingvoLiveApiModule;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.DefaultOkHttpProvider;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiModule;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.retrofit.LingvoAndroidServerApiModule;

public class DependencyInjector {

	DaggerGraph.Builder prepareGraph(LingvoLiveApplication application) {
		return DaggerGraph.builder()
				.imageLoaderModule(new ImageLoaderModule())
				.lingvoLiveStoreApiModule(new LingvoLiveStoreApiModule(
						new DefaultOkHttpProvider()))
				.lingvoAndroidServerApiModule(new LingvoAndroidServerApiModule(
						new DefaultOkHttpProvider()))
				.lingvoLiveApiModule(new LingvoLiveApiModule(
						new DefaultOkHttpProvider()))
				.lingvoLiveBaseModule(new LingvoLiveBaseModule(application));
	}
	
}
