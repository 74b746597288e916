/*
 * Holds the add-cards screen's loading, content, error and pull-to-refresh state together with its
 * model, using LceRefreshViewState. The bus saves it into a Bundle and applies it to each view it
 * attaches. Applying it adds one step to the base replay: the selection count is refreshed while
 * in edit mode.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.ui.view_state;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.mvp.persistence.viewstate.LceRefreshViewState;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.view.TutorGroupCardAddView;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.viewmodel.TutorGroupCardAddViewModel;

public class TutorGroupCardAddViewState extends LceRefreshViewState<TutorGroupCardAddViewModel, TutorGroupCardAddView.Errors, TutorGroupCardAddView> {

    public TutorGroupCardAddViewState() {
    }

    /**
     * All fields are read back by the base class; this subclass adds none of its own.
     */
    protected TutorGroupCardAddViewState(Parcel in) {
        super(in);
    }

    /**
     * Required so that getParcelable in the bus's onCreate can rebuild this exact type from the
     * saved bundle.
     */
    public static final Parcelable.Creator<TutorGroupCardAddViewState> CREATOR = new Parcelable.Creator<TutorGroupCardAddViewState>() {
        @Override
        public TutorGroupCardAddViewState createFromParcel(Parcel in) {
            return new TutorGroupCardAddViewState(in);
        }

        @Override
        public TutorGroupCardAddViewState[] newArray(int size) {
            return new TutorGroupCardAddViewState[size];
        }
    };

    @Override
    public void applyImpl(TutorGroupCardAddView component) {
        // The base replay runs first, so the count update below works against the restored model;
        // a null model is skipped.
        super.applyImpl(component);
        // Refresh the selection count while in edit mode
        if (mModel != null && mModel.isInEditMode()) {
            component.updateNumberOfItemsSelected();
        }
    }
}
