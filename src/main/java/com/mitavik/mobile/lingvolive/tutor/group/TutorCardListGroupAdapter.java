/*
 * Extends the card list adapter with one extra header item that is inflated from the
 * view_tutor_group_footer layout. Clicking it calls an OnHeaderClickListener supplied by the
 * caller. Each time the header is bound, the adapter checks the selection state and hides the
 * header while multi-select is active. It shows the header again once selection ends, so it never
 * competes with selectable card rows.
 */
package com.mitavik.mobile.lingvolive.tutor.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.sound.OnSoundClickListener;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListAdapter;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.OnTutorListItemListener;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter.AbsTwoStateSelectableViewHolder;

public class TutorCardListGroupAdapter extends TutorCardListAdapter {
    public static final String TAG = "TutorCardListGroupAdapter";

    private final OnHeaderClickListener mOnHeaderClickListener;

    public TutorCardListGroupAdapter(@NonNull Context context,
                                     @Nullable LazyTutorViewModel[] items,
                                     @NonNull OnTutorListItemListener<TutorCardViewModel> onTutorListItemListener,
                                     @NonNull OnSoundClickListener soundClickListener,
                                     @NonNull OnHeaderClickListener onHeaderClickListener,
                                     @NonNull GetCardById getCardById) {
        super(context, items, onTutorListItemListener, soundClickListener, getCardById);
        mOnHeaderClickListener = onHeaderClickListener;
    }

    @Override
    public AbsTwoStateSelectableViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The header row reuses the group footer layout; parent is passed with attachToRoot false
        // so the RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.view_tutor_group_footer, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderView(AbsTwoStateSelectableViewHolder holder, int position) {
        // Chosen again on every bind, so the header's visibility follows the adapter's selection
        // mode each time it is redrawn.
        if (isInSelectableState()) {
            holder.bindSelectableState();
        } else {
            holder.bindDefaultState();
        }
    }

    private class HeaderViewHolder extends AbsTwoStateSelectableViewHolder {

        protected View mView;

        public HeaderViewHolder(View view) {
            super(view);
            mView = view;
            // The whole header view forwards clicks to the listener given in the adapter's
            // constructor.
            mView.setOnClickListener(view1 -> mOnHeaderClickListener.onHeaderClickListener());
        }

        @Override
        @Nullable
        public View getSelectableViewForClick() {
            // No sub-view is offered for selection clicks, since the header is never a selectable
            // item.
            return null;
        }

        @Override
        public void bindSelectableState() {
            // GONE rather than INVISIBLE, so the header takes no space while cards are being
            // selected.
            itemView.setVisibility(View.GONE);
        }

        @Override
        public void bindDefaultState() {
            itemView.setVisibility(View.VISIBLE);
        }

        @Override
        public void updateSelection(boolean selected) {

        }
    }

    public interface OnHeaderClickListener {
        void onHeaderClickListener();
    }

}
