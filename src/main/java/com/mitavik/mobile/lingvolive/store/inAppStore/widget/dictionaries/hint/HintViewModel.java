/*
 * Holds one hint card: a title string resource, an image resource and whether the download button
 * is shown. getListOfHints builds the fixed set of cards.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.hint;

import com.mitavik.mobile.lingvolive.R;

import java.util.LinkedList;
import java.util.List;

public class HintViewModel {
    private int mTitleResourceId;
    private int mImageResourceId;
    private boolean mButtonVisible;

    public HintViewModel(int titleResourceId, int imageResourceId, boolean buttonVisible) {
        mTitleResourceId = titleResourceId;
        mImageResourceId = imageResourceId;
        mButtonVisible = buttonVisible;
    }

    public static List<HintViewModel> getListOfHints() {
        // Each call builds a new list, so changes made by one adapter do not affect another.
        List<HintViewModel> hints = new LinkedList<>();
        // Only this first card shows the download button. The second card has it hidden.
        hints.add(new HintViewModel(R.string.store_dictionaries_hint_text_offline, R.drawable.hint_image_offline, true));
        hints.add(new HintViewModel(R.string.store_dictionaries_hint_text_advantages, R.drawable.hint_image_advantages, false));
        return hints;
    }

    public int getTitleResourceId() {
        return mTitleResourceId;
    }

    public int getImageResourceId() {
        return mImageResourceId;
    }

    public boolean isButtonVisible() {
        return mButtonVisible;
    }
}
