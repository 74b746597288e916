/*
 * Loading/content/error view that can also toggle pull-to-refresh, adding nothing else.
 */
package com.mitavik.mobile.lingvolive.mvp.view;

public interface LceRefreshView<V, E> extends LceView<V, E>, RefreshableView {
}
