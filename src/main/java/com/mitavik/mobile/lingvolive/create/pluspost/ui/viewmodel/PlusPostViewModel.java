/*
 * A view model for the post-type menu, serializable so it can be saved with the view state, which
 * always reports itself as not empty.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel;

import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;
import com.rxmvp.mobile.RxMvpViewModel;

import java.io.Serializable;

/**
 * Model of the post-type menu. The menu's content is its fixed set of buttons, so it is never
 * empty.
 */
@RxMvpViewModel
public class PlusPostViewModel implements EmptyViewModel, Serializable {
    @Override
    public boolean isEmpty() {
        return false;
    }
}
