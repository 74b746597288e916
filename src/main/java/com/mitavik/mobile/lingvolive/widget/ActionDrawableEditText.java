/*
 * Edits text like its parent but changes the editor options it reports to the input method.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class ActionDrawableEditText extends DrawableEditText {

    public ActionDrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // The parent must run first because it fills editorInfo; clearing the flag afterwards
        // keeps the parent from setting it back.
        InputConnection ic = super.onCreateInputConnection(editorInfo);
        editorInfo.imeOptions &= ~0x40000000; /* clear IME_FLAG_NO_ENTER_ACTION so the keyboard shows the action key */
        return ic;
    }
}
