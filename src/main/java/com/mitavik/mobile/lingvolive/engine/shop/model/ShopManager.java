/*
 * Contract for reaching the shop's state manager and refreshing all package states.
 */
package com.mitavik.mobile.lingvolive.engine.shop.model;

import com.mitavik.mobile.lingvolive.engine.shop.state.StateManager;

public interface ShopManager {
	
	StateManager getStateManager();
	void invalidateAllStates();
}
