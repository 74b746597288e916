/*
 * A text field that counts characters against a maximum length, showing a "length/max" counter
 * once the text passes a fraction of that maximum and switching colors and background when the
 * text is invalid. Construction reads styled attributes in setAttrs, then init derives the counter
 * threshold, and setupViewImpl builds the title, the inflated EditText and the counter view from
 * those fields. checkError is the one place that recomputes mText, mIsValid, mIsShowLimit and
 * mCurrentInputBackground, and checkValid, hasValid and saved-state restore all rely on those
 * fields. The counter slides and fades in or out over 250 ms, starting from the pose initialState
 * sets.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.CompatUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;

public class LimitEditText extends BaseMaterialEditText {

    protected int mLimitTextSize;
    protected int mLimitTextColor;
    protected int mLimitErrorTextColor;

    protected int mHintTextColor;

    protected int mTitleTextColor;

    protected int mInputBackground;
    protected int mErrorInputBackground;
    /**
     * Background resource currently applied to the EditText, or -1 when none was applied.
     * checkError compares against it so an unchanged background is not set again, and it is kept
     * in saved instance state.
     */
    protected int mCurrentInputBackground;

    protected int mTextColor;

    protected int mMaxLength;
    protected int mMaxLines;

    /**
     * Fraction of mMaxLength the text must exceed before the counter appears. The attribute read
     * in setAttrs overwrites this initial value.
     */
    protected float mLimitVisible = 0.8f;

    protected TextView mError;

    protected boolean mHideBackdround;
    /**
     * Result of the last validity check; hasValid returns it without recomputing.
     */
    protected boolean mIsValid;

    protected boolean mAllowEmptyText;

    protected boolean mIsLaidOnColoredBackground;

    /**
     * True while the counter should be visible. It is set by checkError and kept across saved
     * state.
     */
    private boolean mIsShowLimit;
    /**
     * Length above which the counter shows. It is fixed once in init and is not recomputed if
     * mMaxLength or mLimitVisible change later.
     */
    private int mShowErrorLimitLength;

    protected FontUtils.FontType mLimitTextFont;
    protected FontUtils.FontType mTextFont;
    protected FontUtils.FontType mTitleTextFont;

    protected int mHighlightTextColor;

    public LimitEditText(Context context) {
        super(context);
        // Without attributes, setAttrs still runs so every field gets its attribute default.
        setAttrs(context, getTypedArray(context, null));
        init(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttrs(context, getTypedArray(context, attrs));
        init(context);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttrs(context, getTypedArray(context, attrs));
        init(context);
    }

    /**
     * Метод возвращает массив атрибутов для данного виджета
     *
     * @return array of attributes
     */
    protected int[] getStyleableArray() {
        // Subclasses may return another array, but setAttrs reads fixed indices, so such an array
        // must keep the same attribute order.
        return R.styleable.LimitEditText;
    }

    /**
     * Вернуть типизированный массив атрибутов для данного виджета
     *
     * @param context context
     * @param attrs   attrs
     * @return typed array
     */
    protected TypedArray getTypedArray(Context context, AttributeSet attrs) {
        // No default style attribute or resource is applied. The caller must recycle the returned
        // array, and setAttrs does so at its end.
        return context.obtainStyledAttributes(attrs, getStyleableArray(), 0, 0);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Must run after setAttrs because it reads mLimitVisible and mMaxLength. With the defaults
        // 0.8 and 4000 the threshold is 3200, so the counter shows from 3201 characters. The cast
        // truncates: 0.8 * 13 = 10.4 gives 10.
        this.mShowErrorLimitLength = (int) (this.mLimitVisible * this.mMaxLength);
    }

    /**
     * Copies styled attributes into fields by their index in the styleable array, each with a
     * resource or constant default, then recycles the array so it cannot be read again. Resource
     * ids and colors default to -1 to mark them as not given.
     */
    protected void setAttrs(Context context, TypedArray attrs) {
        Resources resources = context.getResources();

        mText = attrs.getString(21);
        mHintText = attrs.getString(7);
        mTitleText = attrs.getString(25);
        // With no inputType attribute, the -1 default ORed with any flag stays -1 because every
        // bit is already set, so the -1 check in setupViewImpl skips setInputType. When a type is
        // given, the no-suggestions flag is added to it.
        mInputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | attrs.getInt(12, -1);

        mTextSize = attrs.getDimensionPixelSize(
                24,
                resources.getDimensionPixelSize(R.dimen.edit_text_size)
        );

        // -1 means no line limit; setupViewImpl calls setMaxLines only for other values.
        mMaxLines = attrs.getInt(20, -1);

        mTextColor = attrs.getColor(22,
                getResources().getColor(R.color.color_text_dark));

        mIsLaidOnColoredBackground = attrs.getBoolean(4, false);

        this.mCursorDrawableResId = attrs.getResourceId(1, -1);

        mTextFont = getFontType(23, attrs, FontUtils.FontType.SUBHEAD);

        mHintTextColor = attrs.getColor(8,
                getResources().getColor(R.color.gray_inactive));

        this.mLimitTextColor = attrs.getColor(14,
                getResources().getColor(R.color.gray_limit_text));

        this.mLimitErrorTextColor = attrs.getColor(13,
                getResources().getColor(R.color.limit_error_red));

        this.mLimitTextSize = attrs.getDimensionPixelSize(16,
                resources.getDimensionPixelSize(R.dimen.limit_text_size));

        this.mLimitTextFont = getFontType(23, attrs, FontUtils.FontType.CAPTION);

        this.mTitleTextColor = attrs.getColor(18,
                getResources().getColor(R.color.gray_inactive));

        this.mTitleTextSize = attrs.getDimensionPixelSize(27,
                resources.getDimensionPixelSize(R.dimen.limit_text_size));

        this.mTitleTextFont = getFontType(23, attrs, FontUtils.FontType.CAPTION);

        this.mLimitVisible = attrs.getFloat(17, 0.8f);

        this.mMaxLength = attrs.getInt(19, 4000);

        this.mHideBackdround = attrs.getBoolean(5, true);

        this.mInputBackground = attrs.getResourceId(11, -1);
        this.mErrorInputBackground = attrs.getResourceId(3, -1);

        this.mAllowEmptyText = attrs.getBoolean(0, false);
        mHighlightTextColor = attrs.getColor(6, -1);

        attrs.recycle();
    }

    /**
     * Reads the attribute as an ordinal into FontUtils.FontType.values(), with the default's own
     * ordinal as the fallback, so an absent attribute yields the default type. If the read throws
     * IllegalArgumentException, the default is returned.
     */
    protected FontUtils.FontType getFontType(int styleable, TypedArray attrs, FontUtils.FontType type) {
        try {
            return FontUtils.FontType.values()[attrs.getInt(styleable, type.ordinal())];
        } catch (IllegalArgumentException e) {
            // fall back to the default font type
        }
        return type;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void setupViewImpl(Context context) {
        ViewGroup mOverView = (ViewGroup) findViewById(R.id.overlay);
        // Tapping anywhere on the overlay focuses the EditText and opens the keyboard, so the
        // whole widget acts as the input target.
        mOverView.setOnClickListener(view -> {
            mEdit.requestFocus();
            ViewUtils.showKeyboard(mEdit);
        });

        mTitle = (TextView) findViewById(R.id.textview_title);
        mTitle.setText(this.mTitleText);
        mTitle.setTextColor(mTitleTextColor);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        // Fonts are skipped in edit mode, where the view is drawn by the layout preview tools.
        if(!isInEditMode()) {
            FontUtils.setFont(mTitleTextFont, mTitle);
        }

        // The EditText layout depends on whether the widget sits on a colored background.
        // mOverView is passed only as the parent for layout parameters, and the view is then
        // attached to edit_wrapper.
        mEdit = (EditText) LayoutInflater.from(context)
                .inflate(mIsLaidOnColoredBackground ? R.layout.edit_text_limit_colored : R.layout.edit_text_limit
                        , mOverView, false);
        ((ViewGroup) findViewById(R.id.edit_wrapper)).addView(mEdit);
        mEdit.setTextColor(mTextColor);
        mEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        if(!isInEditMode()) {
            FontUtils.setFont(mTextFont, mEdit);
        }
        mEdit.setHint(mHintText);
        mEdit.setHintTextColor(mHintTextColor);
        if (mMaxLines != -1) {
            mEdit.setMaxLines(mMaxLines);
        }
        if (!TextUtils.isEmpty(mText)) {
            mEdit.setText(mText);
            // Places the cursor after the preset text.
            mEdit.setSelection(mText.length());
        }

        // A hidden background takes priority over mInputBackground. mCurrentInputBackground is
        // left unchanged in that branch.
        if (mHideBackdround) {
            if(VersionUtils.hasJellyBean()) {
                mEdit.setBackground(null);
            } else {
                mEdit.setBackgroundDrawable(null);
            }
        } else if (mInputBackground != -1) {
            this.mCurrentInputBackground = mInputBackground;
            mEdit.setBackgroundResource(mInputBackground);
        } else {
            this.mCurrentInputBackground = -1;
        }

        if (mInputType != -1) {
            mEdit.setInputType(mInputType);
        }

        if (mHighlightTextColor != -1) {
            mEdit.setHighlightColor(mHighlightTextColor);
        }

        // Runs after the background is chosen, because setting a background replaces the view's
        // padding with the drawable's padding.
        updateEditTextPadding();

        mError = (TextView) findViewById(R.id.limit_error);
        mError.setTextColor(mLimitTextColor);
        mError.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLimitTextSize);
        if(!isInEditMode()) {
            FontUtils.setFont(mLimitTextFont, mError);
        }

        // Until a check runs, hasValid reports only whether empty text is allowed, whatever the
        // preset text is.
        mIsValid = mAllowEmptyText;

        // initialState needs mTitle and mError to be assigned above.
        initialState();
        setupIds();
        setupShowKeyboard(mOverView);
    }

    /**
     * Puts the counter in the start pose of animateShowError: gone, transparent and shifted up by
     * the counter text size in pixels. The title is INVISIBLE rather than GONE, so it keeps its
     * space in the layout.
     */
    protected void initialState() {
        mTitle.setVisibility(View.INVISIBLE);

        mError.setVisibility(View.GONE);
        mError.setAlpha(0f);
        mError.setTranslationY(-mLimitTextSize);
    }



    /**
     * Setup ids for views
     */
    private void setupIds() {

        CompatUtils.setId(mTitle);
        CompatUtils.setId(mEdit);
        CompatUtils.setId(mError);
    }


    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the parent's state in a Bundle together with the validation fields. The keys must
        // match the ones read in onRestoreInstanceState.
        Bundle bundle = new Bundle();

        bundle.putParcelable("com.mitavik.mobile.lingvolive.widget.LimitEditText.INSTANCE_STATE", super.onSaveInstanceState());
        bundle.putBoolean("com.mitavik.mobile.lingvolive.widget.LimitEditText.ALLOW_EMPTY_TEXT", mAllowEmptyText);
        bundle.putBoolean("com.mitavik.mobile.lingvolive.widget.LimitEditText.IS_VALID", mIsValid);
        bundle.putBoolean("com.mitavik.mobile.lingvolive.widget.LimitEditText.IS_SHOW_LIMIT", mIsShowLimit);
        bundle.putInt("com.mitavik.mobile.lingvolive.widget.LimitEditText.CURRENT_BACKGROUND_RES", mCurrentInputBackground);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Parcelable instanceState = state;

        // A state that is not a Bundle is passed to super unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            mAllowEmptyText = bundle.getBoolean("com.mitavik.mobile.lingvolive.widget.LimitEditText.ALLOW_EMPTY_TEXT");
            mIsValid = bundle.getBoolean("com.mitavik.mobile.lingvolive.widget.LimitEditText.IS_VALID");
            mIsShowLimit = bundle.getBoolean("com.mitavik.mobile.lingvolive.widget.LimitEditText.IS_SHOW_LIMIT");
            mCurrentInputBackground = bundle.getInt("com.mitavik.mobile.lingvolive.widget.LimitEditText.CURRENT_BACKGROUND_RES");
            // Reapplying the background needs mEdit, so restoring relies on setupViewImpl having
            // run first.
            if (mCurrentInputBackground != -1) {
                trySetBackground();
            }
            instanceState = bundle.getParcelable("com.mitavik.mobile.lingvolive.widget.LimitEditText.INSTANCE_STATE");
        }
        super.onRestoreInstanceState(instanceState);
    }

    /**
     * Check valid for widget.
     *
     * @return valid value
     */
    public boolean hasValid() {
        // Returns the cached result; call checkValid to recompute it from the current text.
        return mIsValid;
    }

    public void setAllowEmptyText(boolean allowEmptyText) {
        // Takes effect on the next check; mIsValid is not updated here.
        mAllowEmptyText = allowEmptyText;
    }

    /**
     * Check valid for current text and return (true) if all valid and valid ! (false)
     * If it has inputted incorrect text return error message and text color
     * If text is empty return true if has empty text allowed, necessary text color
     *
     * @return valid for text
     */
    public boolean checkValid() {
        // This class's checkError never reads the simple flag, so passing true or false behaves
        // the same here.
        mIsValid = !checkError(true);
        return mIsValid;
    }

    @Override
    protected boolean checkError(boolean simple) {
        // Empty text is stored as null, so both cases share one branch below.
        String text = mEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            mText = null;
        } else {
            mText = text;
        }

        if (TextUtils.isEmpty(mText)) {
            mIsValid = mAllowEmptyText;
            mIsShowLimit = false;
        } else {
            // Valid text has at most mMaxLength characters and is not only whitespace. With a max
            // of 4000, both 4100 characters and "   " are invalid.
            mIsValid = mText.length() <= mMaxLength && mText.trim().length() > 0;
            // With the default threshold of 3200, 3500 characters shows "3500/4000" in
            // mLimitTextColor and 4100 shows "4100/4000" in mLimitErrorTextColor. Three spaces are
            // invalid but stay below the threshold, so no counter appears.
            mIsShowLimit = mText.length() > mShowErrorLimitLength;
            if (mIsShowLimit) {
                mError.setText(mText.length() + "/" + mMaxLength);
            }
            // The color is updated even when the counter stays hidden, so it is already correct
            // when the counter appears.
            mError.setTextColor(mIsValid ? mLimitTextColor : mLimitErrorTextColor);
        }

        if (mIsShowLimit) {
            if (mError.getVisibility() != View.VISIBLE) {
                animateShowError();
            }
            // The background changes only when it differs from the one the current validity calls
            // for, which avoids a reload and padding reset on every check.
            if ((mIsValid && mCurrentInputBackground != mInputBackground)
                    || (!mIsValid && mCurrentInputBackground != mErrorInputBackground)) {
                mCurrentInputBackground = mIsValid ? mInputBackground : mErrorInputBackground;
                trySetBackground();
            }
        } else {
            // Below the threshold the normal background is reapplied on every call, even for
            // invalid text.
            mCurrentInputBackground = mInputBackground;
            trySetBackground();
            if (mError.getVisibility() != View.GONE) {
                animateHideError();
            }
        }

        // True means there is an error, the inverse of mIsValid.
        return !mIsValid;
    }

    /**
     * Applies mCurrentInputBackground and then restores the padding. An id that does not resolve,
     * such as the -1 marker for an absent attribute, throws NotFoundException, which is only
     * logged here together with the current text and flags.
     */
    private void trySetBackground() {
        try {
            mEdit.setBackgroundResource(mCurrentInputBackground);
            updateEditTextPadding();
        } catch (Resources.NotFoundException e) {
            Logger.d(LimitEditText.class.getCanonicalName(), "can not change limit background, resource not found..");
            Logger.d(LimitEditText.class.getCanonicalName(), String.format("current text = %s", mText));
            Logger.d(LimitEditText.class.getCanonicalName(), String.format("is valid = %s", mIsValid));
            Logger.d(LimitEditText.class.getCanonicalName(), String.format("is showing limit = %s", mIsShowLimit));
        }
    }

    /**
     * Both setters need setupViewImpl to have assigned mEdit and mTitle.
     */
    public void setHintColor(int color) {
        mEdit.setHintTextColor(color);
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    /**
     * Animate error
     */
    private void animateShowError() {
        // Visibility switches to VISIBLE when the animation starts, so the fade-in is drawn. Each
        // animate() call sets its own listener because a view's property animator keeps the last
        // listener for later animations.
        mError.animate()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mError.setVisibility(View.VISIBLE);
                    }
                })
                .setDuration(250)
                .translationY(0f)
                .alpha(1f)
                .start();
    }

    /**
     * Hide error
     */
    private void animateHideError() {
        // The counter stays visible while it slides up and fades out, and becomes GONE only at the
        // end, back in initialState's pose.
        mError.animate()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mError.setVisibility(View.GONE);
                    }
                })
                .setDuration(250)
                .translationY(-mLimitTextSize)
                .alpha(0f)
                .start();
    }


    @Override
    protected int getInflatedLayout() {
        // This layout must contain the overlay, textview_title, edit_wrapper and limit_error ids
        // that setupViewImpl looks up.
        return R.layout.edit_text_limit_container;
    }

}
