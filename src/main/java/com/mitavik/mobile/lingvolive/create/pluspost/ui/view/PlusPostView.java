/*
 * Declares the view contract for the post-creation menu as an LceView over PlusPostViewModel with
 * Object as its second type argument, and adds no methods.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.ui.view;

import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.PlusPostViewModel;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.rxmvp.mobile.RxMvpView;

@RxMvpView
public interface PlusPostView extends LceView<PlusPostViewModel, Object> {
}
