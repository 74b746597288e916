/*
 * Shows one search result row: a heading whose part matching the search text is bold, a
 * translation, and an optional sound icon. bind drops the row's state, cancels any lookup left
 * from the previous item, then fills the heading and the translation. When the item has no
 * translation, the row asks WordAsyncTranslator for a card. A card with a name is copied into the
 * bound SearchResponse, so navigation carries its data. Taps on the row go to
 * WordCallback.navigate, and taps on the sound icon go through the shared SoundManager.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.word;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.CShortCard;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.engine.utils.LanguageUtils;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.slovnik.engine.throwable.EngineNoDirectionThrowable;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.SoundManager;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.SoundViewModel;
import com.mitavik.mobile.lingvolive.sound.OnSoundClickListener;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

import java.util.Locale;

import rx.Subscription;

public class WordViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.heading)
    TextView heading;

    @BindView(R.id.translation)
    TextView translation;

    @BindView(R.id.sound_image)
    ImageView soundImage;

    private WordCallback mWordCallback;
    private OnSoundClickListener mOnSoundClickListener;
    private WordAsyncTranslator mWordAsyncTranslator;

    private SearchResponse mData;

    /**
     * Sound for the current item; it stays null until a translation or a card sets it, and while
     * it is null the sound tap does nothing.
     */
    private SoundViewModel mSound;

    /**
     * Pending card lookup. bind cancels it because its callback writes into whatever mData is
     * current, so a card for the row's previous item would otherwise land in the newly bound one.
     */
    private Subscription mSubscription;

    /**
     * Set by a row tap; cleared on bind and on each navigation.
     */
    private boolean mClicked = false;

    private SoundManager mSoundManager;

    public WordViewHolder(View view, WordCallback wordCallback, WordAsyncTranslator wordAsyncTranslator,
                          OnSoundClickListener onSoundClickListener, SoundManager soundManager) {
        super(view);
        this.mWordCallback = wordCallback;
        this.mWordAsyncTranslator = wordAsyncTranslator;
        this.mOnSoundClickListener = onSoundClickListener;
        this.mSoundManager = soundManager;

        ButterKnife.bind(this, view);
        setupListeners();
        // The click navigates at once. If a lookup is still pending, the card that arrives later
        // updates the data without navigating again.
        view.setOnClickListener(v -> {
            mClicked = true;
            navigateToZonesActivity();
        });
    }

    public static WordViewHolder newInstance(@NonNull ViewGroup parent, @NonNull WordCallback wordCallback,
                                             @NonNull WordAsyncTranslator translator,
                                             @NonNull OnSoundClickListener onSoundClickListener, @NonNull SoundManager soundManager) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_word_item, parent, false);
        return new WordViewHolder(view, wordCallback, translator, onSoundClickListener, soundManager);
    }

    /**
     * Returns the length of the common prefix of the two strings, ignoring case in the default
     * locale, or 0 if either string is empty. For example, "Hello" against "hel" compares 3
     * characters and returns 3, and "Help" against "hex" stops at index 2 and returns 2.
     */
    private static int searchSubstring(String original, String substring) {
        if (TextUtils.isEmpty(original) || TextUtils.isEmpty(substring)) {
            return 0;
        }

        int size = Math.min(original.length(), substring.length());
        String originalLowerCased = original.toLowerCase(Locale.getDefault());
        String substringLowerCased = substring.toLowerCase(Locale.getDefault());
        for (int i = 0; i < size; i++) {
            if (originalLowerCased.charAt(i) != substringLowerCased.charAt(i)) {
                return i;
            }
        }
        return size;
    }

    private void setupListeners() {
        // Ignores taps until a sound model exists. Otherwise it clears the manager's image, stops
        // this icon's sound animation, then registers the icon and passes the sound to the
        // listener.
        soundImage.setOnClickListener(v -> {
            if (mOnSoundClickListener != null && mSound != null) {
                if (soundImage != null) {
                    mSoundManager.setSoundImage(null);
                    mSoundManager.getSoundAnimation().stopingSoundAnimation(soundImage);
                }

                mSoundManager.setSoundImage(soundImage);
                mOnSoundClickListener.onSound(mSound);
            }
        });
    }

    /**
     * Order matters: the previous item's state is dropped and its lookup cancelled before
     * setupTranslation may start a new lookup and overwrite mSubscription.
     */
    public void bind(SearchResponse data) {
        mSound = null;
        mData = data;
        mClicked = false;
        unsubscribe();
        setupHeading();
        setupTranslation();
    }

    /**
     * Picks the first non-empty source: lingvo translations, then social translations, each using
     * the item's own sound URI. If both are empty, it blanks the text and starts a card lookup.
     * The translation view is made visible in every case.
     */
    public void setupTranslation() {
        UIUtils.setVisibility(translation, true);
        if (!StringUtils.isEmpty(mData.getLingvoTranslations())) {
            setupTranslation(mData.getLingvoTranslations());
            setupSound();
        } else if (!StringUtils.isEmpty(mData.getSocialTranslations())) {
            setupTranslation(mData.getSocialTranslations());
            setupSound();
        } else {
            String heading = mData.getHeading();
            // Also stores the empty string as mData's lingvo translation, so the shown text and
            // the item agree until a card arrives.
            setupTranslation("");
            mSubscription = mWordAsyncTranslator.translate(heading, mData.getDirection())
                    .compose(RxTransformers.applyEngineSchedulers())
                    .subscribe(card -> {
                        // Shows the card's translation only when the card's name equals the
                        // requested heading. setupSearchResponse still copies the translation of a
                        // differently named card into mData without showing it.
                        if (com.mitavik.mobile.lingvolive.utils.StringUtils.equals(heading, card.Name)) {
                            setupTranslation(card.Translation);
                        }
                        setupSearchResponse(card);
                        // The sound icon follows the card's sound name even when a nameless card
                        // left mData unchanged.
                        setupSound(card);
                    }, e -> {
                        // A missing language direction is expected and stays silent; any other
                        // error is printed, and the row keeps its blank translation.
                        if (!(e instanceof EngineNoDirectionThrowable)) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    private void setupSound(CShortCard card) {
        UIUtils.setVisibility(soundImage, !com.mitavik.mobile.lingvolive.utils.StringUtils.isEmpty(card.SoundName));
        mSound = new SoundViewModel(card.SoundName, card.DictionaryName);
    }

    private void setupSound() {
        UIUtils.setVisibility(soundImage, !com.mitavik.mobile.lingvolive.utils.StringUtils.isEmpty(mData.getSoundUri()));
        mSound = new SoundViewModel(mData.getSoundUri());
    }

    /**
     * Writes to mData as well as to the view, so a social translation that is shown is also stored
     * as the item's lingvo translation.
     */
    private void setupTranslation(String translation) {
        mData.setLingvoTranslations(translation);
        this.translation.setText(translation);
    }

    private void setupHeading() {
        String text = mData.getHeading();
        // For heading "Apple" and search "apx", searchSubstring returns 2 and "Ap" is bold; a
        // result of 0 leaves the heading as plain text.
        int boldSize = searchSubstring(text, mWordCallback.getSearchString());
        if (boldSize != 0) {
            Spannable spanText = Spannable.Factory.getInstance().newSpannable(text);
            spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, boldSize, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            this.heading.setText(spanText);
        } else {
            this.heading.setText(text);
        }
    }

    public void unsubscribe() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Only a card with a name updates the item's languages, heading, sound and translation. A
     * nameless card leaves the item unchanged.
     */
    private void setupSearchResponse(CShortCard card) {
        if (!StringUtils.isEmpty(card.Name)) {
            // Turns server language codes into a pair: its headings side fills both source fields
            // and its contents side fills both destination fields.
            CLanguagePair languagePair = LanguageUtils.languagePairForServer(card.Languages);
            mData.setDstLangId(languagePair.ContentsLangId.Id);
            mData.setSrcLangId(languagePair.HeadingsLangId.Id);
            mData.setSourceLanguageId(languagePair.HeadingsLangId.Id);
            mData.setTargetLanguageId(languagePair.ContentsLangId.Id);
            mData.setHeading(card.Name);
            mData.setLingvoSoundFileName(card.SoundName);
            mData.setLingvoDictionaryName(card.DictionaryName);
            mData.setLingvoTranslations(card.Translation);
        }
        navigateToZonesActivity();
    }

    /**
     * Navigates only if the row was clicked since the last bind or navigation.
     */
    private void navigateToZonesActivity() {
        if (mClicked) {
            mClicked = false;
            mWordCallback.navigate(mData);
        }
    }
}
