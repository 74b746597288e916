/*
 * Holds four values for a translation post: a from text, a to text, an example translation and a
 * flag for whether the example layout is visible. They sit on top of what
 * CreateSpinnedPostViewModel already carries. The class is Serializable, so it can pass through
 * the object streams that the matching view state uses for save and restore.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.viewmodel;

import com.mitavik.mobile.lingvolive.create.view.CreateSpinnedPostViewModel;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;
import com.rxmvp.mobile.RxMvpViewModel;

import java.io.Serializable;

@RxMvpViewModel
public class CreateTranslationPostViewModel extends CreateSpinnedPostViewModel implements EmptyViewModel, Serializable {

    /**
     * All three strings start as null until a setter runs, and the getters hand them back
     * unchanged with no default, so callers must handle null.
     */
    private String mExampleTranslation;
    private String mFromText;
    private String mToText;
    /**
     * Starts false, so the example layout counts as hidden until setExampleLayoutVisible(true) is
     * called.
     */
    private boolean mIsExampleLayoutVisible;

    public String getExampleTranslation() {
        return mExampleTranslation;
    }

    public void setExampleTranslation(String exampleTranslation) {
        this.mExampleTranslation = exampleTranslation;
    }

    public String getFromText() {
        return mFromText;
    }

    public void setFromText(String fromText) {
        this.mFromText = fromText;
    }

    public String getToText() {
        return mToText;
    }

    public void setToText(String toText) {
        this.mToText = toText;
    }

    public boolean isExampleLayoutVisible() {
        return mIsExampleLayoutVisible;
    }

    /**
     * The setter drops the "Is" from the field name, which pairs it with isExampleLayoutVisible as
     * one bean property.
     */
    public void setExampleLayoutVisible(boolean exampleLayoutVisible) {
        this.mIsExampleLayoutVisible = exampleLayoutVisible;
    }
}
