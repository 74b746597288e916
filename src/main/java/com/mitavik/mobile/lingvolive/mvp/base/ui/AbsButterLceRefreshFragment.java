/*
 * Fragment base for refreshable LCE screens that adds ButterKnife binding, a progress animation,
 * connectivity watching, and snackbar and empty-state display. The host activity is captured on
 * attach, where a connectivity receiver is registered, and both are released on detach. onCreate
 * reads connectivity and builds the progress animation from that activity, so it relies on attach
 * having run first. Views are bound in preSetupViews, the progress animation starts in setupViews,
 * and bindings are released in onDestroyView. Subclasses report their analytics screen on each
 * start and may override onConnectionEstablished.
 */
package com.mitavik.mobile.lingvolive.mvp.base.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.AbsLceRefreshFragment;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

import rx.functions.Action0;

public abstract class AbsButterLceRefreshFragment<C extends HasPresenter,
        M extends EmptyViewModel, E extends Enum<E>,
        V extends LceView<M, E>> extends AbsLceRefreshFragment<C, M, E, V> {

    /**
     * Set in onAttachToContext and cleared in onDetach, so it is null outside that window.
     */
    protected Activity activity;

    private Unbinder mUnbinder;
    /**
     * Connection state sampled once in onCreate; the receiver tests against it.
     */
    private boolean mIsConnected;

    private AnimationDrawable mProgressAnim;
    protected Handler handler;
    /**
     * Calls onConnectionEstablished when a broadcast finds the network up and the fragment was
     * created offline; mIsConnected is set only in onCreate, so that test gives the same answer on
     * every connected broadcast.
     */
    private BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!mIsConnected && NetworkConnectivity.isConnected(context)) {
                onConnectionEstablished();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsConnected = NetworkConnectivity.isConnected(activity);
        mProgressAnim = AnimUtils.getProgressAnimation(activity);
        // A main-looper handler lets subclasses post UI work from other threads.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the analytics screen is reported again each time the fragment
        // starts.
        setScreenGoogleAnalytics();
    }

    protected abstract boolean setScreenGoogleAnalytics();

    @Override
    @TargetApi(23)
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is assumed to be an Activity; any other Context would fail this cast.
        onAttachToContext((Activity) context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 the framework calls both overloads, so this check keeps onAttachToContext,
        // and the receiver registration, from running twice; older platforms call only this one.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(@NonNull Activity activity) {
        this.activity = activity;
        IntentFilter intFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Pairs with the unregister in onDetach, so the receiver listens only while the fragment
        // is attached.
        activity.registerReceiver(mConnectivityReceiver, intFilter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters from the same activity the receiver was registered on, which is why it runs
        // before the field is cleared.
        activity.unregisterReceiver(mConnectivityReceiver);
        activity = null;
    }

    @Override
    protected void preSetupViews(View view) {
        super.preSetupViews(view);
        // Bound here and released in onDestroyView, so the bindings follow the life of the
        // fragment's view.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        // Starts the frame animation on the progress view, which must be an ImageView for
        // getProgressImage's cast.
        AnimUtils.showProgressAnimation(mProgressAnim, getProgressImage());
    }

    private ImageView getProgressImage() {
        return (ImageView) getProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected void showSnackbarNoConnection() {
        // The retry action reruns onRefresh; the no-data snackbar below does the same.
        SnackBarHelper.show(getContentRoot(), R.string.lce_no_connection, R.string.retry, this::onRefresh);
    }

    @Override
    protected void showSnackbarNoData() {
        SnackBarHelper.show(getContentRoot(), R.string.error_no_data, R.string.retry, this::onRefresh);
    }

    @Override
    protected void showNoConnection() {
        // Posted to the UI thread so it can be called from any thread; progress and no-data are
        // hidden first, so only the no-connection state shows as the container fades in.
        getActivity().runOnUiThread(() -> {
            hide(progress);
            hide(noData);
            show(noConnection);
            animationShow(containerLe);
        });
    }

    @Override
    protected void showNoData() {
        // Same steps as showNoConnection with the roles of noData and noConnection swapped.
        getActivity().runOnUiThread(() -> {
            hide(noConnection);
            hide(progress);
            show(noData);
            animationShow(containerLe);
        });

    }

    private void animationShow(@NonNull View view){
        // Clearing a running animation first keeps two fades from overlapping on the same view.
        if (view.getAnimation() != null){
            view.clearAnimation();
        }
        // Fades alpha from 0 to 1 over 250 ms; the view becomes visible as the fade starts, so a
        // hidden container appears fully transparent rather than popping in.
        final AlphaAnimation animation = new AlphaAnimation(0f,1f);
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        // setAnimation attaches the animation without calling start, so it runs when the view is
        // next drawn.
        view.setAnimation(animation);
    }

    protected void runOnUiThread(@NonNull Action0 action) {
        // Actions are dropped silently while detached, since there is no activity to run them.
        if (activity != null) {
            activity.runOnUiThread(action::call);
        }
    }

    /**
     * Empty by default; the connectivity receiver calls it when the network comes back.
     */
    protected void onConnectionEstablished() {

    }
}
