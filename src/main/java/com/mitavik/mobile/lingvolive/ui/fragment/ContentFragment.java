/*
 * Acts as its presenter's content view under a component manager: it stores what setData gives and
 * inflates getContentResId as its whole layout. hasData tells whether a non-null value has been
 * set.
 */
package com.mitavik.mobile.lingvolive.ui.fragment;

import com.mitavik.mobile.lingvolive.mvp.persistence.ComponentManagerBaseFragment;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.ContentView;

/**
 * Component-managed fragment that is its presenter's content view: no loading or error states,
 * its layout is the content layout itself.
 */
public abstract class ContentFragment<C extends HasPresenter, M, V extends ContentView<M>>
        extends ComponentManagerBaseFragment<C, V>
        implements ContentView<M> {

    /**
     * Last value passed to setData; null until then.
     */
    protected M data;

    @Override
    protected int getViewResId() {
        return getContentResId();
    }

    protected abstract int getContentResId();

    public boolean hasData() {
        return data != null;
    }

    @Override
    public void setData(M data) {
        this.data = data;
    }
}
