/*
 * Marks a component that exposes its presenter of type P.
 */
package com.solrelia.rxmvpandroid.core.persistence;

import com.solrelia.rxmvpandroid.core.presenter.Presenter;

public interface HasPresenter<P extends Presenter> {

    P getPresenter();
}
