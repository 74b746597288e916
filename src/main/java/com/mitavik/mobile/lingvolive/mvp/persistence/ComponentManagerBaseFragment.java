/*
 * Hands each fragment lifecycle step to one ComponentHelper. onCreate finds or builds the
 * component, onResume and onPause attach and detach this fragment, onSaveInstanceState records the
 * component id, and onDestroy lets the helper decide whether the component ends.
 */
package com.mitavik.mobile.lingvolive.mvp.persistence;

import android.os.Bundle;

import com.mitavik.mobile.lingvolive.mvp.persistence.holder.ComponentHelper;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment;

/**
 * Base fragment that keeps its DI component in ComponentHelper, so the presenter survives
 * recreation. Subclasses supply it through createComponent and must implement V; the fragment is
 * the presenter's view between onResume and onPause.
 */
public abstract class ComponentManagerBaseFragment<C extends HasPresenter, V> extends BaseFragment {

    private final ComponentHelper<C, V> mComponentHelper = new ComponentHelper<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createComponent runs only when the holder has nothing for this fragment's id, so it may
        // run once across several recreations.
        mComponentHelper.onCreate(savedInstanceState, getArguments(), this::createComponent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResume() {
        super.onResume();
        // The cast to V is unchecked, so nothing fails here if a subclass does not implement V.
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
        // Saves the id that onCreate reads back after recreation, together with the presenter's
        // own state.
        mComponentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment, not its activity, is passed, so removal without a save also ends the
        // component.
        mComponentHelper.onDestroy(this);
    }

    protected abstract C createComponent();

    public C getComponent() {
        return mComponentHelper.getComponent();
    }
}
