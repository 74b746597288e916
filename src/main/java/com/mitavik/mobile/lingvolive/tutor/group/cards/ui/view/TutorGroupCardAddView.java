/*
 * The contract the presenter talks to. It combines loading, content and error states from
 * LceRefreshView, the three outcomes from TutorGroupCardAddCallback, and selection from
 * MultiSelectableView.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.ui.view;

import com.mitavik.mobile.lingvolive.mvp.view.LceRefreshView;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.presenter.TutorGroupCardAddCallback;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.viewmodel.TutorGroupCardAddViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.view.MultiSelectableView;

public interface TutorGroupCardAddView
        extends LceRefreshView<TutorGroupCardAddViewModel, TutorGroupCardAddView.Errors>, TutorGroupCardAddCallback, MultiSelectableView {

    /**
     * Error kinds that handleError passes to ViewErrorHandlingUtils.
     */
    enum Errors {
        DATA,
        NO_AUTH,
        GENERAL
    }
}
