/*
 * View state for a loading, content or error screen. Its setters record which of those the view
 * should show, along with the displayed data and an error with its animation flag, alongside the
 * inherited apply onto an LceView.
 */
package com.solrelia.rxmvpandroid.core.persistence.viewstate.base;

import com.solrelia.rxmvpandroid.core.view.LceView;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

public interface LceViewState<D extends EmptyViewModel, E, V extends LceView<D, E>> extends ViewState<V> {

    void setStateShowContent();

    void setStateHideLoading();

    void setStateShowError(E error, boolean animate);

    void setStateShowLoading();

    D getData();

    void setData(D data);

}
