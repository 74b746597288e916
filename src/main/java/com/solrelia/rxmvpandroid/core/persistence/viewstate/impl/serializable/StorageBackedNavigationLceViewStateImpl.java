/*
 * Keeps a screen's loading, content or error state, its data and its queued navigation, and
 * mirrors each change into a ViewStateStorage. Every setter and addToPending rewrites the whole
 * state through save(), which hands save(ObjectOutputStream) to the storage. restore() reads the
 * state back through restoreFromBackUp in the same field order. apply replays the kept state onto
 * a newly attached view and empties the navigation queue, and clean resets the fields and tells
 * the storage to clean up.
 */
package com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable;

import android.util.Log;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.base.LceViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.base.NavigationViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.base.SelfRestorableViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorType;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorTypes;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;
import com.solrelia.rxmvpandroid.core.utils.lambda.Action1;
import com.solrelia.rxmvpandroid.core.utils.lambda.Action2;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Loading/content/error state with its data and the navigation queued while no view was attached.
 * Every change is written to the storage, so restore() brings the state back after the process
 * was killed. Data, error and queued navigation must be Serializable.
 */
public class StorageBackedNavigationLceViewStateImpl<D extends EmptyViewModel, E, V extends LceView<D, E>>
        implements LceViewState<D, E, V>, NavigationViewState<V, Serializable>, SelfRestorableViewState {

    private static final String TAG = "StorageBackedViewState";

    /**
     * STATE_NONE means nothing has been reported yet; apply then shows only the data, if there is
     * any.
     */
    private static final int STATE_NONE = -1;
    private static final int STATE_SHOW_CONTENT = 0;
    private static final int STATE_SHOW_LOADING = 1;
    private static final int STATE_SHOW_ERROR = 2;

    private final ViewStateStorage mStorage;

    private int mCurrentState = STATE_NONE;
    private E mError;
    private D mData;
    /**
     * Not final, because restoreFromBackUp replaces it with the list read from storage.
     */
    private ArrayList<PendingNavigation<V>> mPendingNavigation = new ArrayList<>();

    public StorageBackedNavigationLceViewStateImpl(ViewStateStorage storage) {
        mStorage = storage;
    }

    /**
     * Data first, shown unless a load still runs (loading stands until the data arrives), then
     * loading or error over it, then the queued navigation, which runs once.
     */
    @Override
    public void apply(V view) {
        if (mData != null) {
            view.setData(mData);
            if (mCurrentState != STATE_SHOW_LOADING) {
                view.hideLoading();
                view.showContent();
            }
        }
        switch (mCurrentState) {
            case STATE_SHOW_LOADING:
                view.showLoading();
                break;
            case STATE_SHOW_ERROR:
                view.showError(mError);
                break;
        }
        if (!mPendingNavigation.isEmpty()) {
            // The queue is copied, cleared and saved empty before any action runs, so each action
            // runs once, even if it queues new navigation or the process dies while it runs.
            List<PendingNavigation<V>> pending = new ArrayList<>(mPendingNavigation);
            mPendingNavigation.clear();
            save();
            for (PendingNavigation<V> navigation : pending) {
                navigation.apply(view);
            }
        }
    }

    @Override
    public void setStateShowContent() {
        mCurrentState = STATE_SHOW_CONTENT;
        mError = null;
        save();
    }

    /**
     * An error outlives hiding the loading indicator.
     */
    @Override
    public void setStateHideLoading() {
        // e.g. showError followed by hideLoading keeps STATE_SHOW_ERROR, while showLoading
        // followed by hideLoading becomes STATE_SHOW_CONTENT.
        if (mCurrentState != STATE_SHOW_ERROR) {
            mCurrentState = STATE_SHOW_CONTENT;
            save();
        }
    }

    /**
     * ONE_SHOT errors are shown once and not kept, so a restored view does not show them again.
     */
    @Override
    public void setStateShowError(E error, boolean animate) {
        // A one-shot error changes neither the current state nor the stored error, so a screen
        // that was loading stays loading.
        if (!isOneShot(error)) {
            mError = error;
            mCurrentState = STATE_SHOW_ERROR;
            save();
        }
    }

    @Override
    public void setStateShowLoading() {
        mCurrentState = STATE_SHOW_LOADING;
        save();
    }

    @Override
    public D getData() {
        return mData;
    }

    @Override
    public void setData(D data) {
        mData = data;
        save();
    }

    @Override
    public void addToPending(Action1<V> action) {
        // Each PendingNavigation fills exactly one of its two action fields; this one holds the
        // form without data.
        mPendingNavigation.add(new PendingNavigation<>(action, null, null));
        save();
    }

    @Override
    public <S extends Serializable> void addToPending(Action2<V, S> action, S data) {
        // The cast lets one list hold actions for any Serializable type; the data is stored beside
        // the action and handed back to it in PendingNavigation.apply.
        mPendingNavigation.add(new PendingNavigation<>(null, (Action2<V, Serializable>) action, data));
        save();
    }

    @Override
    public void restore() {
        // A failed read is logged, and the fields keep whatever was read before the failure, since
        // restoreFromBackUp assigns them one at a time.
        mStorage.restore(in -> {
            try {
                restoreFromBackUp(in);
            } catch (IOException | ClassNotFoundException e) {
                Log.e(TAG, "Can't restore view state", e);
            }
        });
    }

    @Override
    public void clean() {
        // Fields are reset in memory and the storage is told to clean up; nothing is saved again
        // until the next change.
        mCurrentState = STATE_NONE;
        mError = null;
        mData = null;
        mPendingNavigation.clear();
        mStorage.cleanUp();
    }

    /**
     * Subclasses that add fields write them after calling super, and read them back in the same
     * order in restoreFromBackUp.
     */
    protected void save(ObjectOutputStream out) throws IOException {
        // The write order here is the read order in restoreFromBackUp; changing one without the
        // other breaks the restoring of state stored earlier.
        out.writeInt(mCurrentState);
        out.writeObject(mError);
        out.writeObject(mData);
        out.writeObject(mPendingNavigation);
    }

    @SuppressWarnings("unchecked")
    protected void restoreFromBackUp(ObjectInputStream in) throws IOException, ClassNotFoundException {
        mCurrentState = in.readInt();
        mError = (E) in.readObject();
        mData = (D) in.readObject();
        mPendingNavigation = (ArrayList<PendingNavigation<V>>) in.readObject();
    }

    /**
     * Writes the whole state to the storage; called on every change.
     */
    protected void save() {
        // An IOException is logged, not thrown, so after a failed write the memory state is
        // current but the stored copy may be stale.
        mStorage.save(out -> {
            try {
                save(out);
            } catch (IOException e) {
                Log.e(TAG, "Can't save view state", e);
            }
        });
    }

    /**
     * Only enum errors can be one-shot: the constant's field is looked up by name and its
     * ErrorType annotation checked; any other error, or a constant without the annotation, counts
     * as lasting.
     */
    private boolean isOneShot(E error) {
        if (!(error instanceof Enum)) {
            return false;
        }
        Enum<?> value = (Enum<?>) error;
        try {
            ErrorType annotation = value.getDeclaringClass().getField(value.name()).getAnnotation(ErrorType.class);
            return annotation != null && annotation.type() == ErrorTypes.ONE_SHOT;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }

    /**
     * Holds either a plain action or an action with its data; apply uses the plain one when it is
     * set.
     */
    private static class PendingNavigation<V> implements Serializable {

        private final Action1<V> mAction;
        private final Action2<V, Serializable> mActionWithData;
        private final Serializable mData;

        PendingNavigation(Action1<V> action, Action2<V, Serializable> actionWithData, Serializable data) {
            mAction = action;
            mActionWithData = actionWithData;
            mData = data;
        }

        void apply(V view) {
            if (mAction != null) {
                mAction.apply(view);
            } else {
                // Reached for entries made by addToPending with data, where mAction is null.
                mActionWithData.invoke(view, mData);
            }
        }
    }
}
