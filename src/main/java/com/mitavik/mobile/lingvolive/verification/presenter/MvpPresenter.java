/*
 * Lets a presenter hold a view reference between attach and detach.
 */
package com.mitavik.mobile.lingvolive.verification.presenter;

public interface MvpPresenter<T> {
    void attach(T view);

    void detach();
}
