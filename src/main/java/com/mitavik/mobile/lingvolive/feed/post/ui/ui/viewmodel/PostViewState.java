/*
 * Extends the storage-backed LCE view state with three pending one-shot events: comment added,
 * comment removed and liked. Each setter raises a flag and persists the state at once through
 * save(). apply replays the raised flags on the view after the base state and then lowers them.
 * The save and restore pair writes the flags after the base class data.
 */
package com.mitavik.mobile.lingvolive.feed.post.ui.ui.viewmodel;

import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostView;
import com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.PostViewModel;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.StorageBackedNavigationLceViewStateImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PostViewState extends StorageBackedNavigationLceViewStateImpl<PostViewModel, PostView.PostError, PostView> {

    private boolean STATE_STATECOMMENTADDED = false;
    private boolean STATE_STATECOMMENTREMOVED = false;
    private boolean STATE_STATELIKED = false;

    public PostViewState(ViewStateStorage storage) {
        super(storage);
    }

    public void setstateCommentAdded(){
        STATE_STATECOMMENTADDED = true;
        save();
    }

    public void setstateCommentRemoved(){
        STATE_STATECOMMENTREMOVED = true;
        save();
    }

    public void setstateLiked(){
        STATE_STATELIKED = true;
        save();
    }

    /**
     * Flags are cleared after replay so each event reaches a view only once; the base state is
     * applied first so the view has its content before the event arrives.
     */
    @Override
    public void apply(PostView view) {
        super.apply(view);

        if (STATE_STATECOMMENTADDED) {
            view.stateCommentAdded();
            STATE_STATECOMMENTADDED = false;
        }

        if (STATE_STATECOMMENTREMOVED) {
            view.stateCommentRemoved();
            STATE_STATECOMMENTREMOVED = false;
        }

        if (STATE_STATELIKED) {
            view.stateLiked();
            STATE_STATELIKED = false;
        }
    }

    /**
     * The three Booleans are written after the base data and in the same order restoreFromBackUp
     * reads them back; changing either order breaks restoring.
     */
    @Override
    protected void save(ObjectOutputStream outputStream) throws IOException {
        super.save(outputStream);
        outputStream.writeObject(STATE_STATECOMMENTADDED);
        outputStream.writeObject(STATE_STATECOMMENTREMOVED);
        outputStream.writeObject(STATE_STATELIKED);
    }

    @Override
    protected void restoreFromBackUp(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
        super.restoreFromBackUp(inputStream);
        STATE_STATECOMMENTADDED = (Boolean) inputStream.readObject();
        STATE_STATECOMMENTREMOVED = (Boolean) inputStream.readObject();
        STATE_STATELIKED = (Boolean) inputStream.readObject();
    }
}
