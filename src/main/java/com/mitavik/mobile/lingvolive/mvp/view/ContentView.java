/*
 * Contract for a view that loads data, receives it, and shows it.
 */
package com.mitavik.mobile.lingvolive.mvp.view;

public interface ContentView<V> {

	void showContent();

	void setData(V data);

	void loadData();
}
