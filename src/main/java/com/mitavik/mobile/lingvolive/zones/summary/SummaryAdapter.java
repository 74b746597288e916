/*
 * Backs a sticky-header list of summary entries, where each SummaryAdapterItem is shown as a
 * header row and a body row. The header holds the translation, the reverse translations, a
 * part-of-speech tag and a state icon. The body shows the item's first post in full and a link to
 * all its other posts. Items come in through the constructor or add(), which subscribes the
 * adapter to the item's post-availability changes so later changes re-notify observers on the UI
 * thread. Observers live in a private DataSetObservable, and each mutating method ends with
 * notifyDataSetChanged. Post lookup walks items in order, checking an item's posts before its
 * posts without examples.
 */
package com.mitavik.mobile.lingvolive.zones.summary;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.model.post.Author;
import com.mitavik.mobile.lingvolive.model.post.Post;
import com.mitavik.mobile.lingvolive.model.summary.SummaryAdapterHeader;
import com.mitavik.mobile.lingvolive.model.summary.SummaryAdapterItem;
import com.mitavik.mobile.lingvolive.model.summary.SummaryItem;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.mitavik.mobile.lingvolive.utils.ViewHolder;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SummaryAdapter implements SummaryAdapterItem.OnPostAvailabilityChanged, StickyListHeadersAdapter {
    private static final String TAG = SummaryAdapter.class.getSimpleName();
    private final String mTag;
    private final Context mContext;
    private final OnCopyToClipboardListener mCopyToClipboardListener;
    /**
     * Observer registry for the list view; registerDataSetObserver, unregisterDataSetObserver and
     * notifyDataSetChanged all go through it.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    /**
     * Backing list, which may be the caller's own list passed to the constructor; positions in it
     * also serve as item ids and header ids.
     */
    private final List<SummaryAdapterItem> mList;
    private final OnAdapterChangeListener mListener;
    private final Activity mActivity;
    private final LikeUnlikeListener mLikeUnlikeListener;
    private final SummaryFragment.OnClickHeader mOnClickHeader;
    /**
     * Prefix placed before the author's name in each body row.
     */
    private final String mAuthorAdded;
    private final LayoutInflater mInflater;
    /**
     * Color that spanText applies to the reverse-translation part of header titles.
     */
    private final int mTitleHeaderGrayColor;
    /**
     * Read only in getHeaderView; while it is false, collapsed headers mark their item as
     * animated.
     */
    private boolean mPostsLoaded = false;

    public SummaryAdapter(
            @NonNull String tag,
            @NonNull Activity context,
            @Nullable List<SummaryAdapterItem> items,
            @NonNull OnAdapterChangeListener listener,
            @NonNull LikeUnlikeListener likeUnlikeListener,
            @NonNull OnCopyToClipboardListener copyToClipboardListener,
            @NonNull SummaryFragment.OnClickHeader onClickHeader
    ) {
        mTag = tag;
        mContext = context;
        mLikeUnlikeListener = likeUnlikeListener;
        // A null list becomes an empty one, so getCount and the lookups never meet a null mList.
        if (items == null) {
            mList = new ArrayList<>();
        } else {
            mList = items;
        }
        mInflater = LayoutInflater.from(mContext);
        mAuthorAdded = mContext.getString(R.string.summary_added_by);
        mTitleHeaderGrayColor = mContext.getResources().getColor(R.color.gray_limit_text);
        // The same Activity serves as the Context, as the target of runOnUiThread and as the
        // caller of started activities.
        mActivity = context;
        mListener = listener;
        mCopyToClipboardListener = copyToClipboardListener;
        mOnClickHeader = onClickHeader;
    }

    /**
     * The flag is ignored; any change only triggers a redraw, posted to the UI thread so observers
     * are notified there whatever thread the item calls from.
     */
    @SuppressWarnings("SameParameterValue")
    @Override
    public void onPostAvailabilityChanged(boolean have) {
        if (mActivity != null) {
            mActivity.runOnUiThread(this::notifyDataSetChanged);
        }
    }

    /**
     * Appends the item, subscribes to its availability changes and returns its index, e.g. 3 when
     * the list held 3 items before.
     */
    public int add(SummaryAdapterItem item) {
        mList.add(item);
        item.setListener(this);
        notifyDataSetChanged();
        return mList.size() - 1;
    }

    /**
     * Both the clearing and the notification run as one task on the UI thread, so the list shrinks
     * when that task runs, not when clear returns.
     */
    public void clear() {
        if (mActivity != null) {
            mActivity.runOnUiThread(() -> {
                mList.clear();
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Runs after a post has been removed from the item at listPosition. The item is dropped if it
     * is now empty, then the remaining items are scanned, and onBecomeEmpty fires when none has
     * posts of either kind. An out-of-range position does nothing.
     */
    private void notifyIfEmpty(int listPosition) {
        if (listPosition >= mList.size()) {
            return;
        }
        removeItemIfEmpty(listPosition);
        boolean lookingSomethingGood = false;
        for (int i = 0; i < mList.size(); i++) {
            SummaryAdapterItem item = mList.get(i);
            // Stops at the first item holding at least one post, with or without examples.
            if ((item.getPosts() != null && item.getPosts().size() > 0) ||
                    (item.getPostsWithoutExamples() != null && item.getPostsWithoutExamples().size() > 0)) {
                lookingSomethingGood = true;
                break;
            }
        }
        if (!lookingSomethingGood && mListener != null) {
            mListener.onBecomeEmpty();
        }
    }

    /**
     * An item counts as empty only when both its post lists are null or empty; it is then
     * unsubscribed and removed, which shifts later positions down by one.
     */
    private void removeItemIfEmpty(int listPosition) {
        SummaryAdapterItem item = mList.get(listPosition);
        boolean have = item.getPosts() != null && item.getPosts().size() > 0;
        have |= item.getPostsWithoutExamples() != null && item.getPostsWithoutExamples().size() > 0;
        if (!have) {
            item.setListener(null);
            mList.remove(listPosition);
        }
    }

    /**
     * Tries each item from position 0 and returns the first match, or null when no item holds the
     * id.
     */
    private Post findPostInner(int postId, boolean remove) {
        Post post = null;
        for (int i = 0; i < mList.size(); ++i) {
            post = find(i, postId, remove);
            if (post != null) {
                break;
            }
        }
        return post;
    }

    /**
     * Looks a post up by unique id without changing anything.
     */
    Post findPost(int postId) {
        return findPostInner(postId, false);
    }

    /**
     * Out-of-range positions and null items yield null; within an item the posts list is searched
     * before the posts without examples.
     */
    private Post find(int position, int postId, boolean remove) {
        if (position >= 0 && position < mList.size()) {
            SummaryAdapterItem item = mList.get(position);
            if (item == null) {
                return null;
            }
            List<Post> postList = item.getPosts();
            Post found;
            if (postList != null) {
                found = findInner(postList, postId, position, remove);
                if (found != null) return found;
            }
            postList = item.getPostsWithoutExamples();
            if (postList != null) {
                found = findInner(postList, postId, position, remove);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Matches on getUniqueId. With remove false the first match is returned. With remove true each
     * match is deleted, the owning item is checked for emptiness, observers are notified and the
     * loop continues, so the method then returns null.
     */
    private Post findInner(List<Post> postList, int postId, int position, boolean remove) {
        for (int j = 0; j < postList.size(); j++) {
            Post post = postList.get(j);
            if (post.getUniqueId() == postId) {
                if (remove) {
                    postList.remove(j);
                    notifyIfEmpty(position);
                    notifyDataSetChanged();
                } else {
                    return post;
                }
            }
        }
        return null;
    }

    /**
     * Only the upper bound is checked; the item records the expanded state and headers then redraw
     * with the expanded icon.
     */
    public void setExpand(int position) {
        if (position < mList.size()) {
            SummaryAdapterItem item = mList.get(position);
            item.setExpand();
            notifyDataSetChanged();
        }
    }

    /**
     * Mirror of setExpand for the collapsed state.
     */
    public void setCollapse(int position) {
        if (position < mList.size()) {
            SummaryAdapterItem item = mList.get(position);
            item.setCollapse();
            notifyDataSetChanged();
        }
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    public boolean areAllItemsEnabled() {
        return true;
    }

    public boolean isEnabled(int position) {
        return true;
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * Ids are just positions and are declared unstable, so they change whenever items are inserted
     * or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses convertView when given; with a single view type, any recycled view already has the
     * summary_post_data_item layout.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = (convertView != null) ? convertView : newView();
        fillDataInItemView(position, rootView);
        return rootView;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public boolean isEmpty() {
        return mList.isEmpty();
    }

    /**
     * Inflates without a parent and sets the fonts once per new view, leaving fillDataInItemView
     * to set content only.
     */
    private View newView() {
        View view = mInflater.inflate(R.layout.summary_post_data_item, null);
        FontUtils.setFont(FontUtils.FontType.BODY1, view,
                R.id.title,
                R.id.zone3_post_data_item_example
        );
        FontUtils.setFont(FontUtils.FontType.BODY4, view,
                R.id.zone3_post_data_item_example_translation
        );
        FontUtils.setFont(FontUtils.FontType.CAPTION, view, R.id.zone3_post_data_item_creator);
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, view,
                R.id.zone3_post_data_item_like_count,
                R.id.zone3_post_data_item_dislike_count,
                R.id.zone3_post_data_item_other_count
        );
        FontUtils.setFont(FontUtils.FontType.BUTTON, view, R.id.zone3_post_data_item_share);
        return view;
    }

    /**
     * Fills the body row with the topics line and the first post in full: example, its
     * translation, author, like and dislike controls, and the open-post button. A 'more' row then
     * covers every other post.
     */
    private void fillDataInItemView(final int position, View itemView) {
        final SummaryAdapterItem adapterItem = (SummaryAdapterItem) getItem(position);
        final SummaryItem summaryItem = adapterItem.getItem();
        final List<Post> posts = adapterItem.getPosts();
        // Topics show only when the array is non-null and non-empty; the text itself comes from
        // getTopicsName, joined with '; '.
        final boolean haveTopics = summaryItem.getTopics() != null && summaryItem.getTopics().length != 0;

        TextView topicsView = ViewHolder.get(itemView, R.id.title);
        topicsView.setVisibility(haveTopics ? View.VISIBLE : View.GONE);
        if (haveTopics) {
            String[] topics = summaryItem.getTopicsName();
            topics = StringUtils.lowerCaseStrings(1, topics);
            String topic = StringUtils.joinStrings("; ", topics);
            topicsView.setText(topic);
        }

        // Without any post the whole example block is hidden and none of its views are rebound.
        final boolean havePost = posts != null && posts.size() > 0;
        final View fullViewItemExample = ViewHolder.get(itemView, R.id.zone3_post_data_item_full_view_itemexample);
        fullViewItemExample.setVisibility(havePost ? View.VISIBLE : View.GONE);

        if (havePost) {
            final Post post0 = posts.get(0);
            TextView exampleView = ViewHolder.get(itemView, R.id.zone3_post_data_item_example);
            String example = post0.getExample();
            exampleView.setText(example);
            // Each text view is hidden when its string is null or empty.
            exampleView.setVisibility(TextUtils.isEmpty(example) ? View.GONE : View.VISIBLE);

            TextView exampleTranslationView = ViewHolder.get(itemView, R.id.zone3_post_data_item_example_translation);
            String exampleTranslation = post0.getExampleTranslation();
            exampleTranslationView.setText(exampleTranslation);
            exampleTranslationView.setVisibility(TextUtils.isEmpty(exampleTranslation) ? View.GONE : View.VISIBLE);

            Author author = post0.getAuthor();
            if (author != null) {
                String firstName = author.getName();
                String lastName = author.getFamilyName();
                // The name line shows when at least one of the first or family name is non-empty,
                // e.g. a missing first name with a present family name still shows it.
                boolean haveFullName = !(TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName));
                TextView authorView = ViewHolder.get(itemView, R.id.zone3_post_data_item_creator);
                authorView.setVisibility(haveFullName ? View.VISIBLE : View.GONE);
                if (haveFullName) {
                    String creator = StringUtils.joinStrings(" ", mAuthorAdded, firstName, lastName);
                    authorView.setText(creator);
                }
            }
            TextView likesCountView = ViewHolder.get(itemView, R.id.zone3_post_data_item_like_count);
            likesCountView.setText(String.valueOf(post0.getLikesCount()));
            ImageView likeField = ViewHolder.get(itemView, R.id.zone3_post_data_item_like_icon);
            likeField.setImageResource(post0.isLiked() ? R.drawable.ic_like_on : R.drawable.ic_like_off);
            View likeContainer = ViewHolder.get(itemView, R.id.zone3_post_data_item_like_container);
            likeContainer.setTag(post0);
            // The click reads isLiked at click time and calls onUnlike or onLike with the post's
            // database id. The adapter changes no counts itself, so the row shows the new state
            // only once it is rebound.
            likeContainer.setOnClickListener(v -> {
                if (post0.isLiked()) {
                    mLikeUnlikeListener.onUnlike(post0.getPostDbId());
                } else {
                    mLikeUnlikeListener.onLike(post0.getPostDbId());
                }
            });
            TextView dislikesCountView = ViewHolder.get(itemView, R.id.zone3_post_data_item_dislike_count);
            dislikesCountView.setText(String.valueOf(post0.getDislikesCount()));
            ImageView dislikeField = ViewHolder.get(itemView, R.id.zone3_post_data_item_dislike_icon);
            dislikeField.setImageResource(post0.isDisliked() ? R.drawable.ic_dislike_on : R.drawable.ic_dislike_off);
            View dislikeContainer = ViewHolder.get(itemView, R.id.zone3_post_data_item_dislike_container);
            dislikeContainer.setTag(post0);
            dislikeContainer.setOnClickListener(v -> {
            });
            // The dislike control is visible only for posts of type Translation.
            dislikeContainer.setVisibility(post0.getPostType() != PostType.Translation ? View.GONE : View.VISIBLE);
            final View buttonShare = itemView.findViewById(R.id.zone3_post_data_item_share);
            // Opens the post screen by the unique id, not by the database id used for likes.
            buttonShare.setOnClickListener(v -> PostActivity.start(mActivity, post0.getUniqueId()));
        }

        // Collects the posts for the 'more' row: every post without examples, then the posts after
        // the first; e.g. 3 posts and 2 without examples give a list of 4.
        ArrayList<Post> list = new ArrayList<>(adapterItem.getPostsWithoutExamples());
        if (havePost && posts.size() > 1) {
            for (int i = 1, size = posts.size(); i < size; ++i) {
                list.add(posts.get(i));
            }
        }
        boolean haveMore = list.size() > 0;

        final View fullViewItemMore = ViewHolder.get(itemView, R.id.zone3_post_data_item_full_view_items_more);
        fullViewItemMore.setVisibility(haveMore ? View.VISIBLE : View.GONE);
        if (haveMore) {
            // The lambda captures this list, so the opened screen gets the posts as they were at
            // this binding.
            fullViewItemMore.setOnClickListener(v -> SummaryOtherActivity.start(mActivity, list));
        }

        View shadowDivider = ViewHolder.get(itemView, R.id.zone3_post_data_item_shadow_divider);
        shadowDivider.setVisibility(haveMore ? View.VISIBLE : View.GONE);

        if (haveMore) {
            int count = list.size();
            TextView summaryOtherCountView = ViewHolder.get(itemView, R.id.zone3_post_data_item_other_count);
            // With a post shown above, the 'more' plural is used, otherwise the plain one; count
            // is passed both as the quantity and as the format argument.
            if (havePost) {
                summaryOtherCountView.setText(mContext.getResources().getQuantityString(R.plurals.summary_other_translations_more, count, count));
            } else {
                summaryOtherCountView.setText(mContext.getResources().getQuantityString(R.plurals.summary_other_translations, count, count));
            }
        }
    }

    /**
     * Builds an item's header from three parts. A part-of-speech tag shows only for
     * SummaryAdapterHeader items. A state icon follows. The title reads 'translation - reverse
     * translations', with the reverse part grayed.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        if (rootView == null) {
            rootView = mInflater.inflate(R.layout.summary_title_item, null);

            FontUtils.setFont(FontUtils.FontType.BODY2, rootView, R.id.zone2_title_item_tag);
            FontUtils.setFont(FontUtils.FontType.SUBHEAD, rootView, R.id.title);
        }
        SummaryAdapterItem item = (SummaryAdapterItem) getItem(position);
        TextView tagView = ViewHolder.get(rootView, R.id.zone2_title_item_tag);
        if (item instanceof SummaryAdapterHeader) {
            SummaryAdapterHeader header = (SummaryAdapterHeader) item;
            String partOfSpeech = header.getPartOfSpeech();
            PartOfSpeechData posData = PartOfSpeechData.getInstance();
            String posText = posData.search(partOfSpeech);
            tagView.setText(posText);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
        ImageView iconView = ViewHolder.get(rootView, R.id.zone2_title_item_icon);
        // Icon priority is no posts, then expanded, then collapsed; the collapsed branch also
        // marks the item as animated while mPostsLoaded is false.
        if (!item.getHasPosts()) {
            iconView.setImageResource(R.drawable.ic_summary_no_posts);
        } else if (item.isExpanded()) {
            iconView.setImageResource(R.drawable.ic_summary_expanded);
        } else {
            if (!mPostsLoaded) {
                iconView.setImageResource(R.drawable.ic_summary_collapsed);
                item.setWasAnimated();
            } else {
                iconView.setImageResource(R.drawable.ic_summary_collapsed);
            }
        }
        // Reports the header's position to the fragment's click handler.
        iconView.setOnClickListener(v -> {
            mOnClickHeader.onClickHeader(position);
        });

        final SummaryItem summaryItem = item.getItem();
        final TextView titleView = ViewHolder.get(rootView, R.id.title);
        // The offset in spanText depends on this exact ' - ' separator.
        String text = summaryItem.getTranslation() + " - " + summaryItem.getReverseTranslations();
        spanText(titleView, summaryItem.getTranslation(), text);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // When the title reaches its allowed line count, ViewUtils handles the truncation and the
        // callback reapplies the gray span to the shortened text.
        if (titleView.getLineCount() >= ViewUtils.maxLinesTextView(titleView)) {
            ViewUtils.setEllipsizeNecessary(titleView, () -> spanText(titleView, summaryItem.getTranslation(), titleView.getText().toString()));
        }
        // Copies the title text unless it is empty, and returns false so the long click is not
        // consumed.
        titleView.setOnLongClickListener(v -> {
            if (!TextUtils.isEmpty(titleView.getText())){
                mCopyToClipboardListener.copyText(titleView.getText().toString());
            }
            return false;
        });

        return rootView;
    }

    /**
     * Grays everything from two characters past the translation to the end: for 'cat - chat' start
     * is 5 and end is 10, so ' chat' is grayed. When start is not below end, the TextView keeps
     * whatever text it had.
     */
    private void spanText(TextView titleView, String translation, String text) {
        int start = translation.length() + 2;
        int end = text.length();
        if (start < end) {
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
            spannable.setSpan(new ForegroundColorSpan(mTitleHeaderGrayColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannable);
        }
    }

    /**
     * Each position is its own header id, so every item gets its own sticky header.
     */
    @Override
    public long getHeaderId(int position) {
        return position;
    }

    interface OnAdapterChangeListener {
        void onBecomeEmpty();
    }

    interface LikeUnlikeListener {
        void onLike(long postId);
        void onUnlike(long postId);
    }
}
