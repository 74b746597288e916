/*
 * Feeds a RecyclerView grid of tutor groups with multi-selection. Each item arrives as a lazy view
 * model holding only an id, and each bind looks up the stored group by that id, maps it to a
 * TutorGroupViewModel and fills a card. An optional header row holds the add-group card, which is
 * disabled in selectable state and enabled in default state. Click and long-click listeners on
 * group cards are attached when a card enters its default state, and they read the adapter
 * position at the moment of the click.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupViewModel;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.mapper.TutorGroupListMapper;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.widget.AddTutorGroupCardView;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.GetGroupById;
import com.mitavik.mobile.lingvolive.tutor.main.OnTutorListItemListener;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter.AbsTwoStateSelectableViewHolder;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter.MultiSelectableRecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;

public class TutorGroupListAdapter extends MultiSelectableRecyclerViewAdapter<LazyTutorViewModel, AbsTwoStateSelectableViewHolder> {

    /**
     * Resolves a lazy item's id to its stored group on every bind, so it is the source of all card
     * contents.
     */
    private final GetGroupById mGetGroupById;
    /**
     * Receives taps and long-presses on group cards, together with the adapter position current
     * when the event fires.
     */
    private final OnTutorListItemListener<TutorGroupViewModel> mItemEventListener;
    /**
     * Handed to the header card built in onCreateHeaderViewHolder.
     */
    private final AddTutorGroupCardView.OnAddTutorGroupCardViewListener mAddTutorGroupCardViewListener;

    public TutorGroupListAdapter(@NonNull Context context,
                                 @Nullable LazyTutorViewModel[] arr,
                                 @NonNull AddTutorGroupCardView.OnAddTutorGroupCardViewListener headerListener,
                                 @NonNull OnTutorListItemListener<TutorGroupViewModel> eventListener,
                                 @NonNull GetGroupById getGroupById) {
        // arr may be null, which is what the fragment passes when it builds the adapter before any
        // data exists.
        super(context, arr);
        mAddTutorGroupCardViewListener = headerListener;
        mItemEventListener = eventListener;
        mGetGroupById = getGroupById;
    }

    @Override
    public AbsTwoStateSelectableViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // The header is built in code rather than inflated, so its size is set here: full width,
        // and the fixed height from tutor_add_group_card_height.
        AddTutorGroupCardView view = new AddTutorGroupCardView(context);
        view.setListener(mAddTutorGroupCardViewListener);

        int height = context.getResources().getDimensionPixelSize(R.dimen.tutor_add_group_card_height);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderView(AbsTwoStateSelectableViewHolder holder, int position) {
        super.onBindHeaderView(holder, position);
    }

    @Override
    public AbsTwoStateSelectableViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindFooterView(AbsTwoStateSelectableViewHolder viewHolder, int position) {
        //empty for not using
    }

    @Override
    public AbsTwoStateSelectableViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tutor_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(AbsTwoStateSelectableViewHolder holder, int position) {
        // The base bind runs first. The cast below relies on basic items always getting the
        // ViewHolder made by onCreateBasicItemViewHolder.
        super.onBindBasicItemView(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The lookup happens at bind time by id, so each rebind shows the group as currently
        // stored. If no group is found for the id, the row is not rebound.
        RealmTutorGroup group = mGetGroupById.getRealm(get(position).getId());
        if (group != null) {
            viewHolder.bind(TutorGroupListMapper.map(group));
        }
    }

    //region ViewHolder
    public class HeaderViewHolder extends AbsTwoStateSelectableViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The header can't be selected, so selection changes leave it untouched.
         */
        @Override
        public void updateSelection(boolean isSelected) {
            //no selected;
        }

        /**
         * Selection mode disables the add-group card, and bindDefaultState turns it back on.
         */
        @Override
        public void bindSelectableState() {
            ((AddTutorGroupCardView) itemView).setViewEnabled(false);
        }

        @Override
        public void bindDefaultState() {
            ((AddTutorGroupCardView) itemView).setViewEnabled(true);
        }

        @Override
        public View getSelectableViewForClick() {
            return itemView;
        }
    }

    public class ViewHolder extends AbsTwoStateSelectableViewHolder {

        TextView title;
        TextView wordNumbers;
        ImageView selected;
        CardView root;

        /**
         * Set by bind. The click handler ignores taps while it is still null.
         */
        TutorGroupViewModel mModel;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            wordNumbers = (TextView) itemView.findViewById(R.id.word_numbers);
            selected = (ImageView) itemView.findViewById(R.id.selected);
            root = (CardView) itemView.findViewById(R.id.card_view);
            FontUtils.setFont(FontUtils.FontType.BODY3, wordNumbers);
            FontUtils.setFont(FontUtils.FontType.BODY2, title);
        }

        @Override
        public void bindSelectableState() {
            selected.setVisibility(View.VISIBLE);
        }

        @Override
        public void bindDefaultState() {
            selected.setVisibility(View.INVISIBLE);

            // The listeners capture this holder and ask the adapter for its position only when
            // they fire, so a card that moved after binding still reports its current index.
            final ViewHolder holder = this;
            root.setOnClickListener(view -> {
                int position = TutorGroupListAdapter.this.getAdapterPosition(holder);
                if (holder.mModel != null) {
                    mItemEventListener.onClick(holder.mModel, position);
                }
            });
            // A long-press is always consumed by returning true, so Android does not also deliver
            // a click for it. This happens even before bind has set a model.
            root.setOnLongClickListener(view -> {
                int position = TutorGroupListAdapter.this.getAdapterPosition(holder);
                mItemEventListener.onLongClick(position);
                return true;
            });
        }

        @Override
        public void updateSelection(boolean isSelected) {
            // Sets the image's drawable level: 1 when selected, 0 otherwise. The drawable decides
            // what each level looks like.
            selected.setImageLevel(isSelected ? 1 : 0);
        }

        public void bind(TutorGroupViewModel viewModel) {
            mModel = viewModel;

            title.setText(viewModel.getTitle());
            ViewUtils.setEllipsize(title, null);

            // The format receives the learnt count first and then the total. For 3 learnt out of
            // 10 words, the arguments are 3 and 10.
            String wordsFormat = String.format(context.getString(R.string.tutor_group_words_learned_format),
                    viewModel.getNumberOfLearntWords(), viewModel.getTotalNumberOfWords());

            wordNumbers.setText(wordsFormat);

            int cardColor;
            // The model's color string is parsed as an Android color, so "#4CAF50" becomes an
            // opaque green int for the card background.
            cardColor = Color.parseColor(viewModel.getColorString());

            root.setCardBackgroundColor(cardColor);
        }

        @Override
        public View getSelectableViewForClick() {
            return root;
        }
    }
    //endregion
}
