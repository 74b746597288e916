/*
 * Shows candidate tutor cards grouped under dictionary title rows and tracks which card the user
 * has chosen. The list mixes title and item view models, and each model's class picks the row
 * type, its holder and its bind path. Each time an item row is bound, TutorCardHelper.hasCard is
 * checked against the shared Realm to mark the card as already created. A created card is dimmed,
 * its icon is shown and its edit button is hidden. Selection is a single position: update picks
 * the first uncreated card, and tapping an uncreated card moves the selection there and redraws
 * every row, so only one card carries the selected border.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.ListRecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.CreationTutorCardsBaseViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.CreationTutorCardsItemViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.CreationTutorCardsTitleViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.viewmodel.EditTutorCardMapper;
import com.mitavik.mobile.lingvolive.ui.ToastMessage;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.jakewharton.rxbinding.view.RxView;

import io.realm.Realm;

public class CreationTutorCardsAdapter extends ListRecyclerViewAdapter<CreationTutorCardsBaseViewModel, CreationTutorCardsAdapter.BasicViewHolder>
{
    private static final String TAG = CreationTutorCardsAdapter.class.getSimpleName();
    private final Realm mRealm;
    private final TutorCardHelper mAddTutorCardHelper;
    private final OnEditTutorCardListener mOnEditTutorCardListener;
    private final EditTutorCardMapper mMapper;
    /**
     * -1 means no card is selected; any other value is the adapter position of an item row.
     */
    private int mSelectedPosition = -1;

    public CreationTutorCardsAdapter(@NonNull Context context, CreationTutorCardsItemViewModel[] data, @NonNull Realm realm, @NonNull OnEditTutorCardListener onEditTutorCardListener)
    {
        super(context, data);
        mRealm = realm;
        mAddTutorCardHelper = new TutorCardHelper();
        mOnEditTutorCardListener = onEditTutorCardListener;
        mMapper = new EditTutorCardMapper();
    }

    public CreationTutorCardsItemViewModel getSelectedItem()
    {
        // The cast holds because mSelectedPosition is only set to positions whose model is a
        // CreationTutorCardsItemViewModel, either by update or by a card tap.
        return mSelectedPosition > -1 ? (CreationTutorCardsItemViewModel) get(mSelectedPosition) : null;
    }

    public void update()
    {
        // The position is reset first so that, when every card already exists, nothing stays
        // selected and getSelectedItem returns null.
        mSelectedPosition = -1;

        // Select the first card that has not been created yet
        for (int i = 0; i < list.size(); i++)
        {
            CreationTutorCardsBaseViewModel itemViewModel = list.get(i);
            if (itemViewModel instanceof CreationTutorCardsItemViewModel)
            {
                CreationTutorCardsItemViewModel item = (CreationTutorCardsItemViewModel) itemViewModel;
                boolean isCreated = mAddTutorCardHelper.hasCard(mRealm, item);
                item.setCreated(isCreated);
                // The loop stops at the first uncreated card, so later cards do not get their
                // created flag here; onBindItemView refreshes it when their rows are bound.
                // Example: for Title A, x (created), y (not created), x is marked created and y at
                // position 2 becomes selected.
                if (!isCreated)
                {
                    mSelectedPosition = i;
                    break;
                }
            }
        }

        // Every row is redrawn because both the created flags and the selected border may have
        // changed.
        notifyDataSetChanged();
    }

    public int getSelectedItemPosition()
    {
        return mSelectedPosition;
    }

    @Override
    public int getBasicItemType(int position)
    {
        // These codes must match the literal case labels 0 and 1 in onCreateBasicItemViewHolder
        // and onBindBasicItemView.
        final int TYPE_TITLE = 0;
        final int TYPE_ITEM = 1;

        return isTitle(position) ? TYPE_TITLE : TYPE_ITEM;
    }

    private boolean isTitle(int position)
    {
        return get(position) instanceof CreationTutorCardsTitleViewModel;
    }

    @Override
    public BasicViewHolder onCreateBasicItemViewHolder(ViewGroup viewGroup, int viewType)
    {
        switch (viewType)
        {
            case 0:
                return onCreateTitleViewHolder(viewGroup);

            case 1:
                return onCreateItemViewHolder(viewGroup);

            default:
                // Reached only for a view type other than the two that getBasicItemType returns.
                throw new IllegalStateException();
        }
    }

    private TitleViewHolder onCreateTitleViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creation_tutor_cards_title, parent, false);
        ButterKnife.bind(this, view);
        return new TitleViewHolder(view);
    }

    private ItemViewHolder onCreateItemViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creation_tutor_cards_item, parent, false);
        ButterKnife.bind(this, view);
        return new ItemViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindBasicItemView(BasicViewHolder holder, int position)
    {
        final CreationTutorCardsBaseViewModel item = (CreationTutorCardsBaseViewModel) get(position);
        switch (getBasicItemType(position))
        {
            case 0:
                onBindTitleView((TitleViewHolder) holder, (CreationTutorCardsTitleViewModel) item, position);
                break;

            case 1:
                onBindItemView((ItemViewHolder)holder, (CreationTutorCardsItemViewModel)item, position);
                break;
        }
    }

    private void onBindTitleView(@NonNull TitleViewHolder holder, @NonNull CreationTutorCardsTitleViewModel item, int position)
    {
        UIUtils.setTextView(holder.title, item.getTitle());
        // The first title sits at the top of the list, so its separator is hidden; later titles
        // keep it to set them off from the previous dictionary's cards.
        UIUtils.setVisibility(holder.separator, position != 0);
    }

    private void onBindItemView(@NonNull ItemViewHolder holder, @NonNull CreationTutorCardsItemViewModel item, final int position)
    {
        UIUtils.setTextView(holder.heading, item.getHeading());
        UIUtils.setTextView(holder.translation, item.getTranslation());
        UIUtils.setTextView(holder.example, item.getExample());

        // The check is repeated on every bind, so a card stored in Realm since the last draw shows
        // as created once its row is redrawn.
        final boolean isCreated = mAddTutorCardHelper.hasCard(mRealm, item);
        item.setCreated(isCreated);

        RxView.clicks(holder.card).subscribe(v -> {
            // The flag is read at tap time, not at bind time. Selecting a card redraws all rows so
            // the previous card loses its border, while tapping a card that already exists leaves
            // the selection unchanged and shows a duplicate warning.
            if (!item.isCreated())
            {
                mSelectedPosition = position;
                notifyDataSetChanged();
            } else
                {
                ToastMessage.showToast(R.string.tutor_card_duplicate_error);
            }
        }, e -> Logger.w(TAG, e));

        UIUtils.setVisibility(holder.icon, isCreated);

        final boolean showEdit = !isCreated;
        UIUtils.setVisibility(holder.edit, showEdit);
        if (showEdit)
        {
            // The edit tap converts the item with EditTutorCardMapper and hands the result to the
            // listener; the fragment passes itself as that listener.
            RxView.clicks(holder.edit).subscribe(v ->
                    mOnEditTutorCardListener.OnEditTutorCard(mMapper.map(item)), e -> Logger.w(TAG, e));
        }

        holder.card.setAlpha(isCreated ? 0.5F : 1);

        // Only the row at mSelectedPosition gets the border-on background; while it is -1, every
        // card gets border-off.
        final int resBackground = mSelectedPosition != position
                ? R.drawable.edit_tutor_cards_background_border_off
                : R.drawable.edit_tutor_cards_background_border_on;

        holder.card.setBackgroundResource(resBackground);
    }

    /**
     * These header and footer hooks bind nothing and create no holder.
     */
    @Override
    public void onBindHeaderView(BasicViewHolder basicViewHolder, int i)
    {

    }

    @Override
    public void onBindFooterView(BasicViewHolder basicViewHolder, int i)
    {

    }

    @Override
    public ItemViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int i)
    {
        return null;
    }

    @Override
    public ItemViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int i)
    {
        return null;
    }

    public static abstract class BasicViewHolder extends RecyclerView.ViewHolder
    {
        public BasicViewHolder(View itemView)
        {
            super(itemView);
            // Binding in the base constructor fills the subclass's @BindView fields before the
            // subclass constructor body runs, so the FontUtils calls there find the views already
            // set.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class TitleViewHolder extends BasicViewHolder
    {
        @BindView(R.id.dictionaryNameTextView) TextView title;
        @BindView(R.id.topDecoration) View separator;

        public TitleViewHolder(View view)
        {
            super(view);
            FontUtils.setFont(FontUtils.FontType.SUBHEAD, title);
        }
    }

    public static class ItemViewHolder extends BasicViewHolder
    {
        @BindView(R.id.focus) ImageView icon;
        @BindView(R.id.edit) ImageView edit;

        @BindView(R.id.card) View card;
        @BindView(R.id.tutorCardHeadingTextView) TextView heading;
        @BindView(R.id.tutorCardTranslationTextView) TextView translation;
        @BindView(R.id.tutorCardExampleTextView) TextView example;

        public ItemViewHolder(View view)
        {
            super(view);
            FontUtils.setFont(FontUtils.FontType.HEADLINE_BOLD, heading);
            FontUtils.setFont(FontUtils.FontType.HEADLINE, translation);
            FontUtils.setFont(FontUtils.FontType.SUBHEAD, example);
        }
    }
}
