/*
 * View type for spinner-based create-post screens; it adds no methods.
 */
package com.mitavik.mobile.lingvolive.create.view;

import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

public interface CreateSpinnedPostView<M extends EmptyViewModel, E> extends CreatePostView<M, E> {
}
