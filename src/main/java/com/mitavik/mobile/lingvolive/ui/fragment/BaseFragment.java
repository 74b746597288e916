/*
 * Sets up the shared lifecycle for the app's fragments. onAttach records the host activity and
 * registers a connectivity receiver, which onDetach removes. onCreate injects services from the
 * application graph and fixes the identifier. onViewCreated binds views before subclasses set them
 * up. Work tagged with the identifier is dropped in onStop, and callbacks queued through post or
 * postDelayed are dropped in onDestroy. Subclasses give the layout through getViewResId and
 * override the empty hooks for typeface, analytics and connection changes. Because activity is
 * null outside attach and detach, code that may run after detach must check it.
 */
package com.mitavik.mobile.lingvolive.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Base for the app's fragments. It injects the shared services, keeps the host activity while
 * attached, follows connectivity while attached, inflates getViewResId and binds ButterKnife views
 * before setupViews runs.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Prefixed with the class's full name so it cannot clash with keys that subclasses put in the
     * same bundle.
     */
    private static final String IDENTIFIER_KEY = "com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment.IDENTIFIER_KEY";

    /**
     * These are filled from the application graph in onCreate. onAttach and onAttachToContextImpl
     * run before that, so all three are still null there.
     */
    @Inject
    protected IHttpEngine mHttpEngine;
    @Inject
    protected AuthData authData;
    @Inject
    protected GAnalytics analytics;

    /**
     * The host activity, set on attach and null after detach.
     */
    protected Activity activity;

    /**
     * Tags this screen's HttpEngine work, e.g. "LoginFragment:<uuid>"; kept across recreation and
     * cancelled in onStop.
     */
    protected String identifier;

    /**
     * Set by preSetupViews and released in onDestroyView; it is null while no view is bound, which
     * onDestroyView checks.
     */
    private Unbinder mUnbinder;
    /**
     * Main-looper handler made in onCreate; post and postDelayed use it, so calling them before
     * onCreate throws NullPointerException.
     */
    private Handler mHandler;
    private Thread mUiThread;
    /**
     * Last known connectivity, seeded on attach, so a broadcast that reports the state already
     * known calls neither hook.
     */
    private boolean mIsConnected;

    private final BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isConnected = NetworkConnectivity.isConnected(context);
            // Only a change from the stored state calls a hook. For example, two "connected"
            // broadcasts in a row give a single onConnectionEstablished.
            if (isConnected != mIsConnected) {
                mIsConnected = isConnected;
                if (isConnected) {
                    onConnectionEstablished();
                } else {
                    onConnectionLost();
                }
            }
        }
    };

    @Override
    @TargetApi(23)
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; any other Context throws ClassCastException.
        onAttachToContext((Activity) context);
    }

    /**
     * Below API 23 only this variant is called; from 23 on onAttach(Context) has done the work.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 on, onAttach(Context) does the attach work itself, so skipping it here keeps
        // the receiver from being registered twice when both variants run.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
    }

    private void onAttachToContext(@NonNull Activity activity) {
        this.activity = activity;
        mIsConnected = NetworkConnectivity.isConnected(activity);
        // Unregistered in onDetach.
        activity.registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs last, so subclasses see activity already set and the receiver already registered.
        onAttachToContextImpl(activity);
    }

    /**
     * Hook for subclasses that need the host activity on attach.
     */
    protected void onAttachToContextImpl(@NonNull Activity activity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LingvoLiveApplication.app().getGraph().inject(this);
        if (savedInstanceState == null) {
            // A fresh tag is the simple class name plus a random UUID, so two instances of the
            // same screen get different tags and one's onStop leaves the other's work alone.
            identifier = String.format("%s:%s", getClass().getSimpleName(), UUID.randomUUID().toString());
        } else {
            // On recreation the saved tag is reused, so work started before the configuration
            // change keeps the same tag.
            identifier = savedInstanceState.getString(IDENTIFIER_KEY);
        }
        // Both are bound to the main looper whatever thread runs onCreate.
        mHandler = new Handler(Looper.getMainLooper());
        mUiThread = Looper.getMainLooper().getThread();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(getViewResId(), container, false);
    }

    /**
     * Order: preSetupViews binds the ButterKnife views, then setupViews runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preSetupViews(view);
        setupViews(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen from another activity reports it again.
        setScreenGoogleAnalytics();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart does not restart the work cancelled here, so a subclass that needs it again must
        // issue it again on start or resume.
        HttpEngine.removeRunnables(identifier);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(IDENTIFIER_KEY, identifier);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Views are unbound when the view is destroyed while the fragment lives on; a later
            // onViewCreated binds the new tree anew.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null token matches every pending callback, so nothing queued by post or postDelayed
        // runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters on the same activity the receiver was registered on, which is why activity
        // is cleared only afterwards.
        activity.unregisterReceiver(mConnectivityReceiver);
        activity = null;
    }

    protected abstract int getViewResId();

    protected void preSetupViews(View rootView) {
        // Binds the annotated fields of the runtime subclass. An override that skips super leaves
        // those fields unset and mUnbinder null.
        mUnbinder = ButterKnife.bind(this, rootView);
    }

    protected void setupViews(View rootView) {
        // Subclasses that call super get setTypeface applied before their own setup.
        setTypeface(rootView);
    }

    protected void setTypeface(View rootView) {
    }

    /**
     * Reports the screen to analytics on every start; returns whether it was reported.
     */
    protected boolean setScreenGoogleAnalytics() {
        return false;
    }

    protected void onConnectionEstablished() {
    }

    protected void onConnectionLost() {
    }

    /**
     * True while attached and shown.
     */
    protected boolean checkVisible() {
        // A true result also means activity is non-null.
        return activity != null && isVisible();
    }

    public boolean isInForeground() {
        // False when detached or when the host is not a BaseActivity.
        return activity instanceof BaseActivity && ((BaseActivity) activity).isInForeground();
    }

    /**
     * Runs at once on the UI thread, otherwise queued on the main looper.
     */
    protected void post(@NonNull Runnable runnable) {
        // On the main thread the runnable runs before post returns. From another thread it is
        // queued, and a queued runnable never runs after onDestroy clears the queue.
        if (Thread.currentThread() == mUiThread) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    protected void postDelayed(@NonNull Runnable runnable, int delay) {
        // Always queued, even on the main thread; delay is in milliseconds.
        mHandler.postDelayed(runnable, delay);
    }

    /**
     * Finishes the host with BaseActivity's closing animation.
     */
    public void finishAnimated() {
        // Hosts that are not BaseActivity just finish, without the animation; when detached
        // nothing happens.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).finishAnimated();
        } else if (activity != null) {
            activity.finish();
        }
    }
}
