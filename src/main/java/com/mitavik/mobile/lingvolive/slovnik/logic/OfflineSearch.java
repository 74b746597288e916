/*
 * Runs dictionary lookups on the offline engine, which EngineHelper supplies as an observable;
 * EngineHelper also holds the current language pair. Each search first sets that pair on the
 * engine and then reads either word-list prefixes or phrase cards. Afterwards it calls
 * checkDirection. That either adopts a pair the engine switched to or throws
 * EngineNoDirectionThrowable when no dictionary serves the pair in either direction. Results are
 * SearchResponse items whose language ids come from the server form of the pair, while the engine
 * is driven with its engine form.
 */
package com.mitavik.mobile.lingvolive.slovnik.logic;

import android.support.annotation.NonNull;

import com.mitavik.mobile.android.lingvo.engine.CCardEntry;
import com.mitavik.mobile.android.lingvo.engine.CCardsParameters;
import com.mitavik.mobile.android.lingvo.engine.CHistoryEntry;
import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.CShortCard;
import com.mitavik.mobile.android.lingvo.engine.IDictionariesWordList;
import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.lingvolive.engine.EngineHelper;
import com.mitavik.mobile.lingvolive.engine.utils.LanguageUtils;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.slovnik.engine.EngineObservable;
import com.mitavik.mobile.lingvolive.slovnik.engine.throwable.EngineNoDirectionThrowable;
import com.mitavik.mobile.lingvolive.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class OfflineSearch {

    private final EngineHelper mEngineHelper;
    /**
     * Set by attach and cleared by detach. checkDirection copies it to a local before the null
     * check and the call.
     */
    private OnDirectionChangeListener mListener;

    public OfflineSearch(@NonNull EngineObservable engineObservable) {
        mEngineHelper = new EngineHelper(engineObservable);
        // Starts from the direction held by LangDataImpl; a later setDirection replaces it.
        mEngineHelper.setDirection(new LangDataImpl().getDirection());
    }

    public CLanguagePair getDirection() {
        return mEngineHelper.getDirection();
    }

    public void setDirection(CLanguagePair direction) {
        mEngineHelper.setDirection(direction);
    }

    private Observable<ILingvoEngine> getEngine() {
        return mEngineHelper.getEngineObservable();
    }

    Observable<List<SearchResponse>> getPrefixVariants(String searchString) {
        return getEngine()
                .map(engine -> {
                    // The pair held here is put on the engine before the search string is set, so
                    // each lookup starts from it rather than from whatever pair an earlier call
                    // left behind.
                    engine.Dictionaries().SetCurrentLanguagePair(mEngineHelper.getEngineDirection());
                    IDictionariesWordList wordList = engine.WindowWordList();
                    wordList.SetSearchString(searchString);
                    List<SearchResponse> responseList = getPrefixVariants(engine, wordList);
                    // Runs after the word list is read, so a pair change the engine made during
                    // the lookup is seen, for example through SetBestDirectionForEditLine.
                    checkDirection(engine);
                    return responseList;
                });
    }

    Observable<List<SearchResponse>> getPhraseVariants(String searchString) {
        return getEngine()
                .map(engine -> {
                    engine.Dictionaries().SetCurrentLanguagePair(mEngineHelper.getEngineDirection());
                    engine.WindowWordList().SetSearchString(searchString);
                    // The results are computed before checkDirection, so if it throws, the list is
                    // discarded and the observable fails instead.
                    List<SearchResponse> responseList = getPhraseVariants(engine, searchString);
                    checkDirection(engine);
                    return responseList;
                });
    }

    /**
     * If the engine moved to another pair, that pair is adopted in server form and the attached
     * listener, if any, is told. Otherwise the current pair is checked for
     * dictionaries and may throw.
     */
    private void checkDirection(ILingvoEngine engine) {
        if (!engine.Dictionaries().GetCurrentLanguagePair().equals(mEngineHelper.getEngineDirection())) {
            CLanguagePair serverDirection = LanguageUtils.languagePairForServer(engine.Dictionaries().GetCurrentLanguagePair());
            mEngineHelper.setDirection(serverDirection);
            OnDirectionChangeListener listener = mListener;
            if (listener != null) {
                listener.onDirectionChange(serverDirection);
            }
        } else {
            checkDirectionExistance(engine, mEngineHelper.getEngineDirection());
        }
    }

    public Observable<CShortCard> translate(String word, CLanguagePair direction) {
        // The caller's pair is converted to engine form for this one lookup only; the pair held in
        // EngineHelper is neither read nor changed.
        return getEngine().map(engine -> translate(engine, word, LanguageUtils.languagePairForEngine(direction)));
    }

    private List<SearchResponse> getPrefixVariants(ILingvoEngine engine, IDictionariesWordList wordList) {
        List<SearchResponse> result = new LinkedList<>();
        int count = wordList.Count();
        // With no prefix matches, the engine is asked to choose its best direction for the input
        // and the count is read again. If it is still zero, the loop is skipped and an empty list
        // is returned.
        if (count == 0) {
            engine.Translator().SetBestDirectionForEditLine();
            count = wordList.Count();
        }
        // Uses getDirection, converted to server form. Heading language ids fill both the source
        // and src setters, and contents language ids fill both the target and dst setters.
        CLanguagePair serverDirection = LanguageUtils.languagePairForServer(mEngineHelper.getDirection());
        for (int i = 0; i < count; i++) {
            String word = wordList.Item(i);
            // Empty entries in the word list are skipped, so the result may be shorter than count.
            if (!StringUtils.isEmpty(word)) {
                SearchResponse searchItem = new SearchResponse();
                searchItem.setHeading(word);
                searchItem.setSourceLanguageId(serverDirection.HeadingsLangId.Id);
                searchItem.setTargetLanguageId(serverDirection.ContentsLangId.Id);

                searchItem.setDstLangId(serverDirection.ContentsLangId.Id);
                searchItem.setSrcLangId(serverDirection.HeadingsLangId.Id);

                result.add(searchItem);
            }
        }
        return result;
    }

    private List<SearchResponse> getPhraseVariants(ILingvoEngine engine, String searchString) {
        CLanguagePair engineDirection = mEngineHelper.getEngineDirection();
        ArrayList<CCardEntry> cardEntries = new ArrayList<>();
        CCardsParameters pars = provideParameters();
        // GetCards fills cardEntries in place. Every card becomes one item, without the
        // empty-heading filter used on the prefix path.
        engine.Translator().GetCards(searchString, engineDirection, cardEntries, pars);
        CLanguagePair serverDirection = LanguageUtils.languagePairForServer(engineDirection);
        List<SearchResponse> variants = new LinkedList<>();
        for (CCardEntry card : cardEntries) {
            SearchResponse searchItem = new SearchResponse();
            searchItem.setHeading(card.Heading);
            searchItem.setSourceLanguageId(serverDirection.HeadingsLangId.Id);
            searchItem.setTargetLanguageId(serverDirection.ContentsLangId.Id);

            searchItem.setDstLangId(serverDirection.ContentsLangId.Id);
            searchItem.setSrcLangId(serverDirection.HeadingsLangId.Id);

            variants.add(searchItem);
        }
        return variants;
    }

    /**
     * Throws only when neither the pair nor its inverse has an active and enabled dictionary, so
     * availability in one direction is enough to pass.
     */
    private void checkDirectionExistance(ILingvoEngine engine, CLanguagePair engineDirection) {
        if (!engine.Dictionaries().HasActiveAndEnabledDictionaries(engineDirection) &&
                !engine.Dictionaries().HasActiveAndEnabledDictionaries(engineDirection.InvertedLanguagePair())) {
            throw new EngineNoDirectionThrowable(engineDirection);
        }
    }

    private CShortCard translate(ILingvoEngine engine, String word, CLanguagePair languagePair) {
        // Checked first, so a pair without dictionaries in either direction fails the observable
        // before GetShortCard runs.
        checkDirectionExistance(engine, languagePair);
        final CShortCard shortCard = new CShortCard();
        final CHistoryEntry entry = new CHistoryEntry(word, languagePair, "");
        engine.Translator().GetShortCard(entry, shortCard);
        return shortCard;
    }

    /**
     * A new parameter object is built for every phrase lookup, so any change here applies to each
     * GetCards call.
     */
    private CCardsParameters provideParameters() {
        CCardsParameters params = new CCardsParameters();
        params.DetectLanguageDirection = true;
        params.EnableLemmasAlways = false;
        params.EnableSuggestions = true;
        params.EnablePrefixVariantsForLastWord = true;
        return params;
    }

    /**
     * Only one listener is held; a later attach replaces the earlier one.
     */
    public void attach(OnDirectionChangeListener listener) {
        mListener = listener;
    }

    public void detach() {
        mListener = null;
    }

    boolean hasOfflineDictionaries() {
        return mEngineHelper.hasOfflineDictionaries();
    }
}
