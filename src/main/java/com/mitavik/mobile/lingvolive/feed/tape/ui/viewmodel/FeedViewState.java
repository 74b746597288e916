/*
 * Persists and restores the feed screen's state by plugging FeedViewModel, the feed error type and
 * FeedView into a storage-backed view-state base class that receives its storage through the
 * constructor.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel;

import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedView;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.StorageBackedNavigationLceViewStateImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FeedViewState extends StorageBackedNavigationLceViewStateImpl<FeedViewModel, FeedView.FeedError, FeedView> {

    public FeedViewState(ViewStateStorage viewStateStorage) {
        super(viewStateStorage);
    }

    /**
     * The three overrides only call super and add no behaviour; they are hooks where feed-specific
     * saving or restoring would go.
     */
    @Override
    public void apply(FeedView view) {
        super.apply(view);
    }

    @Override
    protected void save(ObjectOutputStream objectOutputStream) throws IOException {
        super.save(objectOutputStream);
    }

    @Override
    protected void restoreFromBackUp(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        super.restoreFromBackUp(objectInputStream);
    }
}
