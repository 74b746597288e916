/*
 * Keeps one presenter per screen by giving the screen an id and looking it up in the
 * PresenterHolder singleton. The id is a random UUID on first creation and the saved one on
 * recreation. The presenter's own onCreate runs only when the holder has just built it, so a
 * rotation reuses the live presenter and its state. The presenter is removed from the holder on
 * destroy when the activity finishes, or when the fragment is removed without a state save.
 */
package com.mitavik.mobile.lingvolive.mvp.legacy.persistence.holder;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;

import java.util.UUID;

public class PresenterHelper<T, R extends Presenter<T>> {

    private static final String KEY_IDENTIFIER = "identifier";

    private String mScreenId;
    private R mPresenter;
    /**
     * Set once state is saved while a presenter exists, and cleared in onStart and on restore;
     * onDestroy keeps the presenter in the holder while it is set.
     */
    private boolean mOnSaveInstanceCalled;

    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Class<? extends Presenter<T>> presenterClass, @Nullable Bundle arguments) {
        if (savedInstanceState == null) {
            mScreenId = UUID.randomUUID().toString();
        } else {
            mScreenId = savedInstanceState.getString(KEY_IDENTIFIER);
            mOnSaveInstanceCalled = false;
        }
        PresenterHolder.PresenterWrapper<T> presenterWrapper = PresenterHolder.getInstance().getPresenter(mScreenId, presenterClass);
        mPresenter = (R) presenterWrapper.presenter;
        // Example: after a rotation the holder still has the id, so wasCreated is false and
        // onCreate is skipped; if the holder has lost the id, a new presenter is built and
        // receives the saved bundle.
        if(presenterWrapper.wasCreated) {
            if (PreferencesUtils.getLogger(LingvoLiveApplication.getContext()) && savedInstanceState != null) {
                Logger.d("model", "Fragment recreated by system - restoring viewmodel");
            }
            mPresenter.onCreate(arguments, savedInstanceState);
        }
    }

    public void attachView(@NonNull T view) {
        if (mPresenter == null) return;
        mPresenter.attachView(view);
    }

    public void onDestroyView(@NonNull Fragment fragment) {
        if (mPresenter == null) return;
        mPresenter.detachView();
        if ((fragment.getActivity() != null) && fragment.getActivity().isFinishing()) {
            removePresenter();
        }
    }

    public void onDestroy(@NonNull Fragment fragment) {
        if (mPresenter == null) return;
        if (fragment.getActivity().isFinishing()) {
            removePresenter();
            mPresenter.onDestroy();
        } else if (fragment.isRemoving() && !mOnSaveInstanceCalled) {
            removePresenter();
            mPresenter.onDestroy();
        }
    }

    public void onStop() {
        if (mPresenter == null) return;
    }

    public void onStart() {
        mOnSaveInstanceCalled = false;
        if (mPresenter == null) return;
    }

    @Nullable
    public R getPresenter() {
        return mPresenter;
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(KEY_IDENTIFIER, mScreenId);
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
            mOnSaveInstanceCalled = true;
        }
    }

    private void removePresenter() {
        PresenterHolder.getInstance().remove(mScreenId);
    }
}
