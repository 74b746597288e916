/*
 * Dagger module binding a single Navigator per component, so all injection sites share one
 * navigation history.
 */
package com.mitavik.mobile.lingvolive.navigationbar.di;

import com.mitavik.mobile.lingvolive.navigationbar.navigation.Navigator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NavigatorModule {

	@Provides
	@Singleton
	public Navigator provideNavigator() {
		return new Navigator();
	}
}
