/*
 * A FrameLayout that inflates a layout holding one child view per download or license state of a
 * direction. It shows only the child for the current state and routes clicks to the listener
 * callback for that state. The constructors must read the layout attribute before init inflates
 * it. After that, update sets the item id and the state. Seven State handlers, kept in a map keyed
 * by StateManager.ItemState, pair each child view id with its click action.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.engine.shop.state.StateManager;
import com.mitavik.mobile.lingvolive.utils.CompatUtils;
import com.annimon.stream.Stream;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;

public class DirectionStateView extends FrameLayout {

    /**
     * Set by setAttrs before init inflates it. It falls back to the default direction layout.
     */
    private int mLayoutResId;
    /**
     * Id from the latest update call. It is read at click time and passed to the listener by the
     * two states that request a download.
     */
    private String mId;

    private Map<StateManager.ItemState, State> states = new HashMap<>();

    public DirectionStateView(Context context) {
        super(context);
        // setAttrs has to run before init, because init inflates whatever layout id setAttrs
        // stored.
        setAttrs(context, null);
        init(context);
    }

    public DirectionStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttrs(context, attrs);
        init(context);
    }

    /**
     * With no attributes, or with no layout attribute set, the default layout is used. recycle
     * sits in finally so the TypedArray is released even if reading it throws.
     */
    protected void setAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            mLayoutResId = R.layout.layout_direction_state_view;
        } else {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DirectionStateView, 0, 0);
            try {
                mLayoutResId = a.getResourceId(R.styleable.DirectionStateView_layout, R.layout.layout_direction_state_view);
            } finally {
                a.recycle();
            }
        }
    }

    private void init(Context context) {
        // Inflates into this view itself, so findViewById in makeVisibleCurrentState finds the
        // state children. The layout must contain every id a State returns, or findViewById yields
        // null and setVisibility throws.
        inflate(context, mLayoutResId, this);
        // The handlers are registered after inflation. Their keys decide which children
        // makeVisibleCurrentState toggles.
        states.put(StateManager.ItemState.NOT_DOWNLOADED_NO_LICENSE, new NotLoadedNoLicenseState());
        states.put(StateManager.ItemState.READY_FOR_DOWNLOADING, new ReadyForDownloadingState());
        states.put(StateManager.ItemState.DOWNLOADING, new DownloadingState());
        states.put(StateManager.ItemState.DOWNLOADED_PASSIVE, new DownloadedPassiveState());
        states.put(StateManager.ItemState.DOWNLOADED_ACTIVE, new DownloadedActiveState());
        states.put(StateManager.ItemState.NOT_COMPLETED, new DownloadedNotCompletedState());
        states.put(StateManager.ItemState.UNKNOWN, new UnknownState());
    }

    public void update(String id, StateManager.ItemState state) {
        mId = id;
        moveToState(state);

    }

    /**
     * Updates visibility first, then binds clicks to the handler for the new state.
     */
    private void moveToState(StateManager.ItemState state) {
        makeVisibleCurrentState(state);

        State st = states.get(state);
        // RxView.clicks installs this view's click listener. Each call therefore makes the handler
        // for the latest state the one that receives clicks.
        RxView.clicks(this)
                .subscribe(aVoid -> st.onClick(), Throwable::printStackTrace);
    }

    /**
     * Goes through every registered state, shows the matching child and sets the others to GONE so
     * they take no space. Only the visible child gets the hotspot correction.
     */
    private void makeVisibleCurrentState(StateManager.ItemState state) {
        Stream.of(states.entrySet())
                .forEach(itemStateStateEntry -> {
                    boolean isMatch = itemStateStateEntry.getKey().equals(state);
                    View view = findViewById(itemStateStateEntry.getValue().getResId());
                    view.setVisibility(isMatch ? VISIBLE : GONE);
                    if (isMatch) CompatUtils.correctHotspotPositionOnTouch(view);
                });
    }


    /**
     * May be null. Every handler checks it before calling, so clicks that arrive before
     * setListener are ignored.
     */
    OnLangDirectionStateListener mListener;

    public void setListener(OnLangDirectionStateListener listener) {
        mListener = listener;
    }

    private interface State {
        int getResId();

        void onClick();
    }

    private class NotLoadedNoLicenseState implements State {
        @Override
        public int getResId() {
            return R.id.state_1_not_loaded_no_license;
        }

        @Override
        public void onClick() {
            if (mListener != null) mListener.notLoadedNoLicense();
        }
    }

    private class ReadyForDownloadingState implements State {
        @Override
        public int getResId() {
            return R.id.state_2_ready_for_downloading;
        }

        @Override
        public void onClick() {
            if (mListener != null) mListener.notLoadedHasLicense(mId);
        }
    }

    private class DownloadingState implements State {
        @Override
        public int getResId() {
            return R.id.state_3_downloading;
        }

        @Override
        public void onClick() {
            if (mListener != null) mListener.loading();
        }
    }

    private class DownloadedPassiveState implements State {
        @Override
        public int getResId() {
            return R.id.state_4_downloaded_passive;
        }

        @Override
        public void onClick() {
            if (mListener != null) mListener.loadedHasNoLicense();
        }
    }

    private class DownloadedActiveState implements State {
        @Override
        public int getResId() {
            return R.id.state_5_downloaded_active;
        }

        @Override
        public void onClick() {
            if (mListener != null) mListener.loadedHasLicense();
        }
    }

    private class DownloadedNotCompletedState implements State {
        @Override
        public int getResId() {
            return R.id.state_6_not_completed;
        }

        @Override
        public void onClick() {

            // An incomplete download uses the same callback, with the id, as the
            // ready-for-downloading state.
            if (mListener != null) mListener.notLoadedHasLicense(mId);
        }
    }

    private class UnknownState implements State {
        @Override
        public int getResId() {
            return R.id.state_7_unknown;
        }

        /**
         * Clicks in the unknown state do nothing.
         */
        @Override
        public void onClick() {
        }
    }

    /**
     * One callback per actionable state. Only notLoadedHasLicense receives the item id.
     */
    public interface OnLangDirectionStateListener {
        void notLoadedNoLicense();

        void notLoadedHasLicense(String reqId);

        void loading();

        void loadedHasNoLicense();

        void loadedHasLicense();
    }

}
