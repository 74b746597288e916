/*
 * Shows one answer to a question as a list row and turns taps into QuestionAnswerListener calls.
 * newInstance inflates the layout. The constructor binds views and resources through ButterKnife
 * and attaches click handlers once. bind stores the model in mModel and refreshes each sub-view
 * from it. The handlers read mModel when they fire, so they act on whichever model was bound last.
 * Many show methods branch on isFeed: in the feed the likes, tutor and menu controls are hidden
 * and the author is disabled, while outside it the row gets side and top margins and a top spacer.
 */
package com.mitavik.mobile.lingvolive.feed.question.question;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.util.Pair;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;
import com.mitavik.mobile.lingvolive.feed.base.holder.BaseViewHolder;
import com.mitavik.mobile.lingvolive.feed.question.question.model.QuestionAnswerViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.ReadMoreListener;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.SpannableUtils;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

import io.realm.Realm;

class QuestionAnswerViewHolder extends BaseViewHolder {

    @BindView(R.id.question_translation_text)
    TextView translationText;

    @BindView(R.id.question_example_title_text)
    TextView exampleTitleText;

    @BindView(R.id.question_example_text)
    TextView exampleText;

    @BindView(R.id.question_comment_text)
    TextView commentText;

    @BindView(R.id.question_comment_title_text)
    TextView commentTitleText;

    @BindView(R.id.question_menu_image)
    ImageView menuImage;

    @BindView(R.id.question_author_text)
    TextView authorText;

    @BindView(R.id.question_likes_text)
    TextView likesText;

    @BindView(R.id.question_likes_text_click)
    View likesTextClick;

    @BindView(R.id.question_likes_layout)
    View likesTextLayout;

    @BindView(R.id.question_tutor_image)
    ImageView tutorImage;

    @BindView(R.id.question_part_text)
    TextView partText;

    @BindView(R.id.question_root_view)
    View rootView;

    @BindView(R.id.question_topics_text)
    TextView topicsText;

    @BindView(R.id.question_top)
    View top;

    @BindView(R.id.question_bottom)
    View bottom;

    @BindColor(R.color.gray_text_like)
    int grayColor;

    @BindColor(R.color.red)
    int myLikeColor;

    @BindDrawable(R.drawable.ic_favorite_border_white_24dp)
    Drawable heartIcon;

    @BindDrawable(R.drawable.ic_favorite_white_24dp)
    Drawable myHeartIcon;

    @BindDrawable(R.drawable.ic_tutor_cards_gray_24px)
    Drawable tutorGrayIcon;

    @BindDrawable(R.drawable.ic_tutor_cards_green_24px)
    Drawable tutorGreenIcon;
    
    /**
     * These services come from the passport; mRealm is used only to ask the tutor helper whether
     * this post already has a card.
     */
    private final QuestionAnswerListener mListener;
    private final Realm mRealm;
    private final TutorCardHelper mTutorCardHelper;
    private final PartOfSpeechData mPartOfSpeechData;
    
    /**
     * Assigned by bind and null until the first bind, so a handler firing before then would throw.
     */
    private QuestionAnswerViewModel mModel;

    public static QuestionAnswerViewHolder newInstance(@NonNull ViewGroup parent,
                                                       @NonNull QuestionAnswerListener listener,
                                                       @NonNull Realm realm,
                                                       @NonNull TutorCardHelper tutorCardHelper,
                                                       @NonNull PartOfSpeechData partOfSpeechData,
                                                       @Nullable ReadMoreListener readMoreListener,
                                                       @Nullable OnCopyToClipboardListener copyToClipboardListener) {

        Context context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.question_translation_view, parent, false);
        return new QuestionAnswerViewHolder(view, listener, realm, tutorCardHelper, partOfSpeechData,
                readMoreListener, copyToClipboardListener);
    }

    private QuestionAnswerViewHolder(@NonNull View itemView,
                                     @NonNull QuestionAnswerListener listener,
                                     @NonNull Realm realm,
                                     @NonNull TutorCardHelper tutorCardHelper,
                                     @NonNull PartOfSpeechData partOfSpeechData,
                                     @Nullable ReadMoreListener readMoreListener,
                                     @Nullable OnCopyToClipboardListener copyToClipboardListener) {
        super(itemView, readMoreListener, copyToClipboardListener);
        mListener = listener;
        mRealm = realm;
        mTutorCardHelper = tutorCardHelper;
        mPartOfSpeechData = partOfSpeechData;
        // Views must be bound before the init methods below use them; those methods only attach
        // listeners and fonts, while the displayed content comes later from bind.
        ButterKnife.bind(this, itemView);
        setupFonts();
        initLikes();
        initMenu();
        initTutor();
        initReadMore();
    }

    private void setupFonts() {
        FontUtils.setFont(FontUtils.FontType.REGULAR,
                authorText, likesText, partText, commentTitleText, exampleTitleText,
                exampleText, commentText, translationText);
    }

    private void initReadMore(){
        // The row is clickable only when a read-more listener exists; without one, the translation
        // text is made selectable instead at the end of this method.
        rootView.setClickable(readMoreListener != null);
        if (readMoreListener != null){
            rootView.setOnClickListener(v -> readMoreListener.read(mModel.getPostId()));
        }

        if (copyToClipboardListener != null){
            // Returning true consumes the long press, so no click follows it.
            rootView.setOnLongClickListener(v -> {
                copyToClipboardListener.copyPost(mModel.getPost().getId());
                return true;
            });
        }

        translationText.setTextIsSelectable(readMoreListener ==null);
    }

    private void initTutor(){
        tutorImage.setOnClickListener(v ->{
            // Sends the whole post to learn; showTutor decides whether this icon is visible at
            // all.
            mListener.learn(mModel.getPost());
        });
    }

    private void initLikes(){
        likesTextClick.setOnClickListener(v -> {
            // The choice uses the liked state at tap time; the heart and counter change only when
            // a later bind brings updated data.
            if (mModel.isLiked()){
                mListener.unlike(mModel.getPost().getId());
            } else {
                mListener.like(mModel.getPost().getId());
            }
        });
    }

    private void initMenu(){
        menuImage.setOnClickListener(v -> {
            showActionMenu();
        });
    }

    public void bind(@NonNull QuestionAnswerViewModel model) {
        // Every show method reads mModel, so it has to be assigned before they run.
        mModel = model;

        showPadding();
        showTranslation();
        showAuthor();
        showLikes();
        showTutor();
        showExample();
        showPartOfSpeech();
        showComment();
        showBackground();
        showMenu();
        showTopics();
    }

    private void showTopics() {
        if (!StringUtils.isEmpty(mModel.getTopics())){
            topicsText.setText(mModel.getTopics());
            topicsText.setVisibility(View.VISIBLE);
        } else {
            topicsText.setVisibility(View.GONE);
        }
    }

    private void showMenu(){
        if (mModel.isFeed()){
            menuImage.setVisibility(View.GONE);
        }
    }

    private void showBackground(){
        // Outside the feed the row gets horizontal margins on both sides and a vertical top margin
        // with no bottom margin. getDimension returns pixels, which are truncated to int.
        if (!mModel.isFeed()){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)rootView.getLayoutParams();
            int marginV = (int) rootView.getContext().getResources().getDimension(R.dimen.question_margin_v);
            int marginH = (int) rootView.getContext().getResources().getDimension(R.dimen.question_margin_h);
            layoutParams.setMargins(marginH, marginV, marginH, 0);
        }
    }

    private void showTranslation(){
        // Builds HTML whose question part appears only when the question is non-empty. For number
        // 2, question "cat" and translation "chat", the row shows bold "2. cat ", then the
        // feed_from string small and grey, then a line break, then "chat". With no question it is
        // just bold "2. " followed by the translation.
        StringBuilder builder = new StringBuilder();
        builder.append("<b>");
        builder.append(mModel.getNumber());
        builder.append(". ");
        builder.append("</b>");
        if (!StringUtils.isEmpty(mModel.getQuestion())){
            builder.append("<b>");
            builder.append(mModel.getQuestion());
            builder.append(" ");
            builder.append("</b><small><font color=\"#989898\">");
            builder.append(translationText.getContext().getString(R.string.feed_from));
            builder.append("</font></small><br>");
        }
        builder.append(mModel.getTranslation());
        Spanned spanned;
        // On API 24 and later, FROM_HTML_MODE_LEGACY gives the same parsing as the one-argument
        // fromHtml used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(builder.toString());
        }
        translationText.setText(spanned);
    }

    private void showAuthor(){
        if (!mModel.isFeed()) {
            authorText.setOnClickListener(v -> {
                User user = mModel.getUser();
                // A user without a picture is reported with picture id 0.
                long pictureId = user.getPicture() == null ? 0 : user.getPicture().getId();
                mListener.user(user.getId(), user.getFirstName() + " " + user.getLastName(), pictureId);
            });
        } else {
            authorText.setEnabled(false);
        }
        String achievementType = "";
        // Badge types other than the three listed leave the label empty, which leaves two spaces
        // between the name and the achievement.
        switch (mModel.getBadgeType()){
            case BRONZE:
                achievementType = authorText.getContext().getString(R.string.achievement_type_bronze);
                break;
            case SILVER:
                achievementType = authorText.getContext().getString(R.string.achievement_type_silver);
                break;
            case GOLD:
                achievementType = authorText.getContext().getString(R.string.achievement_type_gold);
                break;
        }
        String authorBuilder = mModel.getAuthorName() + " " + achievementType + " " + mModel.getAchievement();
        // Only the author's name is bolded, from index 0 to its length; for "Ann" with a gold
        // badge, "Ann" is bold and the badge label and achievement stay plain.
        Spannable spannable = SpannableUtils.spannableBold(new Pair<>(0, mModel.getAuthorName().length()), authorBuilder);
        authorText.setText(spannable);
    }

    private void showPadding(){
        // The two spacers take opposite flags: the top spacer is shown outside the feed, the
        // bottom spacer in the feed.
        UIUtils.setVisibility(top, !mModel.isFeed());
        UIUtils.setVisibility(bottom, mModel.isFeed());
    }

    private void showLikes() {
        if (!mModel.isFeed()) {
            Drawable drawable = mModel.isLiked() ? myHeartIcon : heartIcon;
            likesText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // A count of zero shows the heart with no number. Liked rows use the filled heart and
            // red text; others use the outline heart and grey text.
            likesText.setText(mModel.getLikeCounter() == 0 ? "" : String.valueOf(mModel.getLikeCounter()));
            likesText.setTextColor(mModel.isLiked() ? myLikeColor : grayColor);
        } else {
            likesTextLayout.setVisibility(View.GONE);
        }
    }

    private void showActionMenu(){
        Context context = menuImage.getContext();
        // A fresh popup is built on every menu tap; its layout is inflated without a parent
        // because the PopupWindow hosts it.
        View popupView = LayoutInflater.from(context).inflate(R.layout.view_translation_menu_popup, null);
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(popupView);
        // Setting a background drawable together with outside-touchable lets a touch outside the
        // popup dismiss it.
        Drawable background = ResourcesCompat.getDrawable(context.getResources(), android.R.color.transparent, null);
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The remove and complain items get opposite visibility flags from isMyTranslation.
        setupRemoveItem(popupView, popupWindow);
        setupComplainItem(popupView, popupWindow);
        popupWindow.showAsDropDown(menuImage);
    }

    private void setupComplainItem(@NonNull View popupView, @NonNull PopupWindow popupWindow){
        TextView complainItem = (TextView) FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, popupView, R.id.translation_menu_item_complain);
        UIUtils.setVisibility(complainItem, !mModel.isMyTranslation());
        complainItem.setOnClickListener(view -> {
            popupWindow.dismiss();
            mListener.complain(mModel.getPost().getId());
        });
        if (!mModel.isMyTranslation()){
            // When complain is shown, its top padding is set equal to its bottom padding.
            final int padding = complainItem.getPaddingBottom();
            complainItem.setPadding(complainItem.getPaddingLeft(), padding, complainItem.getPaddingRight(), padding);
        }
    }

    private void setupRemoveItem(@NonNull View popupView, @NonNull PopupWindow popupWindow){
        TextView removeItem = (TextView) FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, popupView, R.id.translation_menu_item_remove);
        UIUtils.setVisibility(removeItem, mModel.isMyTranslation());
        removeItem.setOnClickListener(view -> {
            popupWindow.dismiss();
            mListener.remove(mModel.getPost().getId());
        });
    }

    private void showTutor(){
        if (!mModel.isFeed()) {
            // The green icon means the helper finds a card for this post in Realm; otherwise the
            // icon is grey.
            if (mTutorCardHelper.hasCard(mRealm, mModel.getPost())) {
                tutorImage.setImageDrawable(tutorGreenIcon);
            } else {
                tutorImage.setImageDrawable(tutorGrayIcon);
            }
        }else {
            tutorImage.setVisibility(View.GONE);
        }
    }

    private void showPartOfSpeech(){
        String partSpeechKey = mModel.getPost().getPartOfSpeech();
        // The key "NotSpecified" hides the label; any other key, including null, is looked up in
        // mPartOfSpeechData and the result is shown.
        if (!"NotSpecified".equals(partSpeechKey)){
            partText.setVisibility(View.VISIBLE);
            String title = mPartOfSpeechData.search(partSpeechKey);
            partText.setText(title);
        } else {
            partText.setVisibility(View.GONE);
        }
    }

    private void showComment(){
        // The comment and its title are shown or hidden together.
        if (!StringUtils.isEmpty(mModel.getComment())){
            commentText.setVisibility(View.VISIBLE);
            commentTitleText.setVisibility(View.VISIBLE);
            commentText.setText(mModel.getComment());
        }else{
            commentText.setVisibility(View.GONE);
            commentTitleText.setVisibility(View.GONE);
        }
    }

    private void showExample(){
        // Shows the example in bold, then its translation: "cat" and "chat" give bold "cat "
        // followed by "chat". The HTML is parsed with the same API-level split as showTranslation.
        if (!StringUtils.isEmpty(mModel.getExample())){
            exampleText.setVisibility(View.VISIBLE);
            exampleTitleText.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            builder.append("<b>");
            builder.append(mModel.getExample());
            builder.append(" ");
            builder.append("</b>");
            builder.append(mModel.getExampleTranslation());

            Spanned spanned;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(builder.toString());
            }
            exampleText.setText(spanned);
        }else {
            exampleTitleText.setVisibility(View.GONE);
            exampleText.setVisibility(View.GONE);
        }
    }
}
