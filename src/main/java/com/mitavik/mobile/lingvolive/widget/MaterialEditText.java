/*
 * A text field with a floating title and an error line driven by validation rules. setAttrs reads
 * which rules are enabled and their messages, rejects conflicting length settings with
 * IllegalStateException, and calls fillRules to build the RulesList. checkError asks that list for
 * an error message for the current text, then animates the error line in or out and swaps the
 * field's background. It runs when the field loses focus and from checkValid, and an extra rule
 * can be replaced or skipped at run time through the list.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.CompatUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;
import com.mitavik.mobile.lingvolive.widget.rules.AlwaysTrueRule;
import com.mitavik.mobile.lingvolive.widget.rules.EmptyValueRule;
import com.mitavik.mobile.lingvolive.widget.rules.ExtraRule;
import com.mitavik.mobile.lingvolive.widget.rules.MailRule;
import com.mitavik.mobile.lingvolive.widget.rules.MaxValueRule;
import com.mitavik.mobile.lingvolive.widget.rules.MinValueRule;
import com.mitavik.mobile.lingvolive.widget.rules.Rule;
import com.mitavik.mobile.lingvolive.widget.rules.RulesList;

/**
 * EditText widget with material motion title
 */
public class MaterialEditText extends BaseMaterialEditText {

    @SuppressWarnings("FieldCanBeLocal")
    private TextView mError;

    private int mMinLength;
    private int mMaxLength;

    private RulesList mRules;

    private boolean mHasZeroLengthRule;
    private String mErrorZeroLength;

    private boolean mHasPwdRule;
    private String mErrorPwd;

    private boolean mHasMailRule;
    private String mErrorMail;

    private boolean mHasAlwaysTrueRule;
    private String mErrorAlwaysTrue;

    private boolean mHasEmptyRule;

    private String mErrorMinLength;
    private String mErrorMaxLength;

    /**
     * Offset passed to ViewUtils.convertDtToPx to place the error line in its hidden position.
     */
    private static int TRANSLATE_ANIMATION_Y = 12;

    /**
     * Constructor
     *
     * @param context context
     * @param attrs   attrs
     * @param defStyle defStyle
     */
    public MaterialEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The array is recycled inside setAttrs, after the fields and rules have been built.
        TypedArray appearance = context.obtainStyledAttributes(attrs, R.styleable.MaterialEditText, 0, 0);
        setAttrs(context, appearance);
        init(context);
    }

    /**
     * Constructor
     *
     * @param context context
     * @param attrs   attrs
     */
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray appearance = context.obtainStyledAttributes(attrs, R.styleable.MaterialEditText, 0, 0);
        setAttrs(context, appearance);
        init(context);
    }

    /**
     * Constructor
     *
     * @param context context
     */
    public MaterialEditText(Context context) {
        super(context);
        setAttrs(context, context.obtainStyledAttributes(null, R.styleable.MaterialEditText, 0, 0));
        init(context);
    }


    /**
     * Init material EditText
     *
     * @param context context
     * @param attrs  attrs
     */
    protected void setAttrs(Context context, TypedArray attrs) {
        // Each error message is read only when its rule is enabled and stays null otherwise; -1
        // marks an absent min or max length.
        mText = attrs.getString(17);
        mTitleText = attrs.getString(19);
        mHintText = attrs.getString(13);
        // Without an inputType attribute the field is plain text, and the no-suggestions flag is
        // always added.
        mInputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | attrs.getInt(14, InputType.TYPE_CLASS_TEXT);
        mTextSize = attrs.getDimensionPixelSize(18, context.getResources().getDimensionPixelSize(R.dimen.edit_text_size));
        mTitleTextSize = attrs.getDimensionPixelSize(20, context.getResources().getDimensionPixelSize(R.dimen.limit_text_size));

        mHasMailRule = attrs.getBoolean(9, false);
        if (mHasMailRule) {
            mErrorMail = attrs.getString(2);
        }
        mHasPwdRule = attrs.getBoolean(10, false);
        if (mHasPwdRule) {
            mErrorPwd = attrs.getString(5);
        }
        mHasZeroLengthRule = attrs.getBoolean(12, false);
        if (mHasZeroLengthRule) {
            mErrorZeroLength = attrs.getString(6);
        }
        mHasEmptyRule = attrs.getBoolean(8, false);
        mHasAlwaysTrueRule = attrs.getBoolean(7, false);
        if (mHasAlwaysTrueRule) {
            mErrorAlwaysTrue = attrs.getString(1);
        }
        mMinLength = attrs.getInt(16, -1);
        if (mMinLength != -1) {
            mErrorMinLength = attrs.getString(4);
        }
        mMaxLength = attrs.getInt(15, -1);
        if (mMaxLength != -1) {
            mErrorMaxLength = attrs.getString(3);
        }
        // An absent max is -1, so the values are compared only when a max is given.
        if (mMaxLength != -1 && mMinLength > mMaxLength) {
            // For example, min 10 with max 5 throws here.
            throw new IllegalStateException(String.format("invalid values provided" +
                    " for min and max, min = %s, max = %s", mMinLength, mMaxLength));
        }

        // The password rule adds its own minimum of 8 in fillRules, so explicit min or max lengths
        // are rejected alongside it.
        if (mHasPwdRule && mMinLength != -1) {
            throw new IllegalStateException("PwdRule is incompatible with non-default MinValue");
        }
        if (mHasPwdRule && mMaxLength != -1) {
            throw new IllegalStateException("PwdRule is incompatible with non-default MaxValue");
        }

        fillRules();

        attrs.recycle();
    }

    private void fillRules() {
        // Builds a new list on each call, in a fixed order: explicit min, max, zero-length, empty,
        // password, mail, always-true.
        mRules = new RulesList();
        if (mMinLength != -1) {
            mRules.add(new MinValueRule(mMinLength, mErrorMinLength));
        }
        if (mMaxLength != -1) {
            mRules.add(new MaxValueRule(mMaxLength, mErrorMaxLength));
        }
        // The zero-length rule becomes a minimum of 1 only when no explicit minimum was given.
        if (mHasZeroLengthRule && mMinLength == -1) {
            mRules.add(new MinValueRule(1, mErrorZeroLength));
        }
        if (mHasEmptyRule) {
            // The empty rule reuses the zero-length message.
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
    /**
     * Setup view
     *
     * @param context context
     */
    @Override
    protected void setupViewImpl(Context context) {
        mTitle = FontUtils.setFontTextView(FontUtils.FontType.CAPTION, this, R.id.textview_title);
        mTitle.setText(this.mTitleText);
        mEdit = FontUtils.setFontEditText(FontUtils.FontType.SUBHEAD, this, R.id.edittext);
        mEdit.setHint(mHintText);
        updateEditTextPadding();
        mEdit.setInputType(mInputType);
        mEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

        mError = FontUtils.setFontTextView(FontUtils.FontType.CAPTION, this, R.id.textview_error);

        final MaterialEditText view = this;
        // Losing focus re-validates with simple set to false, so an error shows right away;
        // gaining focus does nothing.
        mEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                view.mIsValid = !view.checkError(false);
            }
        });

        initialState();
        setupIds();
        setupShowKeyboard(findViewById(R.id.overlay));
        // Runs last, after setInputType and the font already set on mEdit above.
        forceFontTypeIfPassword();
    }

    /**
     * Setup ids for views
     */
    private void setupIds() {
        CompatUtils.setId(mEdit);
        CompatUtils.setId(mError);
        CompatUtils.setId(mTitle);
    }

    /**
     * Set inititial state for widget
     */
    private void initialState() {
        mTitle.setVisibility(View.INVISIBLE);
        // Prefilled text shows the title in place of the hint and puts the cursor at the end.
        if (!TextUtils.isEmpty(mText)) {
            showTitleAndHideHint();

            mEdit.setText(mText);
            mEdit.setSelection(mText.length()); // set cursor to end of text
        }
        mError.setVisibility(View.GONE);
        mError.setAlpha(0f);
        // The error line starts hidden above its place, which is the pose animateShowError
        // animates from.
        float translateY = - ViewUtils.convertDtToPx(TRANSLATE_ANIMATION_Y, getResources());
        mError.setTranslationY(translateY);
    }

    /**
     * Check valid for widget.
     *
     * @return valid value
     */
    public boolean hasValid() {
        return mIsValid;
    }

    /**
     * Check valid for current text and return (true) if all valid and valid ! (false)
     * If it has inputted incorrect text show error message
     *
     * @return valid for text
     */
    public boolean checkValid() {
        // Passes simple as false, so an error that is currently hidden is shown.
        mIsValid = !checkError(false);
        return mIsValid;
    }

    /**
     * Check error for current text and return (true) if it has error and error false
     * If it has inputted incorrect text set error message
     *
     * @param simple  if simple = true - не показываем ошибку, если она ещё не показана.
     *
     * @return has error
     */
    @Override
    protected boolean checkError(boolean simple) {
        // Each call reads the EditText's current text, not mText.
        String errorMessage = mRules.getErrorOrNull(mEdit.getText().toString());
        if (errorMessage != null) {
            setErrorMessage(errorMessage);
            // With simple set to true the message text is still updated, but a hidden error line
            // stays hidden. Hiding below ignores simple.
            if (mError.getVisibility() != View.VISIBLE && !simple) {
                setErrorShown();
                animateShowError();
            }
        } else {
            if (mError.getVisibility() == View.VISIBLE) {
                animateHideError();
            }
        }
        // True means an error exists; callers store the inverse in mIsValid.
        return errorMessage != null;
    }

    /**
     * Set message for error
     *
     * @param message message
     */
    private void setErrorMessage(@NonNull String message) {
        mError.setText(message);
    }

    /**
     * Animate error
     */
    private void animateShowError() {
        final MaterialEditText view = this;
        // A listener is set on every animation because the view's animator reuses the last one.
        // Visibility becomes VISIBLE at the start so the fade-in is seen, and padding is restored
        // after the background swap.
        mError.animate()
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.mError.setVisibility(View.VISIBLE);
                    }
                })
                .translationY(0f)
                .alpha(1f)
                .start();
        mEdit.setBackgroundResource(R.drawable.edit_text_background);
        updateEditTextPadding();
    }

    /**
     * Hide error
     */
    private void animateHideError() {
        // The error line goes back to initialState's pose and becomes GONE only when the slide
        // ends. Padding is restored after the background swap.
        float translateY = ViewUtils.convertDtToPx(TRANSLATE_ANIMATION_Y, getResources());
        final MaterialEditText view = this;
        mError.animate()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.mError.setVisibility(View.GONE);
                    }
                })
                .setDuration(250)
                .translationY(-translateY)
                .alpha(0f)
                .start();
        mEdit.setBackgroundResource(R.drawable.edit_text_background_error);
        updateEditTextPadding();
    }

    public void removeExtraRules() {
        mRules.removeExtraRule();
    }

    public void doSkipExtraRules(boolean doSkip) {
        // Affects only later checks; the error line is not updated here.
        mRules.doSkipExtraRule(doSkip);
    }

    public void setExtraRule(Rule rule) {
        // Only ExtraRule instances are accepted; other rules are ignored without error.
        if (rule instanceof ExtraRule) {
            mRules.removeExtraRule();
            mRules.add(rule);
        }
    }

    /**
     * Сброс шрифт для поля пароля работает в андроиде багованно.
     * Поэтому явно переустанавливаем шрифт на EditText, если поле содержит пароль.
     */
    public void forceFontTypeIfPassword() {
        // Compares the whole mInputType for equality, so it must match this value exactly.
        // setAttrs always ORs the no-suggestions flag into mInputType.
        if(mInputType == 524417) {
            FontUtils.setFont(FontUtils.FontType.SUBHEAD, mEdit);
            mEdit.setTransformationMethod(new PasswordTransformationMethod());
        }
    }

    @Override
    protected int getInflatedLayout() {
        // This layout must contain the textview_title, edittext, textview_error and overlay ids
        // used in setupViewImpl.
        return R.layout.edit_text_material;
    }

}
