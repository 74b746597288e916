package com.mitavik.mobile.lingvolive.create.createaskpost.ui.viewmodel;

import com.mitavik.mobile.lingvolive.create.view.CreateSpinnedPostViewModel;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;
import com.rxmvp.mobile.RxMvpViewModel;

import java.io.Serializable;

/**
 * Form state for a question post; it holds no more than the shared spinned-post fields.
 */
@RxMvpViewModel
public class CreateAskPostViewModel extends CreateSpinnedPostViewModel implements EmptyViewModel, Serializable {
}
