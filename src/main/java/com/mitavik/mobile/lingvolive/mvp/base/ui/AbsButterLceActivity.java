/*
 * Activity base that adds ButterKnife view binding to the library's LCE activity; views are bound
 * after the parent's onCreate and released in onDestroy.
 */
package com.mitavik.mobile.lingvolive.mvp.base.ui;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.AbsLceActivity;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

public abstract class AbsButterLceActivity<C extends HasPresenter,
        M extends EmptyViewModel, E extends Enum<E>,
        V extends LceView<M, E>> extends AbsLceActivity<C, M, E, V> {

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate so that views set up there can be found.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy that follows an onCreate which never reached the bind
        // call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
