/*
 * Adds to the LCE view the single navigateSuccess callback that a creation screen receives once
 * its post exists.
 */
package com.mitavik.mobile.lingvolive.create.view;

import com.solrelia.rxmvpandroid.core.view.LceView;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

/**
 * View of a post-creation screen: an LCE view that is told when the post was created.
 */
public interface CreatePostView<M extends EmptyViewModel, E> extends LceView<M, E> {
    void navigateSuccess();
}
