/*
 * Adds showing and hiding a loading state to the content and error view contract.
 */
package com.solrelia.rxmvpandroid.core.view;

import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

public interface LceView<D extends EmptyViewModel, E> extends CeView<D, E>{

    void showLoading();

    void hideLoading();

}
