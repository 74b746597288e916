/*
 * Renders each post of the given list as a row with its author's name and avatar and the post's
 * topics. A share button opens the post, and the avatar opens the author's profile. Rows are
 * recycled through convertView, and newView inflates a row and sets its fonts only when no view is
 * supplied.
 */
package com.mitavik.mobile.lingvolive.zones.summary;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.BaseArrayAdapter;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.model.PersonTransferViewModel;
import com.mitavik.mobile.lingvolive.model.post.Author;
import com.mitavik.mobile.lingvolive.model.post.Post;
import com.mitavik.mobile.lingvolive.model.post.TopicsFormatter;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.net.image.preset.ImageUrlProvider;
import com.mitavik.mobile.lingvolive.profile.ProfileSummaryActivity;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.utils.ViewHolder;

import java.util.List;

public class SummaryOtherAdapter extends BaseArrayAdapter<Post> {
    private Activity mActivity;

    public SummaryOtherAdapter(Activity context, List<Post> list) {
        super(context, list);

        mActivity = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = newView();
        }
        final Post post = getItem(position);
        final Author author = post.getAuthor();
        // The full name comes from Author.getFullName, which is handed the author even when it is
        // null.
        final String fullName = Author.getFullName(author);
        TextView authorNameView = ViewHolder.get(convertView, R.id.summary_reverse_translations_item_creator);
        UIUtils.setTextView(authorNameView, fullName);
        convertView.findViewById(R.id.summary_reverse_translations_item_share)
                .setOnClickListener(v -> PostActivity.start(mActivity, post.getUniqueId()));
        ImageView userpic = ViewHolder.get(convertView, R.id.summary_reverse_translations_item_userpic);
        int userpriId = Author.getAuthorPhotoId(author);
        // When getAuthorPhotoId returns -1 the default picture is set directly; otherwise the
        // small avatar URL is loaded asynchronously, with default_userpic passed to the loader.
        if (userpriId != -1) {
            String userpicUrl = ImageUrlProvider.provideAvatarSmall(userpriId);
            LingvoLiveApplication.app().getGraph().imageLoader().showAsync(userpicUrl, userpic, IImageLoader.LoadVariant.Avatar, R.drawable.default_userpic);
        } else {
            userpic.setImageResource(R.drawable.default_userpic);
        }
        // The profile click is attached only when the post has an author; it builds the display
        // name as name, a space, then family name.
        if (author != null) {
            View userpicContainer = ViewHolder.get(convertView, R.id.summary_reverse_translations_item_userpic_container);
            userpicContainer.setOnClickListener(v -> {
                PersonTransferViewModel person = new PersonTransferViewModel(post.getAuthor().getId(), post.getAuthor().getName() + " " + post.getAuthor().getFamilyName(), -1);
                ProfileSummaryActivity.start(mActivity, post.getAuthor().getId(), person);
            });
        }

        TextView topicsField = ViewHolder.get(convertView, R.id.summary_reverse_translations_item_topics);
        TextView languagesField = ViewHolder.get(convertView, R.id.summary_reverse_translations_item_languages);
        String[] topicsList = post.getTopics();
        boolean haveTopics = topicsList != null && topicsList.length != 0;
        // Topics are lower-cased and mapped through TopicsFormatter before being joined with '; ',
        // and haveTopics is recomputed so an empty joined result hides the row.
        if (haveTopics) {
            topicsList = StringUtils.lowerCaseStrings(1, topicsList);
            topicsList = TopicsFormatter.getTopicsNameArray(topicsList);
            String topics = StringUtils.joinStrings("; ", topicsList);
            haveTopics = !TextUtils.isEmpty(topics);
            topicsField.setText(topics);
        }

        topicsField.setVisibility(haveTopics ? View.VISIBLE : View.GONE);
        // The languages field shares the topics visibility; its text is not set here.
        languagesField.setVisibility(haveTopics ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private View newView() {
        // Inflated without a parent; the fonts are applied once per new view.
        View view = inflater.inflate(R.layout.summary_reverse_translations_item, null);

        FontUtils.setFont(FontUtils.FontType.SUBHEAD, view,
                R.id.summary_reverse_translations_item_creator
        );
        FontUtils.setFont(FontUtils.FontType.CAPTION, view,
                R.id.summary_reverse_translations_item_topics,
                R.id.summary_reverse_translations_item_languages
        );
        return view;
    }
}
