/*
 * Base presenter whose only state is the view reference: attachView stores it and detachView
 * clears it, so getView shows whether a view is attached now. Work that finishes after detachView
 * must check getView for null.
 */
package com.mitavik.mobile.lingvolive.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Presenter of a view of type T, living across the view's recreation: created once, then
 * attached to and detached from each view instance, and destroyed when the screen ends. The
 * lifecycle methods do nothing beyond keeping the view; subclasses override what they need.
 */
public abstract class Presenter<T> {

    @Nullable
    private T view;

    /**
     * Either bundle may be null.
     */
    public void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void attachView(T view) {
        // Replaces any view still held; nothing checks that the previous one was detached.
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void onDestroy() {
    }

    /**
     * The attached view, or null while none is attached.
     */
    @Nullable
    public T getView() {
        return view;
    }
}
