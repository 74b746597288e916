/*
 * Presenter callbacks the fragment's topic and part-of-speech dialogs call with the user's choice.
 */
package com.mitavik.mobile.lingvolive.create.view;

import java.util.List;

public interface CreateSpinnedPostPresenter extends UpdateProfilePresenter {
    void onTopicsUpdated(List<String> topics);

    void onPartOfSpeechUpdated(String partOfSpeech);
}
