/*
 * Shows tutor cards in a multi-selectable RecyclerView list and animates the sound icon of the
 * card whose sound is loading or playing. Each row holds only a lazy model, so binding looks up
 * the full card by its id through GetCardById and maps it to a TutorCardViewModel before filling
 * the row. Rows switch between a default state, which has click, long-click and sound listeners,
 * and a selectable state, which shows the check mark. Tapping a sound button stores that icon in
 * one field shared by all rows, and the OnSoundStateListener callbacks then start, switch and stop
 * the animation on that icon.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.sound.OnSoundClickListener;
import com.mitavik.mobile.lingvolive.sound.OnSoundStateListener;
import com.mitavik.mobile.lingvolive.sound.SoundAnimation;
import com.mitavik.mobile.lingvolive.sound.SoundKey;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.mapper.TutorCardListMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.main.OnTutorListItemListener;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter.AbsTwoStateSelectableViewHolder;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter.MultiSelectableRecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

public class TutorCardListAdapter extends MultiSelectableRecyclerViewAdapter<LazyTutorViewModel, AbsTwoStateSelectableViewHolder>
        implements OnSoundStateListener {
    public static final String TAG = "TutorCardListAdapter";
    private final OnTutorListItemListener<TutorCardViewModel> mItemEventListener;
    private final OnSoundClickListener mOnSoundClickListener;
    private final GetCardById mGetCardById;
    private final SoundAnimation mSoundAnimation;
    /**
     * Sound icon of the most recently tapped row, shared by all rows and read by every sound-state
     * callback below. It is null until the first tap.
     */
    private ImageView mSoundImage;

    public TutorCardListAdapter(@NonNull Context context, @Nullable LazyTutorViewModel[] items, @NonNull OnTutorListItemListener<TutorCardViewModel> itemEventListener, @NonNull OnSoundClickListener onSoundClickListener, @NonNull GetCardById getCardById) {
        super(context, items);
        mItemEventListener = itemEventListener;
        mGetCardById = getCardById;
        // Built on the main looper, the thread that owns the row views it animates.
        mSoundAnimation = new SoundAnimation(Looper.getMainLooper());
        mOnSoundClickListener = onSoundClickListener;
    }

    @Override
    public void onBindHeaderView(AbsTwoStateSelectableViewHolder holder, int position) {

    }

    @Override
    public void onBindFooterView(AbsTwoStateSelectableViewHolder holder, int position) {

    }

    @Override
    public AbsTwoStateSelectableViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public AbsTwoStateSelectableViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public AbsTwoStateSelectableViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tutor_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(AbsTwoStateSelectableViewHolder holder, int position) {
        super.onBindBasicItemView(holder, position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        // The row model holds just an id, so the full card is read again on every bind and a
        // rebound row shows the stored card's current text. If no card is found, bind is skipped
        // and the holder keeps whatever its views showed before.
        final String id = get(position).getId();
        RealmTutorCard tutorCard = mGetCardById.getRealm(id);
        if (tutorCard != null) {
            viewHolder.bind(TutorCardListMapper.map(tutorCard));
        }
    }

    private class ViewHolder extends AbsTwoStateSelectableViewHolder {

        TextView heading;
        TextView translation;
        ImageView status;
        ImageView selected;
        ImageView sound;
        TutorCardViewModel mModel;

        public ViewHolder(View itemView) {
            super(itemView);
            heading = (TextView) itemView.findViewById(R.id.tutorCardHeadingTextView);
            translation = (TextView) itemView.findViewById(R.id.tutorCardTranslationTextView);
            status = (ImageView) itemView.findViewById(R.id.tutorCardStatusImageView);
            selected = (ImageView) itemView.findViewById(R.id.tutorCardSelectedImageView);
            sound = (ImageView) itemView.findViewById(R.id.tutorCardSoundImageView);
        }

        /**
         * In selection mode the check mark is shown and the long-click handler is removed, so a
         * long press no longer reaches the item listener.
         */
        @Override
        public void bindSelectableState() {
            selected.setVisibility(View.VISIBLE);
            itemView.setOnLongClickListener(null);
        }

        @Override
        public void bindDefaultState() {
            selected.setVisibility(View.GONE);
            // The previous icon is stopped before this one is recorded, so the loading and playing
            // callbacks that follow onSound animate the icon just tapped.
            sound.setOnClickListener(v -> {
                if (mOnSoundClickListener != null) {
                    if (mModel != null) {
                        if (mSoundImage != null) {
                            mSoundAnimation.stopingSoundAnimation(mSoundImage);
                        }
                        mSoundImage = sound;
                        mOnSoundClickListener.onSound(mModel);
                    }
                }
            });
            itemView.setOnClickListener(v -> {
                // The position is looked up when the row is clicked rather than captured at bind
                // time.
                int adapterPosition = TutorCardListAdapter.this.getAdapterPosition(ViewHolder.this);
                if (mModel != null) {
                    mItemEventListener.onClick(mModel, adapterPosition);
                }
            });
            // Returning true consumes the long press, so Android does not also deliver a normal
            // click.
            itemView.setOnLongClickListener(view -> {
                int adapterPosition = TutorCardListAdapter.this.getAdapterPosition(ViewHolder.this);
                mItemEventListener.onLongClick(adapterPosition);
                return true;
            });
        }

        public void bind(TutorCardViewModel model) {
            mModel = model;

            heading.setText(model.getHeading());
            translation.setText(model.getTranslation());
            // Level 1 selects the learned picture of the status drawable and level 0 the other
            // one. The sound button is hidden when the card's sound URI is null or empty.
            status.setImageLevel(model.isLearned() ? 1 : 0);
            UIUtils.setVisibility(sound, !TextUtils.isEmpty(mModel.getSoundUri()));
        }

        @Nullable
        @Override
        public View getSelectableViewForClick() {
            return itemView;
        }

        @Override
        public void updateSelection(boolean selected) {
            // The check mark drawable uses the same level convention: 1 when selected, 0 when not.
            this.selected.setImageLevel(selected ? 1 : 0);
        }
    }

    @Override
    public void onStartLoadingSound(SoundKey soundKey) {
        Logger.d(TAG, "onStartLoadingSound: " + (soundKey != null ? soundKey.getSoundUri() : ""));
        if (mSoundImage != null) {
            mSoundAnimation.createSoundAnimation(context, mSoundImage);
        }
    }

    @Override
    public void onEndLoadingSound(SoundKey soundKey, boolean isSuccess) {
        Logger.d(TAG, "onEndLoadingSound: " + (soundKey != null ? soundKey.getSoundUri() : ""));
        // A successful load stops the animation after a wait of 500 passed to SoundAnimation,
        // while a failed load stops it at once.
        if (isSuccess) {
            mSoundAnimation.stopingSoundAnimationWithWait(mSoundImage, 500);
        } else {
            mSoundAnimation.stopingSoundAnimation(mSoundImage);
        }
    }

    @Override
    public void onStartPlayingSound(SoundKey soundKey) {
        Logger.d(TAG, "onStartPlayingSound: " + (soundKey != null ? soundKey.getSoundUri() : ""));
        mSoundAnimation.playingSoundAnimation(context, mSoundImage);
        // Each playback start is also reported as an analytics action.
        LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Listened Sound of Word", "Slovnik");
    }

    @Override
    public void onEndPlayingSound(SoundKey soundKey) {
        Logger.d(TAG, "onEndPlayingSound: " + (soundKey != null ? soundKey.getSoundUri() : ""));
        mSoundAnimation.stopingSoundAnimation(mSoundImage);
    }

    /**
     * The play flag lives in SoundAnimation, and setCanPlay below updates that same flag.
     */
    @Override
    public boolean canPlay() {
        return mSoundAnimation.canPlay();
    }

    public void setCanPlay(boolean canPlay) {
        mSoundAnimation.setCanPlay(canPlay);
    }
}
