/*
 * Declares the load-content-error view contract for the toolbar, whose content is a
 * ToolbarViewModel.
 */
package com.mitavik.mobile.lingvolive.tutor.main.ui.view.toolbar;

import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.mitavik.mobile.lingvolive.tutor.main.ui.viewmodel.ToolbarViewModel;

public interface ToolbarView extends LceView<ToolbarViewModel, ToolbarView.ToolbarError> {
    /**
     * Declares no constants, so null is its only value.
     */
    enum ToolbarError {

    }
}
