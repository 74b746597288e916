/*
 * Binds the translation post view model, its error type and its view to a storage-backed
 * navigation LCE view state. Each override calls only super, so apply, save and restore behave
 * exactly as in the base class.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.viewmodel;

import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view.CreateTranslationPostView;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.StorageBackedNavigationLceViewStateImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CreateTranslationPostViewState extends StorageBackedNavigationLceViewStateImpl<CreateTranslationPostViewModel, CreateTranslationPostView.CreateTranslationPostError, CreateTranslationPostView> {
    /**
     * The storage goes straight to the base class, which does all reading and writing through it.
     */
    public CreateTranslationPostViewState(ViewStateStorage storage) {
        super(storage);
    }

    @Override
    public void apply(CreateTranslationPostView view) {
        super.apply(view);
    }

    @Override
    protected void save(ObjectOutputStream output) throws IOException {
        super.save(output);
    }

    @Override
    protected void restoreFromBackUp(ObjectInputStream input) throws IOException, ClassNotFoundException {
        super.restoreFromBackUp(input);
    }
}
