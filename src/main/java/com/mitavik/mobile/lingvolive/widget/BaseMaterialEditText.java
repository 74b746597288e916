/*
 * Compound field that inflates a subclass layout with a floating title above an EditText. The
 * title animates in when text appears and out when the text is cleared. Subclasses call init,
 * which inflates, runs setupViewImpl, then uses mEdit and builds both animations from mTextSize
 * and mTitleTextSize, so those must be set by then. Every text change runs the optional outside
 * watcher, toggles the title, reruns checkError and reports validity. The text and the error-shown
 * flag survive instance-state save and restore.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.utils.ViewUtils;

public abstract class BaseMaterialEditText extends LinearLayout {

    protected static int TRANSLATE_TITLE_ANIMATION_Y = 16;
    protected TextView mTitle;
    protected EditText mEdit;
    protected String mTitleText;
    protected int mTitleTextSize;
    protected int mCursorDrawableResId;
    protected String mText;
    protected int mTextSize;
    protected String mHintText;
    protected AnimationSet mShowAnimation;
    protected AnimationSet mHideAnimation;
    protected int mInputType;
    /**
     * Validity from the last text change; it stays false until the first change.
     */
    protected boolean mIsValid;
    /**
     * Single slot: only one outside watcher is kept, and it runs inside the internal watcher
     * rather than being attached to mEdit.
     */
    protected TextWatcher mAfterTextChangedPrepareAction;
    protected OnChangedValidListener mOnChangedValidListener;
    /**
     * Passed inverted to checkError as isNeedUpdateUi, so calling setErrorShown switches the mode
     * validation runs in.
     */
    protected boolean mIsErrorShowAtLeastOnce = false;

    public BaseMaterialEditText(Context context) {
        super(context);
    }

    public BaseMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMaterialEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract int getInflatedLayout();

    /**
     * Subclasses must call this themselves; none of the constructors do.
     */
    protected void init(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getInflatedLayout(), this, true);
        setupView(context);
        setupAnimation();
    }

    /**
     * Final, so the cursor colour and the text watcher are always installed. Subclasses customise
     * through setupViewImpl, which must leave mEdit set.
     */
    protected final void setupView(final Context context) {
        setupViewImpl(context);
        ViewUtils.changeCursorColor(mEdit, mCursorDrawableResId);
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The outside watcher sees the text before the title and validity are updated.
                if (mAfterTextChangedPrepareAction != null) {
                    mAfterTextChangedPrepareAction.afterTextChanged(s);
                }
                // Only the VISIBLE and INVISIBLE states are toggled; a GONE title is left as it
                // is. Hiding sets INVISIBLE before animating, and the hint returns when the hide
                // animation ends.
                if (s.length() == 0 && mTitle.getVisibility() == View.VISIBLE) {
                    mTitle.setVisibility(View.INVISIBLE);
                    mTitle.startAnimation(mHideAnimation);
                }
                else if (s.length() != 0 && mTitle.getVisibility() == View.INVISIBLE) {
                    showTitleAndHideHint();
                    mTitle.startAnimation(mShowAnimation);
                }
                // Example: before setErrorShown, checkError(true) runs; if it returns true, the
                // field counts as invalid and the listener receives false.
                mIsValid = !checkError(!mIsErrorShowAtLeastOnce);
                if (mOnChangedValidListener != null) {
                    mOnChangedValidListener.onChangedValid(mIsValid);
                }
            }
        });
    }

    protected abstract void setupViewImpl(Context context);

    protected abstract boolean checkError(boolean isNeedUpdateUi);

    public void addTextChangedListener(TextWatcher textWatcher) {
        mAfterTextChangedPrepareAction = textWatcher;
    }

    public void removeTextChangedListener(TextWatcher textWatcher) {
        // Clears the slot only for the same instance, and also removes the watcher from mEdit in
        // case it was attached there directly.
        if (mAfterTextChangedPrepareAction == textWatcher) {
            mAfterTextChangedPrepareAction = null;
        }
        mEdit.removeTextChangedListener(textWatcher);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Forwards to the inner EditText, so focus changes come from the field rather than from
        // this layout.
        mEdit.setOnFocusChangeListener(l);
    }

    public void removeOnFocusChangeListener() {
        mEdit.setOnFocusChangeListener(null);
    }

    public void setOnChangedValidListener(OnChangedValidListener listener) {
        mOnChangedValidListener = listener;
    }

    public int getInputType() {
        return mInputType;
    }

    public void setInputType(int type) {
        // The no-suggestions flag is always added, so getInputType returns the combined flags
        // rather than the value passed in.
        mInputType = type | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        mEdit.setInputType(mInputType);
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void setTitle(String title) {
        mTitleText = title;
        mTitle.setText(title);
    }

    public void setHint(String hint) {
        mHintText = hint;
        mEdit.setHint(hint);
    }

    public String getHint() {
        // Reads the field's current hint, which is empty while the title is shown, not mHintText.
        return mEdit.getHint().toString();
    }

    public void setHint(int resourceId) {
        setHint(getContext().getResources().getString(resourceId));
    }

    public String getText() {
        return mEdit.getText().toString();
    }

    public void setText(String text) {
        // Empty input becomes null, so mText holds null rather than an empty string. The title is
        // shown and the cursor moved to the end only when there is real text.
        text = TextUtils.isEmpty(text) ? null : text;
        mText = text;
        mEdit.setText(text);
        if (!TextUtils.isEmpty(text)) {
            showTitleAndHideHint();
            mEdit.setSelection(mText.length());
        }
    }

    private void setupAnimation() {
        showAnimation();
        hideAnimation();
    }

    protected void showTitleAndHideHint() {
        mTitle.setVisibility(View.VISIBLE);
        mEdit.setHint("");
    }

    private void showAnimation() {
        // Example: text size 16 and title size 12 give kx of about 1.33. The title starts scaled
        // up to the field's text size and shrinks to 1 over 250 ms while moving from y to 0.
        float kx = (float) mTextSize / mTitleTextSize;
        Animation anim1 = new ScaleAnimation(kx, 1, kx, 1);
        anim1.setDuration(250L);
        float y = ViewUtils.convertDtToPx(TRANSLATE_TITLE_ANIMATION_Y, getResources()) / kx;
        Animation anim2 = new TranslateAnimation(0, 0, y, 0);
        anim2.setDuration(250L);
        mShowAnimation = new AnimationSet(true);
        mShowAnimation.addAnimation(anim2);
        mShowAnimation.addAnimation(anim1);
    }

    private void hideAnimation() {
        float kx = (float) mTextSize / mTitleTextSize;
        // Mirror of the show set: it grows to kx and moves to y, and its listener restores the
        // hint once it finishes.
        Animation anim1 = new ScaleAnimation(1, kx, 1, kx);
        anim1.setDuration(250L);
        float y = ViewUtils.convertDtToPx(TRANSLATE_TITLE_ANIMATION_Y, getResources()) / kx;
        Animation anim2 = new TranslateAnimation(0, 0, 0, y);
        anim2.setDuration(250L);
        mHideAnimation = new AnimationSet(true);
        mHideAnimation.addAnimation(anim2);
        mHideAnimation.addAnimation(anim1);
        mHideAnimation.setAnimationListener(new HideAnimationListener(this));
    }

    public boolean getErrorShown() {
        return mIsErrorShowAtLeastOnce;
    }

    public void setErrorShown() {
        // Only the first call flips the flag and re-sends the current validity, so the listener is
        // told again even though the text did not change.
        if (!mIsErrorShowAtLeastOnce) {
            mIsErrorShowAtLeastOnce = true;
            if (mOnChangedValidListener != null) {
                mOnChangedValidListener.onChangedValid(mIsValid);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void setupShowKeyboard(final View v) {
        // Views other than the three edit types get a touch handler that opens the keyboard and
        // focuses mEdit, consuming the touch. The recursion still walks into every ViewGroup,
        // including skipped ones.
        if (!(v instanceof EditText) && !(v instanceof MaterialEditText) && !(v instanceof LimitEditText)) {
            v.setOnTouchListener((view, event) -> {
                ViewUtils.showKeyboard(v);
                mEdit.requestFocusFromTouch();
                return true;
            });
        }

        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                setupShowKeyboard(child);
            }
        }
    }

    protected void updateEditTextPadding() {
        // Bottom padding is half the text size; for example, 16 gives 8.
        mEdit.setPadding(0, 0, 0, mTextSize / 2);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // onRestoreInstanceState reads these same three keys, so they must change together.
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.mitavik.mobile.lingvolive.widget.BaseMaterialEditText.INSTANCE_STATE", super.onSaveInstanceState());
        bundle.putString("com.mitavik.mobile.lingvolive.widget.LimitEditText.USER_TEXT", mEdit.getText().toString());
        bundle.putBoolean("com.mitavik.mobile.lingvolive.widget.BaseMaterialEditText.IS_ERROR_SHOWN_AT_LEAST_ONCE", mIsErrorShowAtLeastOnce);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The flag is restored before setText because setText fires the text watcher, whose
            // checkError call depends on it. State that is not a Bundle goes to the parent
            // unchanged.
            mIsErrorShowAtLeastOnce = bundle.getBoolean("com.mitavik.mobile.lingvolive.widget.BaseMaterialEditText.IS_ERROR_SHOWN_AT_LEAST_ONCE");
            mText = bundle.getString("com.mitavik.mobile.lingvolive.widget.LimitEditText.USER_TEXT");
            setText(mText);
            state = bundle.getParcelable("com.mitavik.mobile.lingvolive.widget.BaseMaterialEditText.INSTANCE_STATE");
        }
        super.onRestoreInstanceState(state);
    }

}
