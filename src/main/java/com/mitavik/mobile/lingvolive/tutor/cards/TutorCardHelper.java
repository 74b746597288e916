/*
 * Turns a feed post, a search result or a card view model into tutor card fields, then checks,
 * adds or edits cards through the HasTutorCard, AddTutorCard and EditTutorCard interactors. Most
 * text fields are cut to fixed maximums before they reach the interactors: 200 characters for the
 * heading and translation, 1000 for the comment and 4000 for the example. Adds and edits run
 * through RxTransformers' computation schedulers and report their outcome with a toast. A
 * successful add also records analytics, passes its language pair to tutorLangDirections, fires
 * the rate-us trigger and notifies realmChangeManager, so the constructor's injection must have
 * filled both fields first.
 */
package com.mitavik.mobile.lingvolive.tutor.cards;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.data.TutorPartOfSpeechMapper;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.rate.RateUsManager;
import com.mitavik.mobile.lingvolive.rate.Triggers;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.CreationTutorCardsItemViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.viewmodel.EditTutorCardsViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.AddTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.EditTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.HasTutorCard;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.utils.ProcOne;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import io.realm.Realm;

import javax.inject.Inject;

public class TutorCardHelper {
    private static final String TAG = "TutorCardHelper";
    /**
     * Each helper keeps one instance of each interactor and reuses it for every call.
     */
    private HasTutorCard mHasTutorCard = new HasTutorCard();
    private AddTutorCard mAddTutorCard = new AddTutorCard();
    private EditTutorCard mEditTutorCard = new EditTutorCard();
    @Inject
    protected RealmChangeManager realmChangeManager;
    @Inject
    protected TutorLangDirections tutorLangDirections;

    public TutorCardHelper() {
        // Fills realmChangeManager and tutorLangDirections from the app graph; they stay null
        // until this runs, and the success path in add needs both.
        LingvoLiveApplication.app().getGraph().inject(this);
    }

    /**
     * Builds the same fields as addTutorCard(Translation), with the same truncation and example
     * joining, so a card added from a post is looked up by identical values. Transcription,
     * dictionary name and audio URL are passed as null.
     */
    public boolean hasCard(@NonNull Realm realm, @NonNull Translation post) {
        String heading = limit(post.getFromText(), 200);
        String translation = limit(post.getToText(), 200);
        int sourceLangId = post.getSourceLanguageId();
        int targetLangId = post.getTargetLanguageId();
        String example = TextUtils.isEmpty(post.getExampleTranslation()) ? post.getExample() : post.getExample() + " — " + post.getExampleTranslation();
        example = limit(example, 4000);
        // The raw part of speech is mapped to a tutor enum and passed on as the constant's name.
        String partOfSpeech = TutorPartOfSpeechMapper.map(post.getPartOfSpeech()).name();
        String comment = limit(post.getAuthorsComment(), 1000);
        // Cards are matched per user, using the current profile's id.
        String userId = Profile.getInstance().getId();
        return mHasTutorCard.hasCard(realm, heading, translation, sourceLangId, targetLangId, example, null, null, comment, null, partOfSpeech, userId);
    }

    /**
     * Checks for a card matching a creation view model, including its transcription, dictionary
     * name, sound URI and mapped part of speech.
     */
    public boolean hasCard(@NonNull Realm realm, @NonNull CreationTutorCardsItemViewModel model) {
        String heading = limit(model.getHeading(), 200);
        String translation = limit(model.getTranslation(), 200);
        int sourceLangId = model.getSourceLangId();
        int targetLangId = model.getTargetLangId();
        String transcription = model.getTranscription();
        String example = limit(model.getExample(), 4000);
        String tranText = model.getDictionaryName();
        String partOfSpeech = TutorPartOfSpeechMapper.map(model.getPartOfSpeech()).name();
        String comment = limit(model.getComment(), 1000);
        String audioUrl = model.getSoundUri();
        String userId = Profile.getInstance().getId();
        return mHasTutorCard.hasCard(realm, heading, translation, sourceLangId, targetLangId, example, transcription, tranText, comment, audioUrl, partOfSpeech, userId);
    }

    /**
     * Returns null and empty strings unchanged and cuts longer strings to their first limit
     * characters; for example, a 250-character heading with limit 200 keeps characters 0 to 199.
     */
    private String limit(@Nullable String str, int limit) {
        if (!TextUtils.isEmpty(str) && str.length() > limit) {
            return str.substring(0, limit);
        }
        return str;
    }

    /**
     * Adds a card from a feed post and passes the post's id along. A post with an empty heading is
     * dropped without calling added.
     */
    public void addTutorCard(@NonNull Translation post, @NonNull ProcOne<Boolean> added) {
        String heading = limit(post.getFromText(), 200);
        if (TextUtils.isEmpty(heading)) {
            return;
        }
        String translation = limit(post.getToText(), 200);
        int sourceLangId = post.getSourceLanguageId();
        int targetLangId = post.getTargetLanguageId();
        String example = TextUtils.isEmpty(post.getExampleTranslation()) ? post.getExample() : post.getExample() + " — " + post.getExampleTranslation();
        example = limit(example, 4000);
        String partOfSpeech = TutorPartOfSpeechMapper.map(post.getPartOfSpeech()).name();
        String comment = limit(post.getAuthorsComment(), 1000);
        String userId = Profile.getInstance().getId();
        add(heading, translation, sourceLangId, targetLangId, example, null, null, comment, null, partOfSpeech, userId, Long.valueOf(post.getId()), added);
    }

    /**
     * Adds a card from a search result with no example, transcription, comment or part of speech,
     * and with post id 0.
     */
    public void addTutorCard(@NonNull SearchResponse searchResponse, @NonNull ProcOne<Boolean> added) {
        String heading = limit(searchResponse.getHeading(), 200);
        if (TextUtils.isEmpty(heading)) {
            return;
        }
        // Prefers the dictionary translations and falls back to the social translations only when
        // those are empty; the chosen text is then cut to 200 characters.
        String translation = searchResponse.getLingvoTranslations();
        if (TextUtils.isEmpty(translation)) {
            translation = searchResponse.getSocialTranslations();
        }
        translation = limit(translation, 200);
        int sourceLangId = searchResponse.getSourceLanguageId();
        int targetLangId = searchResponse.getTargetLanguageId();
        String example = null;
        String transcription = null;
        String tranText = searchResponse.getLingvoDictionaryName();
        String comment = null;
        String audioUrl = searchResponse.getSoundUri();
        String partOfSpeech = null;
        String userId = Profile.getInstance().getId();
        add(heading, translation, sourceLangId, targetLangId, example, transcription, tranText, comment, audioUrl, partOfSpeech, userId, 0L, added);
    }

    /**
     * Adds a card from a creation view model with no completion callback and passes its part of
     * speech unmapped. An empty heading makes it return without adding.
     */
    public void addTutorCard(@NonNull CreationTutorCardsItemViewModel model) {
        String heading = limit(model.getHeading(), 200);
        if (TextUtils.isEmpty(heading)) {
            return;
        }
        String translation = limit(model.getTranslation(), 200);
        int sourceLangId = model.getSourceLangId();
        int targetLangId = model.getTargetLangId();
        String example = limit(model.getExample(), 4000);
        String transcription = limit(model.getTranscription(), 200);
        String tranText = model.getDictionaryName();
        String comment = limit(model.getComment(), 1000);
        String audioUrl = model.getSoundUri();
        String partOfSpeech = model.getPartOfSpeech();
        String userId = Profile.getInstance().getId();
        add(heading, translation, sourceLangId, targetLangId, example, transcription, tranText, comment, audioUrl, partOfSpeech, userId, 0L, null);
    }

    /**
     * Shared by all three addTutorCard variants; it subscribes to AddTutorCard.add and reacts to
     * the boolean result.
     */
    private void add(@NonNull String heading, @Nullable String translation, int sourceLangId, int targetLangId,
                     @Nullable String example, String transcription, String tranText, @Nullable String comment, String audioUrl,
                     @Nullable String partOfSpeech, String userId, long postId,
                     @Nullable ProcOne<Boolean> added) {

        mAddTutorCard.add(heading, translation, sourceLangId,
                targetLangId, example, transcription, tranText, comment, audioUrl, partOfSpeech, userId, postId)
                .compose(RxTransformers.applyComputationSchedulers())
                .subscribe(successful -> {
                    // A toast reports the result whether it is true or false; a stream error only
                    // logs and shows nothing.
                    Toast.makeText(LingvoLiveApplication.getContext(),
                            successful ? R.string.added_card : R.string.error_cannot_add_card, Toast.LENGTH_SHORT).show();
                    // The follow-up steps run only for a successful add, and realmChangeManager is
                    // told last, after the language pair and the rate-us trigger are updated.
                    if (successful) {
                        LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Created Card", "New Card");
                        tutorLangDirections.setOrAddCurrent(sourceLangId, targetLangId);
                        RateUsManager.getInstance().invoke(Triggers.CARD_CREATED);
                        realmChangeManager.notifyCardsChanged();
                    }
                    // The callback also receives false on failure, but it is never called when the
                    // stream errors or the heading was empty.
                    if (added != null) {
                        added.invoke(successful);
                    }
                }, error -> {
                    Log.w(TAG, error);
                });
    }

    /**
     * Edits the card with the given id. An empty heading returns without editing and without any
     * toast.
     */
    public void editTutorCard(String id, @NonNull EditTutorCardsViewModel model) {
        String heading = limit(model.getHeading(), 200);
        if (TextUtils.isEmpty(heading)) {
            return;
        }
        String translation = limit(model.getTranslation(), 200);
        String example = limit(model.getExample(), 4000);
        String transcription = limit(model.getTranscription(), 200);
        String comment = limit(model.getComment(), 1000);
        String partOfSpeech = model.getPartOfSpeech();
        edit(id, heading, translation, example, transcription, comment, partOfSpeech);
    }

    /**
     * Runs the edit on the computation schedulers and shows a success or error toast based on its
     * boolean result; stream errors are only logged.
     */
    public void edit(String id, @NonNull String heading, String translation, String example, String transcription, String comment, String partOfSpeech) {
        mEditTutorCard.edit(id, heading, translation, example, transcription, comment, partOfSpeech)
                .compose(RxTransformers.applyComputationSchedulers())
                .subscribe(successful -> Toast.makeText(LingvoLiveApplication.getContext(),
                        successful ? R.string.edit_card_success : R.string.edit_card_error, Toast.LENGTH_SHORT).show(),
                        error -> Log.w(TAG, error));
    }

    /**
     * Plain mutable holder that groups a post, a search result and a view so they can travel as
     * one value.
     */
    public static class CheckConfirmedDTO {
        public Translation post;
        public SearchResponse searchResponse;
        public View view;
    }
}
