/*
 * View contract to show content or an error, receive data and start loading.
 */
package com.solrelia.rxmvpandroid.core.view;

import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

public interface CeView<D extends EmptyViewModel, E> extends View {

    void showContent();

    void showError(E error);

    void setData(D data);

    void loadData();
}
