/*
 * The host Activity is kept in a field so that onCreate can build the progress animation from it,
 * and onAttach runs before onCreate. Views bound in preSetupViews stay valid until onDestroyView
 * unbinds them. Subclasses implement setScreenGoogleAnalytics, which runs on every start, and may
 * override setTypeface.
 */
package com.mitavik.mobile.lingvolive.mvp.base.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.AbsLceFragment;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

/**
 * LCE fragment base without pull-to-refresh: keeps the host activity while attached, binds views
 * in preSetupViews, runs the progress animation and reports the screen on start.
 */
public abstract class AbsButterLceFragment<C extends HasPresenter,
        M extends EmptyViewModel, E,
        V extends LceView<M, E>> extends AbsLceFragment<C, M, E, V> {

    /**
     * Null before onAttach and after onDetach, which is why finishAnimated checks it.
     */
    protected Activity activity;

    private Unbinder mUnbinder;
    private AnimationDrawable mProgressAnim;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressAnim = AnimUtils.getProgressAnimation(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The boolean it returns is ignored here.
        setScreenGoogleAnalytics();
    }

    protected abstract boolean setScreenGoogleAnalytics();

    @Override
    @TargetApi(23)
    public void onAttach(Context context) {
        // The framework uses this overload on API 23 and later, and the context is cast to
        // Activity, so a host that is not an Activity would throw ClassCastException.
        super.onAttach(context);
        activity = (Activity) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this overload fills the field; from 23 on, onAttach(Context) has already
        // done it.
        if (Build.VERSION.SDK_INT < 23) {
            this.activity = activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to a host it has left; any code run after
        // detach sees null.
        activity = null;
    }

    @Override
    protected void preSetupViews(View view) {
        super.preSetupViews(view);
        // The unbinder is kept so onDestroyView can release the bindings for this view.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        // getProgress is cast to ImageView, so every subclass layout's progress view must be an
        // ImageView.
        AnimUtils.showProgressAnimation(mProgressAnim, (ImageView) getProgress());
        setTypeface(rootView);
    }

    /**
     * Empty hook called at the end of setupViews with the root view; subclasses override it to
     * style their text.
     */
    protected void setTypeface(@NonNull View rootView) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Still null if bind never ran for this fragment.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Finishes the host with BaseActivity's closing animation.
     */
    protected void finishAnimated() {
        // A BaseActivity host finishes with its animation and any other host finishes plainly.
        // When detached (activity null) nothing happens.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).finishAnimated();
        } else if (activity != null) {
            activity.finish();
        }
    }
}
