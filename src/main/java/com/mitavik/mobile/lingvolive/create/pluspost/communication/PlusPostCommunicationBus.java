/*
 * Combines the plus-post presenter and view state in one object that implements both
 * PlusPostPresenter and PlusPostView, so a single instance can fill either type. The constructor
 * hands the wrapped presenter and the view state to the base bus.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.communication;

import com.mitavik.mobile.lingvolive.create.pluspost.ui.presenter.PlusPostPresenter;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.view.PlusPostView;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.PlusPostViewModel;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.PlusPostViewState;
import com.solrelia.rxmvpandroid.core.proxy.SelfRestorableLceCommunicationBus;

public class PlusPostCommunicationBus
        extends SelfRestorableLceCommunicationBus<PlusPostViewModel, Object,
        PlusPostView, PlusPostPresenter, PlusPostViewState>
        implements PlusPostPresenter, PlusPostView {

    public PlusPostCommunicationBus(PlusPostPresenter plusPostPresenter, PlusPostViewState plusPostViewState) {
        super(plusPostPresenter, plusPostViewState);
    }
}
