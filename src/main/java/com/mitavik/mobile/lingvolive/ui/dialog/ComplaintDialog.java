/*
 * Shows a complaint form: a radio group of complaint reasons built from ComplainTypeData items, a
 * LimitEditText for a description, and OK and Cancel buttons. setupViews finds the views, restores
 * the selected reason, creates the listener objects, adds the radio buttons and sets the first OK
 * state. onResume attaches and registers those listeners, and onStop unregisters and detaches
 * them, so setupViews has to run before the first onResume. The checked reason id lives in
 * mCurrentSelectedType, which the checked-change listener updates and instance state saves; OK
 * hands that id and the description to OnComplaintDialogListener. The reason with id "Custom"
 * makes the description required, so OK stays disabled until there is valid, non-empty text.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.data.ComplainTypeData;
import com.mitavik.mobile.lingvolive.data.ItemData;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseDialog;
import com.mitavik.mobile.lingvolive.utils.CompatUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;
import com.mitavik.mobile.lingvolive.widget.OnChangedValidListener;
import com.facebook.R;

public class ComplaintDialog extends BaseDialog<ComplaintDialog.OnComplaintDialogListener> {
    /**
     * ComplaintDialog_ViewBinding assigns this from R.id.cancel; setupViews then overwrites it
     * with the result of FontUtils.setFontButton for the same id.
     */
    @BindView(R.id.cancel)
    Button cancelButton;

    /**
     * Bundle key under which mCurrentSelectedType survives recreation; setupViews reads it back
     * before the radio buttons are built.
     */
    private static final String CURRENT_SELECTED_TYPE_STATE_KEY = "com.mitavik.mobile.lingvolive.ui.dialog.CURRENT_SELECTED_TYPE_STATE_KEY";
    private static final String TAG = "com.mitavik.mobile.lingvolive.ui.dialog.ComplaintDialog";

    private RadioGroup mComplainRadioGroup;
    private Button mOkButton;
    /**
     * Id of the checked reason, taken from the radio button's tag. It stays null only when nothing
     * was restored and the item list is null or empty.
     */
    private String mCurrentSelectedType;
    private LimitEditText mDescriptionEditText;
    /**
     * Hides the keyboard only when an activity is set, dismisses, then notifies the listener if
     * one is registered.
     */
    private View.OnClickListener mOnCancelListener = v -> {
        if (activity != null) {
            ViewUtils.hideKeyboardForce(activity);
        }
        dismiss();

        if (getOnDialogListener() != null)
            getOnDialogListener().onCancelDialog();
    };
    /**
     * The three listener objects are created once in setupCallbacks, attached to this dialog in
     * onResume and detached in onStop.
     */
    private CheckedChangeListener mCheckedChangeListener;
    private DescriptionTextWatcher mDescriptionTextWatcher;
    private DescriptionValidChangeListener mDescriptionValidChangeListener;

    /**
     * Button for the item whose id is "Custom"; stays null when no item has that id. Its checked
     * state switches the description between required and optional.
     */
    private RadioButton mOtherRButton;

    @Override
    protected int getViewResId() {
        return R.layout.dialog_complaint;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CURRENT_SELECTED_TYPE_STATE_KEY, mCurrentSelectedType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
    }

    @Override
    protected void setupViews(@NonNull View v, Bundle savedInstanceState) {
        super.setupViews(v, savedInstanceState);

        // The keyboard starts hidden, and the window resizes rather than being covered when the
        // keyboard opens.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        cancelButton = FontUtils.setFontButton(v, R.id.cancel);
        mOkButton = FontUtils.setFontButton(v, R.id.ok);

        mComplainRadioGroup = v.findViewById(R.id.complain_grpup);
        mDescriptionEditText = v.findViewById(R.id.comment_field);

        FontUtils.setFont(FontUtils.FontType.HEADLINE, v, R.id.title);
        // Restored before setupRButtons so the saved reason gets checked instead of the first one.
        if (savedInstanceState != null)
            mCurrentSelectedType = savedInstanceState.getString(CURRENT_SELECTED_TYPE_STATE_KEY);

        // setupCallbacks must come first because initCallbacks in onResume uses these objects.
        // updateOkState comes after setupRButtons because it reads mOtherRButton.
        setupCallbacks();
        setupRButtons();
        updateOkState();
    }

    private void setupRButtons() {
        ComplainTypeData complainTypeData = ComplainTypeData.getInstance();

        ItemData[] loc = complainTypeData.getItems();

        // With no items, no buttons are added and mCurrentSelectedType keeps its restored value or
        // null.
        if (loc == null || loc.length == 0)
            return;

        LayoutInflater inflater = LayoutInflater.from(activity);
        int length = loc.length;
        for (int i = 0; i < length; i++) {
            ItemData language = loc[i];
            RadioButton current = (RadioButton) inflater.inflate(R.layout.item_complaint_reason,
                    mComplainRadioGroup, false);
            // onCheckedChanged finds the button by the id the group reports, so each inflated
            // button needs its own id.
            CompatUtils.setId(current);
            current.setText(language.getName());
            FontUtils.setFont(FontUtils.FontType.SUBHEAD, current);
            // The item id is kept as the tag; CheckedChangeListener reads it back as the selected
            // type.
            current.setTag(language.getId());

            if (TextUtils.equals(language.getId(), "Custom")) {
                mOtherRButton = current;
            }

            // Restores the check for the saved reason, e.g. a saved "Custom" checks the Custom
            // button while the first button stays unchecked.
            if (!TextUtils.isEmpty(mCurrentSelectedType)
                    && mCurrentSelectedType.equals(language.getId()))
                current.setChecked(true);

            // Without a restored selection the first type is checked by default
            if (i == 0 && TextUtils.isEmpty(mCurrentSelectedType)) {
                current.setChecked(true);
                mCurrentSelectedType = language.getId();
            }

            // The group's checked-change listener is only registered in onResume, so the
            // setChecked calls above do not reach CheckedChangeListener.
            mComplainRadioGroup.addView(current);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-attached on every resume because onStop detaches and unregisters all listeners.
        initCallbacks();
    }

    @Override
    public void onStop() {
        super.onStop();

        // After this the listener objects no longer point at the dialog and the views hold no
        // callbacks until the next onResume.
        releaseCallbacks();
    }

    /**
     * The null checks keep a single instance of each listener when setupViews runs again.
     */
    private void setupCallbacks() {
        if (mCheckedChangeListener == null)
            mCheckedChangeListener = new CheckedChangeListener();

        if (mDescriptionTextWatcher == null)
            mDescriptionTextWatcher = new DescriptionTextWatcher();

        if (mDescriptionValidChangeListener == null)
            mDescriptionValidChangeListener = new DescriptionValidChangeListener();
    }

    /**
     * Each listener is attached before it is registered, so mFragment is already set when its
     * first event arrives.
     */
    private void initCallbacks() {
        mCheckedChangeListener.attach(this);
        mComplainRadioGroup.setOnCheckedChangeListener(mCheckedChangeListener);

        mDescriptionTextWatcher.attach(this);
        mDescriptionEditText.addTextChangedListener(mDescriptionTextWatcher);

        mOkButton.setOnClickListener(mOnOkListener);
        cancelButton.setOnClickListener(mOnCancelListener);

        mDescriptionValidChangeListener.attach(this);
        mDescriptionEditText.setOnChangedValidListener(mDescriptionValidChangeListener);
    }

    /**
     * View callbacks are cleared before each detach, so no event reaches a listener whose
     * mFragment is null.
     */
    private void releaseCallbacks() {
        mComplainRadioGroup.setOnCheckedChangeListener(null);
        mCheckedChangeListener.detach();

        mDescriptionEditText.removeTextChangedListener(mDescriptionTextWatcher);
        mDescriptionTextWatcher.detach();

        mOkButton.setOnClickListener(null);
        cancelButton.setOnClickListener(null);

        mDescriptionEditText.setOnChangedValidListener(null);
        mDescriptionValidChangeListener.detach();
    }

    /**
     * Called from CheckedChangeListener: Custom gives the "required" hint and title in active
     * blue, and any other reason gives the "optional" ones in inactive gray.
     */
    private void updateDescriptionEditTextState() {
        if (mOtherRButton.isChecked())
            setDescriptionEditTextCompulsory();
        else
            setDescriptionEditTextOptional();
    }

    private void setDescriptionEditTextCompulsory() {
        if (mDescriptionEditText != null) {
            mDescriptionEditText.setHint(R.string.complaint_comment_required);
            mDescriptionEditText.setHintColor(getResources().getColor(R.color.color_active_blue));
            mDescriptionEditText.setTitle(getString(R.string.complaint_comment_required));
            mDescriptionEditText.setTitleColor(getResources().getColor(R.color.color_active_blue));
        }
    }

    private void setDescriptionEditTextOptional() {
        if (mDescriptionEditText != null) {
            mDescriptionEditText.setHint(R.string.complaint_comment_optional);
            mDescriptionEditText.setHintColor(getResources().getColor(R.color.gray_inactive));
            mDescriptionEditText.setTitle(getString(R.string.complaint_comment_optional));
            mDescriptionEditText.setTitleColor(getResources().getColor(R.color.gray_inactive));
        }
    }

    /**
     * Valid non-empty text enables OK. Otherwise a checked Custom disables it, and otherwise a
     * valid field enables it. For example, empty valid text with a non-Custom reason enables OK;
     * empty invalid text with a non-Custom reason leaves the button as it was.
     */
    private void updateOkState() {
        if (mDescriptionEditText.getText() != null && mDescriptionEditText.getText().length() > 0
                && mDescriptionEditText.hasValid()) {
            setOkEnabled();
        } else if (mOtherRButton != null && mOtherRButton.isChecked()) {
            setOkDisabled();
        } else if (mDescriptionEditText.hasValid()) {
            setOkEnabled();
        }
    }

    /**
     * Enables OK and colours its text active blue; does nothing while mOkButton is null.
     */
    private void setOkEnabled() {
        if (mOkButton != null) {
            mOkButton.setEnabled(true);
            int mainColor = getResources().getColor(R.color.color_active_blue);
            mOkButton.setTextColor(mainColor);
        }
    }

    /**
     * Disables OK and greys its text.
     */
    private void setOkDisabled() {
        if (mOkButton != null) {
            mOkButton.setEnabled(false);

            int disableColor = getResources().getColor(R.color.gray_inactive);
            mOkButton.setTextColor(disableColor);
        }
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    /**
     * Dismisses first, then reads the description and reason id and passes them on. Without a
     * listener the tap only dismisses.
     */
    private View.OnClickListener mOnOkListener = v -> {
        dismiss();

        if (getOnDialogListener() != null) {
            String currentSelectedType = mCurrentSelectedType;
            String description = mDescriptionEditText.getText();
            getOnDialogListener().onOkDialog(description, currentSelectedType);
        }
    };

    public interface OnComplaintDialogListener {
        void onCancelDialog();

        void onOkDialog(String description, String currentSelectedType);
    }

    /**
     * Holds the dialog reference that attach sets and detach clears; every subclass ignores events
     * while it is null.
     */
    private abstract static class FragmentInteractionBase {
        protected ComplaintDialog mFragment;

        public void attach(ComplaintDialog fragment) {
            mFragment = fragment;
        }

        public void detach() {
            mFragment = null;
        }
    }

    /**
     * Stores the new button's tag as the selected type, then refreshes the OK state and the
     * description's required or optional look.
     */
    private static class CheckedChangeListener extends FragmentInteractionBase
            implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (mFragment != null) {
                RadioButton radioButton = group.findViewById(checkedId);
                mFragment.mCurrentSelectedType = (String) radioButton.getTag();

                mFragment.updateOkState();
                mFragment.updateDescriptionEditTextState();
            }
        }
    }

    /**
     * Called when the description's validity changes. Invalid always disables OK; valid enables it
     * unless Custom is checked and the text is empty. It reads mOtherRButton and
     * mDescriptionEditText from the enclosing dialog instead of through mFragment.
     */
    private class DescriptionValidChangeListener extends FragmentInteractionBase
            implements OnChangedValidListener {
        @Override
        public void onChangedValid(boolean valid) {
            if (mFragment != null) {
                if (valid) {
                    if (mOtherRButton == null || !mOtherRButton.isChecked()) {
                        mFragment.setOkEnabled();
                    } else if (mOtherRButton.isChecked()
                            && !StringUtils.isEmpty(mDescriptionEditText.getText())) {
                        mFragment.setOkEnabled();
                    } else {
                        mFragment.setOkDisabled();
                    }
                } else {
                    mFragment.setOkDisabled();
                }
            }
        }
    }

    /**
     * Only afterTextChanged acts, re-evaluating OK after every edit of the description.
     */
    private static class DescriptionTextWatcher extends FragmentInteractionBase
            implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mFragment != null)
                mFragment.updateOkState();
        }
    }

    /**
     * Fixes the listener type of BaseDialog's builder to OnComplaintDialogListener.
     */
    protected abstract class Builder<T extends Builder<T, E>, E extends BaseDialog> extends
            BaseDialog<OnComplaintDialogListener>.Builder<T, E> {
        protected Builder(@NonNull Context context) {
            super(context);
        }
    }

    /**
     * As an inner class it is built from an existing ComplaintDialog, and that same instance is
     * the dialog it returns.
     */
    public class ComplaintDialogBuilder extends
            Builder<ComplaintDialogBuilder, ComplaintDialog> {
        protected ComplaintDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        protected ComplaintDialog getDialog() {
            return ComplaintDialog.this;
        }

        @Override
        protected ComplaintDialogBuilder getBuilder() {
            return this;
        }
    }
}
