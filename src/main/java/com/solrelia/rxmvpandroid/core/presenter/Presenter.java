/*
 * Declares the lifecycle callbacks of a presenter: created with arguments and saved state, saves
 * state, attaches and detaches a view, destroyed.
 */
package com.solrelia.rxmvpandroid.core.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solrelia.rxmvpandroid.core.view.View;

public interface Presenter<V extends View> {

    void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void attachView(V view);

    void detachView();

    void onDestroy();

}
