/*
 * Extends LceView with one callback reporting that a complaint about a post succeeded.
 */
package com.mitavik.mobile.lingvolive.feed.base.ui.view;

import com.solrelia.rxmvpandroid.core.view.LceView;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

public interface CommonPostView
        <M extends EmptyViewModel, E>
        extends LceView<M, E> {

    void navigateComplaintSuccess();

}
