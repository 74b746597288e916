/*
 * Base activity that hands its component's lifecycle to a ComponentHelper. The helper gets
 * creation with the saved state and intent extras, view attach on resume, detach on pause, state
 * saving and destruction. Subclasses supply the component through createComponent, which reaches
 * the helper through a method reference.
 */
package com.solrelia.rxmvpandroid.core.persistence;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solrelia.rxmvpandroid.core.persistence.holder.ComponentHelper;
import com.solrelia.rxmvpandroid.core.view.AbsActivity;
import com.solrelia.rxmvpandroid.core.view.View;

public abstract class ComponentManagerActivity<C extends HasPresenter, V extends View> extends AbsActivity {

    private ComponentHelper<C, V> mComponentHelper = new ComponentHelper<>();
    /**
     * Bound when the activity is constructed, so the helper can call the subclass's
     * createComponent whenever it needs a new component.
     */
    private ComponentCreator<C> mCreator = this::createComponent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mComponentHelper.onCreate(savedInstanceState, getIntent().getExtras(), mCreator);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches this activity as the view, which assumes the concrete subclass implements V.
        mComponentHelper.attachView((V) this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mComponentHelper.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mComponentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mComponentHelper.onDestroy(this);
    }

    protected abstract C createComponent();
}
