/*
 * Shows a feed post's footer row: like and comment counters, a share button, and one action button
 * whose label depends on the post type. The constructor binds views and resources and installs the
 * click listeners once. The listeners read mModel at click time, so bind must run before any
 * click, and each later bind just swaps the model and redraws. Clicks go to InfoViewHolderListener
 * with the post id. For translation posts, the action is replaced by a tutor-card marker when
 * TutorCardHelper reports a card in the given Realm.
 */
package com.mitavik.mobile.lingvolive.feed.info;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.info.model.InfoViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

import io.realm.Realm;

public class InfoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.feed_post_info_like_text)
    TextView likesText;
    @BindView(R.id.feed_post_info_like_text_click)
    View likesTextClick;
    @BindView(R.id.feed_post_info_comment_text)
    TextView commentsText;
    @BindView(R.id.feed_post_info_comment_text_click)
    View commentsTextClick;
    @BindView(R.id.feed_post_info_action)
    TextView action;
    @BindView(R.id.feed_post_info_repost)
    ImageView repost;
    @BindView(R.id.feed_post_info_tutor_card_added_view)
    View tutorCardAddedView;

    @BindColor(R.color.entity)
    int grayColor;
    @BindColor(R.color.color_my_like_like)
    int myLikeColor;
    @BindColor(R.color.color_my_like_comment)
    int myCommentColor;
    @BindDimen(R.dimen.dimen8)
    int dimen8;

    @BindDrawable(R.drawable.ic_post_heart)
    Drawable heartIcon;
    @BindDrawable(R.drawable.ic_my_post_heart)
    Drawable myHeartIcon;
    @BindDrawable(R.drawable.ic_post_comment)
    Drawable commentIcon;
    @BindDrawable(R.drawable.ic_my_post_comment)
    Drawable myCommentIcon;

    /**
     * Held for the holder's lifetime; the listener receives every click, and the helper and Realm
     * are used only by isLearning.
     */
    private final InfoViewHolderListener mListener;
    private final TutorCardHelper mTutorCardHelper;
    private final Realm mRealm;

    /**
     * Model of the row currently shown; it stays null until the first bind.
     */
    private InfoViewModel mModel;

    public static InfoViewHolder newInstance(@NonNull ViewGroup parent,
                                             @NonNull InfoViewHolderListener listener,
                                             @NonNull TutorCardHelper tutorCardHelper,
                                             @NonNull Realm realm) {

        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_feed_info, parent, false);
        return new InfoViewHolder(itemView, listener, tutorCardHelper, realm);
    }

    private InfoViewHolder(@NonNull View entireView,
                           @NonNull InfoViewHolderListener listener,
                           @Nullable TutorCardHelper tutorCardHelper,
                           @Nullable Realm realm) {
        super(entireView);
        mListener = listener;
        mTutorCardHelper = tutorCardHelper;
        mRealm = realm;
        // Binding must come first, because setupFonts and the init methods use the bound views.
        ButterKnife.bind(this, entireView);
        setupFonts();
        initLike();
        initComment();
        initShare();
        initAction();
    }

    private void setupFonts() {
        FontUtils.setFont(FontUtils.FontType.REGULAR, likesText, commentsText);
        FontUtils.setFont(FontUtils.FontType.MEDIUM, action);
    }

    public void bind(@NonNull InfoViewModel model) {
        mModel = model;
        showLike();
        showComment();
        showAction();
    }

    private void showLike() {
        Drawable iconLeft = mModel.isLiked() ? myHeartIcon : heartIcon;
        likesText.setCompoundDrawablesWithIntrinsicBounds(iconLeft, null, null, null);
        // The gap between icon and number appears only when there is a number; e.g. 0 likes gives
        // a bare icon with no padding, while 3 likes gives the icon, the dimen8 gap and "3".
        likesText.setCompoundDrawablePadding(mModel.getLikeCounter() > 0 ? dimen8 : 0);
        // A zero count shows an empty label rather than "0".
        likesText.setText(mModel.getLikeCounter() == 0 ? "" : String.valueOf(mModel.getLikeCounter()));
        // The icon and the text color both switch to the "my" variants when the model is liked.
        likesText.setTextColor(mModel.isLiked() ? myLikeColor : grayColor);
    }

    private void showComment() {
        Drawable iconLeft = mModel.isCommented() ? myCommentIcon : commentIcon;
        commentsText.setCompoundDrawablesWithIntrinsicBounds(iconLeft, null, null, null);
        // Same rules as showLike: no padding and empty text at zero, and highlighted icon and
        // color when isCommented.
        commentsText.setCompoundDrawablePadding(mModel.getCommentCounter() > 0 ? dimen8 : 0);
        commentsText.setText(mModel.getCommentCounter() == 0 ? "" : String.valueOf(mModel.getCommentCounter()));
        commentsText.setTextColor(mModel.isCommented() ? myCommentColor : grayColor);
    }

    private void initLike() {
        likesTextClick.setOnClickListener(v -> {
            // One view toggles: a liked post sends unlike, otherwise like. The state is read at
            // click time, so the choice follows the most recently bound model.
            if (mModel.isLiked()) {
                mListener.onUnlikeClicked(mModel.getPostId());
            } else {
                mListener.onLikeClicked(mModel.getPostId());
            }
        });
    }

    private void initComment() {
        commentsTextClick.setOnClickListener(v -> {
            mListener.onCommentClicked(mModel.getPostId());
        });
    }

    private void initShare() {
        repost.setOnClickListener(v -> {
            mListener.onShareClicked(mModel.getPostId());
        });
    }

    private void initAction() {
        action.setOnClickListener(v -> {
            // Translation posts route to learn and every other type to translate. This matches the
            // label set by showAction, except for Note posts, whose button is hidden.
            if (mModel.getPostType() == PostType.Translation) {
                mListener.onLearnClicked(mModel.getPostId());
            } else {
                mListener.onTranslateClicked(mModel.getPostId());
            }
        });
    }

    private void showAction() {
        // Both visibilities are reset first because holders are recycled; without this, a row that
        // last showed the tutor marker or a hidden button would keep that state.
        tutorCardAddedView.setVisibility(View.GONE);
        action.setVisibility(View.VISIBLE);
        if (mModel.getPostType() == PostType.Translation) {
            // A translation that already has a tutor card swaps the Learn button for the "added"
            // marker.
            if (!isLearning()) {
                action.setText(R.string.learn);
                action.setBackgroundResource(R.drawable.round_rect_primary);
            } else {
                action.setVisibility(View.GONE);
                tutorCardAddedView.setVisibility(View.VISIBLE);
            }
        } else if (mModel.getPostType() == PostType.Note) {
            // Note posts get no action button.
            action.setVisibility(View.GONE);
        } else {
            // Any other post type shows the red Translate button.
            action.setText(R.string.translate);
            action.setBackgroundResource(R.drawable.round_rect_red);
        }
    }

    private boolean isLearning() {
        // The cast relies on getPost returning a Translation, which holds because showAction calls
        // this only for PostType.Translation; without a helper, the post counts as not being
        // learned.
        return mTutorCardHelper != null && mTutorCardHelper.hasCard(mRealm, (Translation) mModel.getPost());
    }
}
