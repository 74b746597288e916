/*
 * Tracks one component per screen instance through an id. onCreate draws a random id or reads the
 * saved one, looks it up in the shared ComponentHolder, and only on a miss builds, stores and
 * initialises the component. onCreate must come first, because every other method uses the
 * component it sets. The presenter is then attached and detached with each view, and saves its
 * state along with the id. It is destroyed together with its holder entry once the screen is gone
 * for good.
 */
package com.mitavik.mobile.lingvolive.mvp.persistence.holder;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.mvp.persistence.ComponentCreator;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;

import java.util.UUID;

/**
 * Keeps a screen's DI component in ComponentHolder under an id saved with the instance state, so a
 * recreated screen gets the same component and presenter back. The presenter is created (and gets
 * onCreate) only when the holder has no component for the id.
 */
public class ComponentHelper<C extends HasPresenter, V> {

    /**
     * Fully qualified because the presenter writes its own state into the same bundle.
     */
    private static final String KEY_COMPONENT_ID = "com.mitavik.mobile.lingvolive.mvp.persistence.holder.ComponentHelper.KEY_COMPONENT_ID";

    private String mComponentId;
    private C mComponent;
    /**
     * True only between a save and the next onCreate or attachView; it lets onDestroy(Fragment)
     * tell a removal that may be restored from a final one.
     */
    private boolean mOnSaveInstanceCalled;

    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments, ComponentCreator<C> creator) {
        if (savedInstanceState == null) {
            mComponentId = UUID.randomUUID().toString();
        } else {
            // A saved id the holder no longer knows leads to a new component under that same id,
            // whose presenter gets savedInstanceState to restore from.
            mComponentId = savedInstanceState.getString(KEY_COMPONENT_ID);
        }
        // Reset so a save made by an earlier instance does not count for this one.
        mOnSaveInstanceCalled = false;
        mComponent = ComponentHolder.getInstance().getComponent(mComponentId);
        if (mComponent == null) {
            mComponent = creator.create();
            ComponentHolder.getInstance().putComponent(mComponentId, mComponent);
            // Runs only for a newly built component; a reused presenter keeps its state and is not
            // created again.
            mComponent.getPresenter().onCreate(arguments, savedInstanceState);
        }
    }

    public void attachView(V view) {
        // A view attached after a save means the screen is in use again, so a later removal counts
        // as final.
        mOnSaveInstanceCalled = false;
        mComponent.getPresenter().attachView(view);
    }

    public void detachView() {
        mComponent.getPresenter().detachView();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_COMPONENT_ID, mComponentId);
        // The presenter shares the bundle with the id written just before.
        mComponent.getPresenter().onSaveInstanceState(outState);
        mOnSaveInstanceCalled = true;
    }

    /**
     * The component is dropped only when the activity finishes; a configuration change keeps it.
     */
    public void onDestroy(Activity activity) {
        if (activity.isFinishing()) {
            destroyComponent();
        }
    }

    /**
     * The component is dropped when the activity finishes, or when the fragment is removed
     * without its state saved, since a saved fragment may come back.
     */
    public void onDestroy(Fragment fragment) {
        Activity activity = fragment.getActivity();
        // Example: a fragment popped from the back stack while its activity lives has isRemoving
        // true and, with no save since its last resume, loses its component. One that was saved
        // first keeps it. A null activity leaves only the second test.
        if ((activity != null && activity.isFinishing()) || (fragment.isRemoving() && !mOnSaveInstanceCalled)) {
            destroyComponent();
        }
    }

    public C getComponent() {
        return mComponent;
    }

    private void destroyComponent() {
        ComponentHolder.getInstance().remove(mComponentId);
        // The holder entry goes first, so a lookup during the presenter's teardown already misses.
        mComponent.getPresenter().onDestroy();
    }
}
