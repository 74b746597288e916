/*
 * Confirm dialog with a text field whose OK tap hands the entered text to onOkDialog(String). It
 * replaces the parent's view setup with its own, taking the title, both buttons, the field's hint
 * and the optional starting text from the arguments bundle its Builder fills. Both button handlers
 * dismiss the dialog and, only while a listener is set, hide the keyboard and notify the subclass.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;
import com.mitavik.mobile.lingvolive.widget.MaterialEditText;

/**
 * Base dialog with positive (OK) and negative (Cancel) buttons and editText line
 */
public abstract class BaseEditDialog<K> extends BaseConfirmDialog<K> {
	@BindView(R.id.edit)
	public MaterialEditText edit;


    /*
	 * Dialog Views init
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Forced off after the base class applied the builder's flag, so back press and outside
		// taps never close this dialog.
		setCancelable(false);
	}

	@Override
	protected void setupViews(@NonNull View v, Bundle savedInstanceState) {
		// The parent setupViews is not called, so custom content and message handling are skipped
		// and the title is written directly.
		setTypeface(v);
		String title = getArguments().getString("com.mitavik.mobile.lingvolive.KEY_DIALOG_TITLE");
		UIUtils.setTextView(this.title, title);
		setupButtons(v);
		String hint = getArguments().getString("com.mitavik.mobile.lingvolive.KEY_DIALOG_HINT");
		// The same hint text serves as placeholder and as the field's title; an absent key yields
		// null for both.
		edit.setHint(hint);
		edit.setTitle(hint);
		String editText = getArguments().getString("com.mitavik.mobile.lingvolive.KEY_DIALOG_EDIT");
		if (!TextUtils.isEmpty(editText)) {
			edit.setText(editText);
		}
	}

	@Override
	protected int getViewResId() {
		return R.layout.dialog_edit;
	}


    /*
	 * User actions
	 */

	@Override
	@OnClick(R.id.positive_button)
	protected void onClickOk() {
		setAnyButtonsPressed();
		dismiss();
		if (getOnDialogListener() != null) {
			ViewUtils.hideKeyboardForce(edit);
			// Passes the field's current text instead of calling the parent's no-arg onOkDialog,
			// which this class leaves empty.
			onOkDialog(edit.getText());
		}
	}

	/**
	 * Empty override
	 */
	@Override
	protected void onOkDialog() {
	}

	@Override
	@OnClick(R.id.negative_button)
	protected void onClickCancel() {
		setAnyButtonsPressed();
		dismiss();
		if (getOnDialogListener() != null) {
			ViewUtils.hideKeyboardForce(edit);
			onCancelDialog();
		}
	}


    /*
	 * Callbacks
	 */

	protected abstract void onOkDialog(@NonNull String editText);


    /*
	 * Builder
	 */

	public abstract class Builder<T extends BaseEditDialog<K>.Builder<T, E>, E extends BaseConfirmDialog> extends BaseConfirmDialog<K>.Builder<T, E> {
		protected Builder(@NonNull Context context) {
			super(context);
		}

		public T setEditText(@NonNull String editText){
			// Stores the string as given; an empty value leaves the field blank because setupViews
			// skips it.
			arguments.putString("com.mitavik.mobile.lingvolive.KEY_DIALOG_EDIT", editText);
			return builder;
		}

		public T setHintResourcesId(@StringRes int hintResId){
			// Ids of 0 or less leave the hint unset.
			if (hintResId > 0){
				arguments.putString("com.mitavik.mobile.lingvolive.KEY_DIALOG_HINT", getString(hintResId));
			}
			return builder;
		}
	}

}
