/*
 * Provides a text field with validation rules that are configured from layout attributes, built on
 * the character limit handling of LimitEditText. setAttrs reads the display settings and rule
 * flags, throws on conflicting length settings, then calls fillRules to build the RulesList. When
 * the field loses focus or checkValid is called, checkError asks that list for an error message
 * for the current text. A rule error is shown with a slide-and-fade animation; when there is none,
 * the parent's own check decides. The result is cached in mIsValid, which hasValid returns without
 * checking again.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils.FontType;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;
import com.mitavik.mobile.lingvolive.widget.rules.AlwaysTrueRule;
import com.mitavik.mobile.lingvolive.widget.rules.EmptyValueRule;
import com.mitavik.mobile.lingvolive.widget.rules.ExtraRule;
import com.mitavik.mobile.lingvolive.widget.rules.MailRule;
import com.mitavik.mobile.lingvolive.widget.rules.MaxValueRule;
import com.mitavik.mobile.lingvolive.widget.rules.MinValueRule;
import com.mitavik.mobile.lingvolive.widget.rules.Rule;
import com.mitavik.mobile.lingvolive.widget.rules.RulesList;

public class PerfectMaterialEditText extends LimitEditText {
    /**
     * Holds -1 when no minimum length is configured; any other value adds a MinValueRule.
     */
    private int mMinLength;
    private RulesList mRules;

    private boolean mHasEmptyRule;
    private boolean mHasMailRule;
    private boolean mHasPwdRule;
    private boolean mHasZeroLengthRule;
    private boolean mHasAlwaysTrueRule;

    /**
     * Each message is read only when its rule is enabled, so a disabled rule leaves its message
     * null.
     */
    private String mErrorMail;
    private String mErrorPwd;
    private String mErrorZeroLength;
    private String mErrorAlwaysTrue;
    private String mErrorMinLength;
    private String mErrorMaxLength;

    public PerfectMaterialEditText(Context context) {
        super(context);
    }

    public PerfectMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PerfectMaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] getStyleableArray() {
        return R.styleable.PerfectMaterialEditText;
    }

    /**
     * Reads each attribute by its position in the styleable array, then checks that the length
     * settings fit together and builds the rules. It must finish before any validation, since
     * checkError dereferences mRules.
     */
    @Override
    protected void setAttrs(Context context, TypedArray a) {
        final Resources res = context.getResources();

        mText = a.getString(33);
        mHintText = a.getString(18);
        mTitleText = a.getString(37);
        // The no-suggestions flag is ORed in so that a declared text password type can later equal
        // the exact value forceFontTypeIfPassword compares against. When the attribute is absent,
        // the default -1 already has every bit set, so the result stays -1.
        mInputType = a.getInt(23, -1) | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        mTextSize = a.getDimensionPixelSize(36, res.getDimensionPixelSize(R.dimen.edit_text_size));
        mMaxLines = a.getInt(31, -1);
        mTextColor = a.getColor(34, res.getColor(R.color.color_text_dark));
        mIsLaidOnColoredBackground = a.getBoolean(14, false);
        mCursorDrawableResId = a.getResourceId(1, -1);
        mTextFont = getFontType(35, a, FontType.SUBHEAD);
        mHintTextColor = a.getColor(19, res.getColor(R.color.gray_inactive));
        mLimitTextColor = a.getColor(25, res.getColor(R.color.gray_limit_text));
        mLimitErrorTextColor = a.getColor(24, res.getColor(R.color.limit_error_red));
        mLimitTextSize = a.getDimensionPixelSize(27, res.getDimensionPixelSize(R.dimen.limit_text_size));
        mLimitTextFont = getFontType(35, a, FontType.CAPTION);
        mTitleTextColor = a.getColor(29, res.getColor(R.color.gray_inactive));
        mTitleTextSize = a.getDimensionPixelSize(39, res.getDimensionPixelSize(R.dimen.limit_text_size));
        mTitleTextFont = getFontType(35, a, FontType.CAPTION);
        mLimitVisible = a.getFloat(28, .8f);
        mHideBackdround = a.getBoolean(16, true);

        mInputBackground = a.getResourceId(22, -1);
        mErrorInputBackground = a.getResourceId(4, -1);
        mAllowEmptyText = a.getBoolean(0, false);
        mHighlightTextColor = a.getColor(17, -1);

        mHasMailRule = a.getBoolean(12, false);
        if (mHasMailRule) {
            mErrorMail = a.getString(5);
        }
        mHasPwdRule = a.getBoolean(13, false);
        if (mHasPwdRule) {
            mErrorPwd = a.getString(8);
        }
        mHasZeroLengthRule = a.getBoolean(15, false);
        if (mHasZeroLengthRule) {
            mErrorZeroLength = a.getString(9);
        }
        mHasEmptyRule = a.getBoolean(11, false);
        mHasAlwaysTrueRule = a.getBoolean(10, false);
        if (mHasAlwaysTrueRule) {
            mErrorAlwaysTrue = a.getString(3);
        }

        // Both lengths default to -1, and only non-default values get an error message and a rule.
        mMinLength = a.getInt(32, -1);
        if (mMinLength != -1) {
            mErrorMinLength = a.getString(7);
        }
        mMaxLength = a.getInt(30, -1);
        if (mMaxLength != -1) {
            mErrorMaxLength = a.getString(6);
        }
        // -1 means no maximum, so only a set maximum can conflict with the minimum
        if (mMaxLength != -1 && mMinLength > mMaxLength) {
            throw new IllegalStateException(String.format("invalid values provided for min and max, min = %s, max = %s", mMinLength, mMaxLength));
        }
        // The password rule carries its own minimum of 8, so an explicit min or max is rejected at
        // inflation. For example, a password field with a max of 20 throws here.
        if (mHasPwdRule & mMinLength != -1) {
            throw new IllegalStateException("PwdRule is incompatible with non-default MinValue");
        }
        if (mHasPwdRule & mMaxLength != -1) {
            throw new IllegalStateException("PwdRule is incompatible with non-default MaxValue");
        }
        // Runs last because it reads every flag, length and message set above.
        fillRules();
    }


    /**
     * Creates a new list on each call and appends rules in a fixed order: explicit min, explicit
     * max, zero-length, empty, password, mail, always-true. The zero-length rule is a minimum of 1
     * and is added only when no explicit minimum exists.
     */
    private void fillRules() {
        mRules = new RulesList();
        if (mMinLength != -1) {
            mRules.add(new MinValueRule(mMinLength, mErrorMinLength));
        }
        if (mMaxLength != -1) {
            mRules.add(new MaxValueRule(mMaxLength, mErrorMaxLength));
        }
        if (mHasZeroLengthRule && mMinLength == -1) {
            mRules.add(new MinValueRule(1, mErrorZeroLength));
        }
        if (mHasEmptyRule) {
            mRules.add(new EmptyValueRule(mErrorZeroLength));
        }
        if (mHasPwdRule) {
            mRules.add(new MinValueRule(8, mErrorPwd));
        }
        if (mHasMailRule) {
            mRules.add(new MailRule(mErrorMail));
        }
        if (mHasAlwaysTrueRule) {
            mRules.add(new AlwaysTrueRule(mErrorAlwaysTrue));
        }
    }

    @Override
    protected void setupViewImpl(Context context) {
        super.setupViewImpl(context);
        // Validation on blur passes force=false, so an error found here is animated into view.
        mEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mIsValid = !checkError(false);
            }
        });


        // Runs after super.setupViewImpl so that mEdit exists when the password font and
        // transformation are applied.
        forceFontTypeIfPassword();
    }

    @Override
    protected void initialState() {
        super.initialState();
        mTitle.setVisibility(View.INVISIBLE);

        // Preset text shows the title and puts the caret after the last character.
        if (!TextUtils.isEmpty(mText)) {
            showTitleAndHideHint();

            mEdit.setText(mText);
            mEdit.setSelection(mText.length());
        }

        mError.setVisibility(View.GONE);
        mError.setAlpha(0f);
        // Starts the error hidden, transparent and 12 dp above its rest position, so
        // animateShowError can slide it down to translation 0 while fading it in.
        float diff = ViewUtils.convertDtToPx(12, getResources());
        mError.setTranslationY(-diff);
    }

    public void forceFontTypeIfPassword() {
        // Requires exact equality, so an input type with any extra flag does not get the password
        // font or masking.
        if (mInputType == (EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS)) {
            FontUtils.setFont(FontType.SUBHEAD, mEdit);
            mEdit.setTransformationMethod(new PasswordTransformationMethod());
        }
    }

    @Override
    public boolean hasValid() {
        return mIsValid;
    }

    @Override
    public boolean checkValid() {
        mIsValid = !checkError(false);
        return mIsValid;
    }

    @Override
    protected boolean checkError(boolean force) {
        String error = mRules.getErrorOrNull(mEdit.getText().toString());
        if (error != null) {
            setErrorMessage(error);
            mError.setTextColor(mLimitErrorTextColor);
            if (mError.getVisibility() != VISIBLE && !force) {
                setErrorShown();
                animateShowError();
            }
            return true;
        }
        boolean hasError = super.checkError(force);
        mError.setTextColor(hasError ? mLimitErrorTextColor : mLimitTextColor);
        return hasError;
    }

    private void setErrorMessage(@NonNull String message) {
        mError.setText(message);
    }

    private void animateShowError() {
        // Visibility switches to VISIBLE when the animation starts, so the 250 ms slide and fade
        // are seen from the first frame.
        mError.animate()
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mError.setVisibility(VISIBLE);
                    }
                }).translationY(0).alpha(1).start();

        mEdit.setBackgroundResource(R.drawable.edit_text_background);
        // Padding is updated after the background swap because a new background drawable can
        // change the view's padding.
        updateEditTextPadding();
    }

    /**
     * Anything that is not an ExtraRule is ignored without notice. mRules must already be built by
     * setAttrs.
     */
    public void setExtraRule(Rule rule) {
        if (rule instanceof ExtraRule) {
            mRules.removeExtraRule();
            mRules.add(rule);
        }
    }
}
