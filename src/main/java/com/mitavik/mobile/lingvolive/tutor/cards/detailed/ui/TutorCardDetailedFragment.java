/*
 * Shows one tutor card in detail: heading, translation, transcription, part of speech, examples,
 * the groups it belongs to and its learned state. It lets the user play the word's sound, open the
 * word in the dictionary or toggle the learned state. newInstance puts LessonArguments into the
 * arguments; loadData asks the presenter to load the card by id, setData stores the view model,
 * and showContent reads it. Example TextViews are tracked in a list owned by the presenter and
 * cleared in onStop. Sound runs through a lazily created SoundEngine whose callbacks drive
 * SoundAnimation; its can-play flag is raised in onResume and lowered in onPause.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui;

import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.mvp.persistence.ComponentManagerBaseFragment;
import com.mitavik.mobile.lingvolive.sound.OnSoundStateListener;
import com.mitavik.mobile.lingvolive.sound.SoundAnimation;
import com.mitavik.mobile.lingvolive.sound.SoundEngine;
import com.mitavik.mobile.lingvolive.sound.SoundKey;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.di.DaggerTutorCardDetailedComponent;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.di.TutorCardDetailedComponent;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.di.TutorCardDetailedModule;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.presenter.TutorCardDetailedPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.view.TutorCardDetailedView;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.viewmodel.TutorCardDetailedViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.GroupBasicViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;
import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;
import com.mitavik.mobile.lingvolive.tutor.lesson.PageTransformerDto;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.SpannableUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.zones.ZoneActivity;
import com.roughike.bottombar.R;

import java.util.List;

public class TutorCardDetailedFragment extends
        ComponentManagerBaseFragment<TutorCardDetailedComponent, TutorCardDetailedView>
        implements OnSoundStateListener, TutorCardDetailedView {

    @SuppressWarnings("WeakerAccess")
    public static final String TAG = TutorCardDetailedFragment.class.getSimpleName();
    /**
     * Bundle key for the LessonArguments parcelable; onCreate reads it without checking, and args
     * is used later without a null check, so the fragment must be created through newInstance.
     */
    public static final String KEY_ARGS = TutorCardDetailedFragment.class.getSimpleName() + "KEY_ARGS";
    /**
     * Optional Bundle key; when present, its PageTransformerDto is copied into transformerDto.
     */
    protected static final String KEY_TRANSFORMER_DATA = TutorCardDetailedFragment.class.getSimpleName() + "KEY_TRANSFORMER_DATA";

    /**
     * Stays null unless the arguments carry KEY_TRANSFORMER_DATA; when it is set, setupViews
     * stores it as the root view's tag.
     */
    @Nullable
    private PageTransformerDto transformerDto;

    @BindView(R.id.tutorCard_heading)
    protected TextView heading;

    @BindView(R.id.tutorCard_translation)
    protected TextView translation;

    @BindView(R.id.tutorCard_partOfSpeech)
    protected TextView partOfSpeech;

    @BindView(R.id.tutorCard_transcription)
    protected TextView transcription;

    @BindView(R.id.tutorCard_example_text)
    protected TextView exampleTitle;

    /**
     * Example TextViews are appended to this container and later found again in it by tag.
     */
    @BindView(R.id.scroll)
    LinearLayout scroll;

    @BindView(R.id.tutorCard_sound)
    protected ImageView sound;

    @BindView(R.id.tutorCard_learningStatus_button)
    TextView learningStatusButton;

    @BindView(R.id.tutorCard_learningStatus_icon)
    ImageView learningStatusIcon;

    @BindView(R.id.tutorCard_groups)
    TextView cardGroups;

    @BindView(R.id.root)
    View root;

    @BindDimen(R.dimen.common_margin_8dp)
    int margin8;

    @BindDimen(R.dimen.common_margin_16dp)
    int margin16;

    @BindDimen(R.dimen.card_side_spacing)
    int margin24;

    @BindColor(R.color.gray_color)
    int grayColor;

    @BindColor(R.color.gray_middle_color)
    int grayMiddleColor;

    @BindColor(R.color.color_active_blue)
    int blueColor;

    @BindColor(R.color.toolbar_title_text)
    int whiteColor;

    /**
     * View model for the shown card; showContent and the click handlers dereference it, so setData
     * must run before any of them.
     */
    protected TutorCardDetailedViewModel data;

    protected LessonArguments args;

    /**
     * Created on the first sound click and released in onPause; the field keeps it for later
     * clicks.
     */
    private SoundEngine mSoundEngine;

    private SoundAnimation mSoundAnimation;

    /**
     * Putting args into the arguments Bundle lets them survive fragment re-creation, because
     * onCreate reads them back from there.
     */
    public static TutorCardDetailedFragment newInstance(@NonNull final LessonArguments args) {
        TutorCardDetailedFragment fragment = new TutorCardDetailedFragment();
        Bundle bArgs = new Bundle();
        bArgs.putParcelable(KEY_ARGS, args);
        fragment.setArguments(bArgs);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        args = arguments.getParcelable(KEY_ARGS);
        if (arguments.containsKey(KEY_TRANSFORMER_DATA)) {
            transformerDto = getArguments().getParcelable(KEY_TRANSFORMER_DATA);
        }

        // Bound to the main looper so the animation's timed steps run on the UI thread.
        mSoundAnimation = new SoundAnimation(Looper.getMainLooper());
    }

    @Override
    public void onResume() {
        super.onResume();
        setCanPlay(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turning playback off before releasing the engine keeps canPlay false while the fragment
        // is not in the foreground.
        setCanPlay(false);

        if (mSoundEngine != null)
            mSoundEngine.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((TutorCardDetailedPresenter) getComponent().getPresenter()).getListExamples().clear();
    }

    @Override
    protected TutorCardDetailedComponent createComponent() {
        return DaggerTutorCardDetailedComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .tutorCardDetailedModule(new TutorCardDetailedModule())
                .build();
    }

    @Override
    protected void setupViews(View root) {
        super.setupViews(root);

        // When the card is opened from inside a group, the groups label takes the toolbar title
        // text colour.
        if (args.getGroupId() != null)
            cardGroups.setTextColor(ContextCompat.getColor(activity, R.color.toolbar_title_text));

        if (transformerDto != null) {
            this.root.setTag(transformerDto);
        }
    }

    @Override
    protected void setTypeface(View root) {
        FontUtils.setFont(FontUtils.FontType.HEADLINE, heading, translation);
        FontUtils.setFont(FontUtils.FontType.CAPTION, partOfSpeech, exampleTitle);
        FontUtils.setFont(FontUtils.FontType.MINITITLE, transcription);
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, learningStatusButton, cardGroups);
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_tutor_card_detailed;
    }

    @Override
    public void showContent() {
        showContentCommon();
        showContentPrivate();
    }

    private void showContentCommon() {
        // In translation-to-word direction the heading shows the translation, and
        // showContentPrivate swaps the lower text the same way.
        String headingText = data.isWordToTranslation() ? data.getHeading() : data.getTranslation();
        UIUtils.setTextView(heading, headingText);

        //Show transcription and sound if exist
        String soundUri = data.getSoundUri();
        String transcription = data.getTranscription();
        // A transcription is shown only in word-to-translation direction and is wrapped in
        // brackets, so "ran" becomes "[ran]"; otherwise null is passed.
        UIUtils.setTextView(
                this.transcription,
                data.isWordToTranslation() && !TextUtils.isEmpty(transcription)
                        ? '[' + transcription + ']'
                        : null
        );
        boolean canShowSound = !TextUtils.isEmpty(soundUri);
        UIUtils.setVisibility(sound, canShowSound);
        // The blue transcription marks it as tappable; the click listener below is attached only
        // when a sound URI exists.
        this.transcription.setTextColor(canShowSound ? blueColor : grayMiddleColor);

        if(canShowSound){
            this.transcription.setOnClickListener(view -> this.OnClickSound());
        }

        //Set card status
        setLearningStatusUI(data.getLearningStatus());

        showCardGroupsInfo();
    }

    protected void showContentPrivate() {
        //Set translation
        String translationText = data.isWordToTranslation() ? data.getTranslation() : data.getHeading();
        UIUtils.setTextView(translation, translationText);

        //Set LocalizedPartOfSpeech
        String localizedPartOfSpeech = PartOfSpeechData.getInstance().search(data.getPartOfSpeech().name());
        // The part of speech is shown only when it is known and the lookup gave a localized name;
        // if search("Noun") returns "Noun" unchanged, the label is hidden.
        if (data.getPartOfSpeech() != TutorPartOfSpeech.Unknown && !TextUtils.equals(localizedPartOfSpeech, data.getPartOfSpeech().name()))
            UIUtils.setTextView(partOfSpeech, localizedPartOfSpeech);
        else
            UIUtils.hide(partOfSpeech);

        //Show and Set if exist Example
        String example = data.getExample();
        // Trimming first makes an example made only of whitespace count as no example.
        boolean canShowExample = example != null && !TextUtils.isEmpty(example.trim());
        UIUtils.setVisibility(exampleTitle, canShowExample);
        if (canShowExample)
            setExamples(example);
    }

    /**
     * The presenter splits the raw example string into word/description pairs for the current
     * direction, and each pair becomes one TextView in scroll; it always returns true.
     */
    protected boolean setExamples(@NonNull String listExample) {
        List<TextView> textViews = ((TutorCardDetailedPresenter) getComponent().getPresenter()).getListExamples();
        List<Pair<String, String>> pairListExamples = ((TutorCardDetailedPresenter) getComponent().getPresenter()).parserExamples(listExample, data.isWordToTranslation());

        // A non-empty list means the views were already placed since the last onStop, so repeated
        // showContent calls add nothing.
        if (textViews.isEmpty()) {
            //Add examples
            for (Pair<String, String> example : pairListExamples) {
                textViews.add(addOrSearchExample(example.first, example.second));
            }
            //Set padding if textViews > 0
            if (textViews.size() > 0) {
                // Only the last example gets the larger bottom padding, margin16 instead of
                // margin8, to separate the block from what follows.
                textViews.get(textViews.size() - 1).setPadding(margin8, 0, margin16, margin16);
            }
        }
        return true;
    }

    /**
     * With a description, the text becomes "word — description" with bold over characters 0 to
     * word.length(), so "run — to move" bolds "run"; without one, only the plain word is shown.
     */
    private Spannable createExample(@NonNull String word, @NonNull String description) {
        if (!TextUtils.isEmpty(description)) {
            String fullWord = word + " — " + description;
            //Spannable text
            Pair<Integer, Integer> bold = new Pair<>(0, word.length());
            return SpannableUtils.spannableBold(bold, fullWord);
        } else {
            return Spannable.Factory.getInstance().newSpannable(word);
        }
    }

    /**
     * The tag from both texts is looked up in scroll first, so a view left from an earlier display
     * is reused and only a missing one is created and appended.
     */
    private TextView addOrSearchExample(@NonNull String word, @NonNull String description) {
        Spannable fullWord = createExample(word, description);
        Long itemTag = getTagForExample(word, description);
        TextView example = scroll.findViewWithTag(itemTag);

        if (example == null) {
            example = new TextView(getActivity());
            example.setDuplicateParentStateEnabled(true);
            example.setPadding(margin8, 0, margin16, margin8);
            example.setText(fullWord);
            example.setTextColor(ContextCompat.getColor(activity, R.color.tutor_card_example_text));
            example.setTag(itemTag);
            FontUtils.setFont(FontUtils.FontType.SUBHEAD, example);
            scroll.addView(example, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return example;
    }

    /**
     * Both hash codes are combined into one long, so the same word and description always give the
     * same tag, and addOrSearchExample can match views by it.
     */
    private Long getTagForExample(String word, String description) {
        long hashWord = word.hashCode();
        long hashDescription = description.hashCode();

        return (hashWord << 32) | hashDescription;
    }

    protected void showCardGroupsInfo() {
        List<GroupBasicViewModel> groups = data.getGroupsBasicInfo();
        String groupsString = formatGroupsString(groups);

        // INVISIBLE rather than GONE keeps the label's space in the layout when no group is shown.
        if (groupsString.length() > 0) {
            cardGroups.setVisibility(View.VISIBLE);
            cardGroups.setText(groupsString);
        } else {
            cardGroups.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    private String formatGroupsString(@NonNull List<GroupBasicViewModel> groups) {
        int size = groups.size();
        if (size == 0)
            return "";

        StringBuilder stringBuilder = new StringBuilder();
        String group;
        GroupBasicViewModel groupBasicViewModel;
        for (int i = 0; i < size; i++) {
            groupBasicViewModel = groups.get(i);
            group = getGroupOrEmptyString(groupBasicViewModel);
            if (!group.equals("")) {
                if (stringBuilder.length() == 0) {
                    stringBuilder.append(group);
                    continue;
                }
                stringBuilder.append(", ");
                stringBuilder.append(group);
            }
        }
        return stringBuilder.toString();
    }

    private String getGroupOrEmptyString(@NonNull GroupBasicViewModel groupBasicViewModel) {
        String group = groupBasicViewModel.getGroupName();
        return groupCanBeShown(groupBasicViewModel) ? group : "";
    }

    /**
     * Hides the group the card was opened from, since that group is already the current context;
     * with no group in args, every group is shown.
     */
    private boolean groupCanBeShown(@NonNull GroupBasicViewModel groupBasicViewModel) {
        String groupId = groupBasicViewModel.getGroupId();
        return args.getGroupId() == null
                || !groupId.equals(args.getGroupId());
    }

    /**
     * Learned cards get the learned icon and white button text; all others get the not-learned
     * icon and gray text.
     */
    protected void setLearningStatusUI(@NonNull TutorCardLearningStatus tutorCardLearningStatus) {
        if (tutorCardLearningStatus.isLearned()) {
            learningStatusIcon.setImageResource(R.drawable.ic_tutor_card_learned);
            learningStatusButton.setTextColor(whiteColor);
        } else {
            learningStatusIcon.setImageResource(R.drawable.ic_tutor_card_not_learned);
            learningStatusButton.setTextColor(grayColor);
        }
    }

    @Override
    public void setData(TutorCardDetailedViewModel data) {
        this.data = data;
    }

    @Override
    public void loadData() {
        // The card id comes from the LessonArguments, and the full args go to the presenter too.
        getComponent().getPresenter().get(args.getCardId(), args);
    }

    @OnClick(R.id.tutorCard_sound)
    void OnClickSound() {
        mSoundAnimation.stopingSoundAnimation(sound);
        if (mSoundEngine == null) {
            mSoundEngine = new SoundEngine();
        }

        mSoundEngine.play(getFragmentManager(), data, this);
    }

    @OnClick(R.id.tutorCard_viewInDictionary)
    void OnClickViewInDictionary() {
        // A non-zero post id opens that post directly; otherwise a dictionary search is built from
        // the card's fields.
        if (data.getPostId() != 0) {
            PostActivity.start(activity, data.getPostId());
        } else {
            SearchResponse searchResponse = new SearchResponse();
            searchResponse.setHeading(data.getHeading());
            searchResponse.setLingvoDictionaryName(data.getLingvoDictionaryName());

            String soundUri = data.getSoundUri();
            // A sound URI like "Dict/word.wav" with dictionary name "Dict" becomes "word.wav"; if
            // either value is empty, the URI is passed unchanged.
            if (!TextUtils.isEmpty(data.getLingvoDictionaryName()) && !TextUtils.isEmpty(data.getSoundUri())) {
                soundUri = data.getSoundUri().replace(data.getLingvoDictionaryName() + "/", "");
            }
            searchResponse.setLingvoSoundFileName(soundUri);
            searchResponse.setSourceLanguageId(data.getSourceLanguageId());
            searchResponse.setTargetLanguageId(data.getTargetLanguageId());

            ZoneActivity.startForResultLingvo(activity, searchResponse, 7);
        }
    }

    @OnClick(R.id.learning_status_layout)
    void OnClickLearningStatus() {
        //Set LearningStatus
        TutorCardLearningStatus learningStatus = data.getLearningStatus().isLearned() ? TutorCardLearningStatus.NotLearned : TutorCardLearningStatus.Learned;
        getComponent().getPresenter().setLearningStatus(learningStatus);
    }

    @Override
    public void onStartLoadingSound(SoundKey soundKey) {
        Logger.d(TAG, "onStartLoadingSound: " + ((soundKey != null) ? soundKey.getSoundUri() : ""));
        mSoundAnimation.createSoundAnimation(getActivity(), sound);
    }

    @Override
    public void onEndLoadingSound(SoundKey soundKey, boolean foundSound) {
        Logger.d(TAG, "onEndLoadingSound: " + ((soundKey != null) ? soundKey.getSoundUri() : ""));
        // When the sound was found, the loading animation stops after a 500 ms wait; otherwise it
        // stops at once.
        if (foundSound) {
            mSoundAnimation.stopingSoundAnimationWithWait(sound, 500);
        } else {
            mSoundAnimation.stopingSoundAnimation(sound);
        }
    }

    @Override
    public void onStartPlayingSound(SoundKey soundKey) {
        Logger.d(TAG, "onStartPlayingSound: " + ((soundKey != null) ? soundKey.getSoundUri() : ""));
        mSoundAnimation.playingSoundAnimation(getActivity(), sound);
        // An analytics event is sent each time playback starts.
        LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Listened Sound of Word", "Slovnik");
    }

    @Override
    public void onEndPlayingSound(SoundKey soundKey) {
        Logger.d(TAG, "onEndPlayingSound: " + ((soundKey != null) ? soundKey.getSoundUri() : ""));
        mSoundAnimation.stopingSoundAnimation(sound);
    }

    @Override
    public boolean canPlay() {
        return mSoundAnimation.canPlay();
    }

    public void setCanPlay(boolean canPlay) {
        mSoundAnimation.setCanPlay(canPlay);
    }
}
