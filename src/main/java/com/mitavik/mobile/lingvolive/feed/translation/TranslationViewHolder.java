/*
 * Renders one translation item of the feed into an inflated item layout. newInstance inflates the
 * layout and calls the constructor, which binds the view fields through ButterKnife, applies fonts
 * and wires up click handling, in that order, because the last two steps use the bound fields.
 * Each later bind call stores the model in mModel and refreshes each text view and its visibility
 * from it. The click listeners read mModel only when a click happens, so they act on the item most
 * recently bound to this recycled holder.
 */
package com.mitavik.mobile.lingvolive.feed.translation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.feed.base.holder.BaseViewHolder;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.ReadMoreListener;
import com.mitavik.mobile.lingvolive.feed.translation.model.TranslationViewModel;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

public class TranslationViewHolder extends BaseViewHolder {
    @BindView(R.id.translation_heading_textview)
    TextView headingText;
    @BindView(R.id.translation_value_textview)
    TextView translationText;

    @BindView(R.id.translation_comment_textview)
    TextView commentText;
    @BindView(R.id.translation_example_textview)
    TextView exampleText;
    @BindView(R.id.translation_example_translation_textview)
    TextView exampleTranslationText;
    @BindView(R.id.translation_topics_textview)
    TextView topicsText;
    @BindView(R.id.translation_comment_title_textview)
    TextView commentTitleText;
    @BindView(R.id.translation_example_title_textview)
    TextView exampleTitleText;
    @BindView(R.id.translation_root_view)
    View translationRoot;
    @BindView(R.id.translation_part_textview)
    TextView partText;
    /**
     * Replaced on every bind and read lazily by the click and long-click listeners set up in
     * initReadMore.
     */
    private TranslationViewModel mModel;
    /**
     * Lookup that showPart uses to turn the model's part-of-speech value into display text.
     */
    private final PartOfSpeechData mPartOfSpeechData;


    public TranslationViewHolder(@NonNull View itemView,
                                 @Nullable ReadMoreListener readMoreListener,
                                 @Nullable OnCopyToClipboardListener clipboardListener,
                                 @NonNull PartOfSpeechData partOfSpeechData) {
        super(itemView, readMoreListener, clipboardListener);
        mPartOfSpeechData = partOfSpeechData;
        // Binding must come before setupFonts and initReadMore, since both dereference the
        // annotated view fields.
        ButterKnife.bind(this, itemView);
        setupFonts();
        initReadMore();
    }

    public static TranslationViewHolder newInstance(@NonNull ViewGroup parent,
                                                    @Nullable ReadMoreListener readMoreListener,
                                                    @Nullable OnCopyToClipboardListener clipboardListener,
                                                    @NonNull PartOfSpeechData partOfSpeechData) {
        // Passing parent with attachToRoot false lets the parent supply layout params for the item
        // root without adding the view to it.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_translation, parent, false);
        return new TranslationViewHolder(root, readMoreListener, clipboardListener, partOfSpeechData);
    }

    private void setupFonts() {
        FontUtils.setFont(FontUtils.FontType.BOLD,
                headingText,
                exampleText);
        FontUtils.setFont(FontUtils.FontType.REGULAR,
                translationText,
                commentText,
                exampleTranslationText,
                topicsText,
                commentTitleText,
                exampleTitleText,
                partText);
    }

    private void initReadMore() {
        // The root is clickable only when a read-more listener exists.
        translationRoot.setClickable(readMoreListener != null);
        if (readMoreListener != null) {
            translationRoot.setOnClickListener(v -> {
                // A question id of 0 counts as absent, so the post id is opened instead:
                // questionId 0 with postId 42 opens 42, while questionId 7 opens 7 whatever the
                // post id.
                long postId = mModel.getQuestionId() != 0 ? mModel.getQuestionId() : mModel.getPostId();
                readMoreListener.read(postId);
            });
        }
        if (copyToClipboardListener != null) {
            translationRoot.setOnLongClickListener(v -> {
                // Long click copies by post id, never by question id, and returns true so the
                // event is consumed.
                copyToClipboardListener.copyPost(mModel.getPostId());
                return true;
            });
        }
        // Text becomes selectable exactly when there is no read-more listener, that is when the
        // root is not clickable; the topic, part and title views are left as they are.
        boolean selectable = readMoreListener == null;
        headingText.setTextIsSelectable(selectable);
        translationText.setTextIsSelectable(selectable);
        exampleTranslationText.setTextIsSelectable(selectable);
        exampleText.setTextIsSelectable(selectable);
        commentText.setTextIsSelectable(selectable);

    }

    /**
     * Each show method reads only mModel and writes its own views, which don't overlap, so a
     * single bind overwrites all the text views of a recycled holder.
     */
    public void bind(TranslationViewModel model) {
        mModel = model;
        showHeading();
        showTranslation();
        showComment();
        showExample();
        showTopics();
        showPart();
    }

    private void showPart() {
        String partOfSpeech = mModel.getPartOfSpeech();
        // Only the exact value "NotSpecified" hides the label; any other value, null included, is
        // looked up in mPartOfSpeechData and shown.
        if (!"NotSpecified".equals(partOfSpeech)) {
            partText.setVisibility(View.VISIBLE);
            partText.setText(mPartOfSpeechData.search(partOfSpeech));
        } else {
            partText.setVisibility(View.GONE);
        }
    }

    private void showHeading() {
        headingText.setText(mModel.getHeading());
    }

    private void showTranslation() {
        translationText.setText(mModel.getTranslation());
    }

    private void showComment() {
        // Title and body are shown or hidden together, depending on the comment alone; the text is
        // set even when the views are hidden.
        UIUtils.setVisibility(commentText, !StringUtils.isEmpty(mModel.getComment()));
        UIUtils.setVisibility(commentTitleText, !StringUtils.isEmpty(mModel.getComment()));
        commentText.setText(mModel.getComment());
    }

    private void showExample() {
        // All three example views depend only on the example heading, so an example translation
        // with an empty heading stays hidden.
        UIUtils.setVisibility(exampleTitleText, !StringUtils.isEmpty(mModel.getExampleHeading()));
        UIUtils.setVisibility(exampleText, !StringUtils.isEmpty(mModel.getExampleHeading()));
        UIUtils.setVisibility(exampleTranslationText, !StringUtils.isEmpty(mModel.getExampleHeading()));
        exampleText.setText(mModel.getExampleHeading());
        exampleTranslationText.setText(mModel.getExampleTranslation());
    }

    private void showTopics() {
        // The topics view is hidden whenever the topics string is empty.
        UIUtils.setVisibility(topicsText, !StringUtils.isEmpty(mModel.getTopics()));
        topicsText.setText(mModel.getTopics());
    }
}
