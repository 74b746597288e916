/*
 * Realm model for one offline search history entry. Its converters copy entries into
 * SearchResponse objects for callers that work outside Realm.
 */
package com.mitavik.mobile.lingvolive.slovnik.history;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.SearchResponse;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class OfflineHistoryItem extends RealmObject {
    /**
     * The timestamp string is the primary key, so two entries saved with the same updatedTime
     * replace each other.
     */
    @PrimaryKey
    private String updatedTime;
    /**
     * Indexed because history writes look rows up by exact text to drop duplicates.
     */
    @Index
    private String text;
    private String socialTranslations;
    private String lingvoTranslations;
    private String lingvoSoundFileName;
    private String lingvoDictionaryName;
    /**
     * Compared directly with the ids of a CLanguagePair when history is filtered by language.
     */
    private int sourceLanguageId;
    private int targetLanguageId;
    /**
     * Indexed for the uploaded and not-uploaded queries; false on a newly constructed item.
     */
    @Index
    private boolean isUploaded;

    public OfflineHistoryItem() {
    }

    /**
     * Copies every stored field except isUploaded, so SearchResponse callers cannot tell uploaded
     * entries from new ones.
     */
    public static SearchResponse convertToSearchResponse(@NonNull OfflineHistoryItem aItem) {
        SearchResponse searchResponse = new SearchResponse();
        searchResponse.setUpdatedTime(aItem.getUpdatedTime());
        searchResponse.setTargetLanguageId(aItem.getTargetLanguageId());
        searchResponse.setSourceLanguageId(aItem.getSourceLanguageId());
        searchResponse.setSocialTranslations(aItem.getSocialTranslations());
        searchResponse.setLingvoTranslations(aItem.getLingvoTranslations());
        searchResponse.setText(aItem.getText());
        searchResponse.setLingvoDictionaryName(aItem.getLingvoDictionaryName());
        searchResponse.setLingvoSoundFileName(aItem.getLingvoSoundFileName());

        return searchResponse;
    }

    /**
     * The output keeps the order of results, so a query sorted by updatedTime stays sorted; an
     * empty result gives an empty list.
     */
    public static List<SearchResponse> convertToSearchResponse(@NonNull RealmResults<OfflineHistoryItem> results) {
        List<SearchResponse> searchResponses = new ArrayList<>(results.size());

        for (OfflineHistoryItem item : results) {
            searchResponses.add(convertToSearchResponse(item));
        }

        return searchResponses;
    }

    /**
     * Only writer of isUploaded in this class; OfflineHistoryInteractor sets it false in add and
     * true in uploadAll.
     */
    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String aUpdatedTime) {
        updatedTime = aUpdatedTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String aText) {
        text = aText;
    }

    public String getLingvoTranslations() {
        return lingvoTranslations;
    }

    public void setLingvoTranslations(String aLingvoTranslations) {
        lingvoTranslations = aLingvoTranslations;
    }

    public String getLingvoSoundFileName() {
        return lingvoSoundFileName;
    }

    public void setLingvoSoundFileName(String aLingvoSoundFileName) {
        lingvoSoundFileName = aLingvoSoundFileName;
    }

    public String getLingvoDictionaryName() {
        return lingvoDictionaryName;
    }

    public void setLingvoDictionaryName(String aLingvoDictionaryName) {
        lingvoDictionaryName = aLingvoDictionaryName;
    }

    public String getSocialTranslations() {
        return socialTranslations;
    }

    public void setSocialTranslations(String aSocialTranslations) {
        socialTranslations = aSocialTranslations;
    }

    public int getSourceLanguageId() {
        return sourceLanguageId;
    }

    public void setSourceLanguageId(int aSourceLanguageId) {
        sourceLanguageId = aSourceLanguageId;
    }

    public int getTargetLanguageId() {
        return targetLanguageId;
    }

    public void setTargetLanguageId(int aTargetLanguageId) {
        targetLanguageId = aTargetLanguageId;
    }
}
