/*
 * Holds the search screen's state and turns it into list rows. Beside the current word sit
 * offline, online and history result lists, and each result side records the word it answered, so
 * stale results can be told from current ones while the user types. getItems builds rows top to
 * bottom as suggestion, live-translation header, offline rows, online rows with headline and
 * error, then history or empty-state rows. Results for a word must be set after setWord for that
 * word, because the setters stamp the current word.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.adapter.BasicItem;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.slovnik.api.SearchParams;
import com.mitavik.mobile.lingvolive.slovnik.logic.SuggestStorage;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.dictionary.DictionaryLoadViewModel;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.headline.HeadlineViewModel;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.RecommendationViewModel;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.model.RecommendationModel;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.retry.RetryViewModel;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.subscription.SubscriptionBuyViewModel;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;
import com.rxmvp.mobile.RxMvpViewModel;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

@RxMvpViewModel
public class SlovnikViewModel implements EmptyViewModel, Serializable {

    private List<SearchResponse> mOfflineWords = new LinkedList<>();
    private List<SearchResponse> mOnlineWords = new LinkedList<>();
    private List<SearchResponse> mHistoryWords = new LinkedList<>();
    private SearchParams mSearchParams = new SearchParams("");
    /**
     * Word the offline or online results were set for, emptied by setHistoryWords and compared
     * with mWord to tell whether each side is current.
     */
    private String mOfflineWord = "";
    private String mOnlineWord = "";
    private String mWord = "";
    private long mCreatedPost = -1;
    /**
     * Remembers whether the last getItems showed the header row, so it stays while results are
     * stale.
     */
    private boolean mWasHeaderAdded = false;
    private boolean mIsLogIn = true;
    private boolean mEqualLanguages = false;
    private BasicItem mOnlineTranslationError = null;
    private BasicItem mSuggest = null;
    private boolean mNeedToShowStore = false;
    private boolean mNeedToShowDictionaries = false;
    private RecommendationModel mRecommendationModel = new RecommendationModel();

    /**
     * Standalone one-row list holding a retry row for the given text.
     */
    public static List<BasicItem> getError(int textId) {
        List<BasicItem> items = new LinkedList<>();
        items.add(new BasicItem(17, new RetryViewModel(textId)));
        return items;
    }

    public void setOnlineTranslationError(int textId) {
        mOnlineTranslationError = new BasicItem(17, new RetryViewModel(textId));
    }

    private BasicItem getDownloadDictionariesItem(CLanguagePair mode) {
        return new BasicItem(15, new DictionaryLoadViewModel(mode));
    }

    public BasicItem getBuyPremiumItem() {
        return new BasicItem(16, new SubscriptionBuyViewModel());
    }

    /**
     * Keeps the given list itself, so later clear calls on the offline side empty the caller's
     * list too, and stamps it with the current word.
     */
    public void setOfflineWords(List<SearchResponse> offlineWords) {
        mOfflineWords = offlineWords;
        mOfflineWord = mWord;
    }

    public void setHistoryWords(List<SearchResponse> historyWords) {
        // A null argument keeps the previous history; online and offline results, the error row
        // and both stamps are reset.
        mHistoryWords = historyWords == null ? mHistoryWords : historyWords;
        mOfflineWords.clear();
        mOnlineWords.clear();
        mOnlineTranslationError = null;
        mOfflineWord = "";
        mOnlineWord = "";
    }

    public RecommendationModel getRecommendationModel() {
        return mRecommendationModel;
    }

    public void setRecommendationModel(RecommendationModel recommendationModel) {
        mRecommendationModel = recommendationModel;
    }

    public void setOnlineWords(List<SearchResponse> onlineWords) {
        mOnlineWords = onlineWords;
        mOnlineWord = mWord;
    }

    /**
     * Appends in place without touching mOnlineWord, so the stamp set by setOnlineWords still
     * applies.
     */
    public void addOnlineWords(List<SearchResponse> newOnlineWords) {
        List<SearchResponse> searchResponses = mOnlineWords;
        searchResponses.addAll(newOnlineWords);
    }

    public String getWord() {
        return mWord;
    }

    public void setWord(String word) {
        // Clears suggestion, flags, search parameters and history but leaves both result lists,
        // whose stamps now differ from the new word until fresh results arrive.
        mWord = word;
        mNeedToShowDictionaries = false;
        mNeedToShowStore = false;
        mOnlineTranslationError = null;
        mSuggest = null;
        mSearchParams.clear(word);
        mHistoryWords.clear();
    }

    @Override
    public boolean isEmpty() {
        return mOfflineWords.isEmpty() && mOnlineWords.isEmpty() && mHistoryWords.isEmpty();
    }

    public synchronized List<BasicItem> getItems() {
        List<BasicItem> items = new LinkedList<>();
        items.addAll(getOfflineItems());
        items.addAll(getOnlineItems());
        items.addAll(getHistoryItems());
        // Only a non-empty word can reach here with no rows, since with an empty word
        // getHistoryItems always adds at least one.
        if (items.isEmpty()) {
            items.add(new BasicItem(17, new RetryViewModel(R.string.search_nothing_found)));
            if (!isHistory() && !StringUtils.isEmpty(mWord)) {
                LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Received Empty Suggest");
            }
        }

        // History on screen or an empty word forgets any earlier header.
        if (isHistory() || StringUtils.isEmpty(mWord)) {
            mWasHeaderAdded = false;
        }

        // Example: word "cat" with both sides stamped "cat", no heading equal to "cat" and
        // different languages, so the header goes to index 0 and is remembered; after
        // setWord("cats") the stamps differ, so the remembered header is kept rather than
        // recomputed.
        if (canChangeHeaders()) {
            if (isLiveTranslationEnabled()) {
                items.add(0, new BasicItem(18, new RetryViewModel(0)));
                mWasHeaderAdded = true;
            } else {
                mWasHeaderAdded = false;
            }
        } else if (mWasHeaderAdded) {
            items.add(0, new BasicItem(18, new RetryViewModel(0)));
        }

        // Inserted last at index 0, so a suggestion sits above the header.
        if (mSuggest != null && !StringUtils.isEmpty(mWord)) {
            items.add(0, mSuggest);
        }

        return items;
    }

    private boolean isHistory() {
        return !mHistoryWords.isEmpty();
    }

    private List<BasicItem> getHistoryItems() {
        List<BasicItem> items = new LinkedList<>();

        // Recommendation and history rows appear only while the word is empty.
        if (!StringUtils.isEmpty(mWord)) {
            return items;
        }

        if (!mRecommendationModel.isEmpty()) {
            items.add(new BasicItem(22,
                                    new RecommendationViewModel(mRecommendationModel.getHeading(),
                                                                mRecommendationModel.getTranslation(),
                                                                mRecommendationModel.getSoundUri(),
                                                                mRecommendationModel.hasNext())));
        }

        if (!mHistoryWords.isEmpty()) {
            for (SearchResponse item : mHistoryWords) {
                items.add(new BasicItem(13, item));
            }
        } else {
            // With no history, a logged-in user gets the empty-history headline and anyone else a
            // type 19 row.
            if (isLogIn()) {
                items.add(new BasicItem(14, new HeadlineViewModel(R.string.search_history_empty)));
            } else {
                items.add(new BasicItem(19, new Object()));
            }
        }

        return items;
    }

    private List<BasicItem> getOfflineItems() {
        List<BasicItem> items = new LinkedList<>();

        if (!mOfflineWords.isEmpty()) {
            for (SearchResponse item : mOfflineWords) {
                items.add(new BasicItem(13, item));
            }
        }
        return items;
    }

    private List<BasicItem> getOnlineItems() {
        List<BasicItem> items = new LinkedList<>();

        if (!mOnlineWords.isEmpty() || mOnlineTranslationError != null) {
            // The online-results headline appears only when offline rows come before it, even when
            // the only online row is an error.
            if (!mOfflineWords.isEmpty()) {
                items.add(new BasicItem(14, new HeadlineViewModel(R.string.search_online_results)));
            }
            for (SearchResponse item : mOnlineWords) {
                items.add(new BasicItem(13, item));
            }
        }

        if (mOnlineTranslationError != null) {
            items.add(mOnlineTranslationError);
        }
        return items;
    }

    public SearchParams getSearchParams() {
        return mSearchParams;
    }

    public void setCreatedPost(long createdPost) {
        mCreatedPost = createdPost;
    }

    /**
     * False for an empty word, for a heading equal to the word in either list (online headings
     * trimmed, offline ones not), for equal languages or while history is shown; true otherwise.
     */
    public boolean isLiveTranslationEnabled() {
        if (StringUtils.isEmpty(mWord)) {
            return false;
        }

        for (SearchResponse headword : mOnlineWords) {
            String trim = headword.getHeading() != null ? headword.getHeading().trim() : null;
            if (StringUtils.equals(trim, mWord)) {
                return false;
            }
        }

        for (SearchResponse headword : mOfflineWords) {
            if (StringUtils.equals(headword.getHeading(), mWord)) {
                return false;
            }
        }
        if (mEqualLanguages) {
            return false;
        }
        return !isHistory();
    }

    public boolean canChangeHeaders() {
        // Headers may only be recomputed when both result sides answer the current word.
        return StringUtils.equals(mOfflineWord, mWord) && StringUtils.equals(mOnlineWord, mWord);
    }

    public boolean isLogIn() {
        return mIsLogIn;
    }

    public void setLogIn(boolean logIn) {
        mIsLogIn = logIn;
    }

    public boolean canNavigateSuggest() {
        // Suggestion navigation needs only one side to answer the current word.
        if (StringUtils.equals(mWord, mOfflineWord)) {
            return true;
        }
        if (StringUtils.equals(mWord, mOnlineWord)) {
            return true;
        }
        return false;
    }

    public boolean isNeedToShowPremium() {
        return mNeedToShowStore;
    }

    public void setNeedToShowPremium(boolean val) {
        mNeedToShowStore = val;
        // Marks the offline side as answered for the current word with no results.
        mOfflineWord = mWord;
        mOfflineWords.clear();
    }

    public boolean isNeedToShowDictionaries() {
        return mNeedToShowDictionaries;
    }

    public void setNeedToShowDictionaries(boolean val) {
        mNeedToShowDictionaries = val;
        // Same stamping as setNeedToShowPremium, so the offline side counts as answered and empty.
        mOfflineWord = mWord;
        mOfflineWords.clear();
    }

    public void setEqualLanguages(boolean equalLanguages) {
        mEqualLanguages = equalLanguages;
    }

    public void setupSuggests(SuggestStorage suggestStorage) {
        // Priority: no suggestion during live translation or while sign-in can be shown, then
        // premium, then dictionaries; each suggestion shown is recorded in the storage.
        if (!isLiveTranslationEnabled()) {
            if (suggestStorage.canShowSignIn()) {
                mSuggest = null;
            } else if (suggestStorage.canShowPremium() && isNeedToShowPremium()) {
                mSuggest = getBuyPremiumItem();
                suggestStorage.setShown(SuggestStorage.Types.PREMIUM);
            } else if (suggestStorage.canShowDictionaries() && isNeedToShowDictionaries()) {
                mSuggest = getDownloadDictionariesItem(null);
                suggestStorage.setShown(SuggestStorage.Types.DOWNLOAD_DICTIONARY);
            } else {
                mSuggest = null;
            }
        } else {
            mSuggest = null;
        }
    }
}
