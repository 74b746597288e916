/*
 * Content view that can also show or hide loading and show a typed error.
 */
package com.mitavik.mobile.lingvolive.mvp.view;

public interface LceView<V, E> extends ContentView<V> {

	void showLoading();

	void hideLoading();

	void showError(E message);
}
