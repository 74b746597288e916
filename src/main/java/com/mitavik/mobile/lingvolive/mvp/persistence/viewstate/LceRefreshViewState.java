package com.mitavik.mobile.lingvolive.mvp.persistence.viewstate;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.mvp.view.LceRefreshView;

/**
 * Lce refresh view storage states
 * @param <D> model type
 * @param <E> error enum type
 * @param <V> view type
 */

public abstract class LceRefreshViewState<D extends Parcelable, E extends Enum<E>, V extends LceRefreshView<D, E>> extends LceViewState<D, E, V> {
    private static final int STATE_ENABLE_SWIPE = 4;
    private static final int STATE_DISABLE_SWIPE = 5;

    private int mSwipeState;

    public LceRefreshViewState() {
        this.mSwipeState = STATE_ENABLE_SWIPE;
    }

    public LceRefreshViewState(Parcel in) {
        super(in);
        // Read after the superclass fields, matching writeToParcel's order.
        this.mSwipeState = in.readInt();
    }

    /**
     * Sets swipe refresh disable state flag for saved view
     */
    public void setStateDisableSwipe() {
        this.mSwipeState = STATE_DISABLE_SWIPE;
    }

    /**
     * Sets swipe refresh enable state flag for saved view
     */
    public void setStateEnableSwipe() {
        this.mSwipeState = STATE_ENABLE_SWIPE;
    }

    /**
     * Restore view state with swipe refresh setting
     * @param view view to restore
     */
    @Override
    public void applyImpl(V view) {
        // Model and loading/error state first, then the swipe setting.
        super.applyImpl(view);

        // A new instance starts enabled; any other value leaves pull-to-refresh untouched.
        if (mSwipeState == STATE_ENABLE_SWIPE) {
            view.enablePullToRefresh();
        } else if (mSwipeState == STATE_DISABLE_SWIPE) {
            view.disablePullToRefresh();
        }
    }

    /**
     * Write ViewState state to parcel
     * @param dest target parcel
     * @param flags parcel flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last, so the parcel constructor must read it last.
        dest.writeInt(this.mSwipeState);
    }

}
