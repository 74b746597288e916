/*
 * Card list adapter whose header row is a WordsDashboard view driven by the given presenter.
 * Items, click handling, sound playback and card lookup are all left to the parent adapter through
 * its constructor. The header's view holder ignores selection: its bind and update hooks are empty
 * and it returns no view for selection clicks.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.sound.OnSoundClickListener;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard.WordsDashboard;
import com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard.WordsDashboardPresenter;
import com.mitavik.mobile.lingvolive.tutor.main.OnTutorListItemListener;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter.AbsTwoStateSelectableViewHolder;

public class HeaderTutorCardListAdapter extends TutorCardListAdapter {
    /**
     * Passed to every WordsDashboard this adapter creates.
     */
    private WordsDashboardPresenter mWordsDashboardPresenter;

    public HeaderTutorCardListAdapter(@NonNull Context context,
                                      @Nullable LazyTutorViewModel[] itemArray,
                                      @NonNull OnTutorListItemListener<TutorCardViewModel> itemListener,
                                      @NonNull OnSoundClickListener soundClickListener,
                                      @NonNull GetCardById getCardById,
                                      @NonNull WordsDashboardPresenter wordsDashboardPresenter) {
        super(context, itemArray, itemListener, soundClickListener, getCardById);
        mWordsDashboardPresenter = wordsDashboardPresenter;
    }

    @Override
    public AbsTwoStateSelectableViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // A new dashboard is built for each header holder the adapter creates, using the parent's
        // context field.
        WordsDashboard wordsDashboard = new WordsDashboard(context, mWordsDashboardPresenter);
        return new HeaderViewHolder(wordsDashboard);
    }

    @Override
    public void onBindHeaderView(AbsTwoStateSelectableViewHolder absTwoStateSelectableViewHolder, int position) {
        // Only the parent's binding runs; nothing here binds dashboard-specific data.
        super.onBindHeaderView(absTwoStateSelectableViewHolder, position);
    }

    /**
     * An inner class of the adapter; its empty hooks mean edit mode and selection changes leave
     * the header unchanged.
     */
    private class HeaderViewHolder extends AbsTwoStateSelectableViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindSelectableState() {
        }

        @Override
        public void bindDefaultState() {
        }

        @Nullable
        @Override
        public View getSelectableViewForClick() {
            // Null means the header offers no view for selection clicks.
            return null;
        }

        @Override
        public void updateSelection(boolean isSelected) {
        }
    }

}
