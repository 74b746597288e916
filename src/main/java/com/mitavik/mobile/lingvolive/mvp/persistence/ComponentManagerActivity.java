/*
 * Base activity that hands a DI component's lifecycle to a ComponentHelper, giving it the intent
 * extras and a creator that calls the subclass's createComponent. The activity is attached as the
 * view type V on every resume and detached on every pause.
 */
package com.mitavik.mobile.lingvolive.mvp.persistence;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.mvp.persistence.holder.ComponentHelper;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

public abstract class ComponentManagerActivity<C extends HasPresenter, V> extends BaseActivity {

    private ComponentHelper<C, V> mComponentHelper = new ComponentHelper<>();

    private ComponentCreator<C> mCreator = this::createComponent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mComponentHelper.onCreate(savedInstanceState, getIntent().getExtras(), mCreator);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unchecked cast, so the subclass must implement V.
        mComponentHelper.attachView((V)this);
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

    public C getComponent() {
        return mComponentHelper.getComponent();
    }

}
