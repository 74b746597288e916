/*
 * Extends the OK-only info dialog with a second, negative button. setupButtons first lets the
 * parent configure OK and hide the negative button, then reveals, labels and colours it. Tapping
 * it dismisses the dialog and, when a listener is set, fires onCancelDialog. The nested Builder
 * adds two argument setters whose values are read back from the arguments bundle when the view is
 * set up.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.base;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

/**
 * Base dialog with positive (OK) and negative (Cancel) buttons
 */
public abstract class BaseConfirmDialog<K> extends BaseInfoDialog<K> {
	/**
	 * Set by the view binding, and null before binding and after unbind.
	 */
	@BindView(R.id.negative_button)
	public TextView negativeButton;


    /*
	 * Dialog Views init
	 */

	@Override
	protected void setupButtons(@NonNull View v) {
		// The parent hides the negative button, so this call must come first; the lines below then
		// make the button visible again.
		super.setupButtons(v);
		String negative = getArguments().getString("com.mitavik.mobile.lingvolive.KEY_DIALOG_NEGATIVE_BUTTON_TEXT");
		// A missing or empty text falls back to the standard Cancel label.
		if (TextUtils.isEmpty(negative)){
			negative = getString(R.string.btn_cancel);
		}
		negativeButton.setText(negative);
		negativeButton.setVisibility(View.VISIBLE);
		int colorId = getArguments().getInt("com.mitavik.mobile.lingvolive.KEY_DIALOG_NEGATIVE_BUTTON_TEXT_COLOR");
		// getInt returns 0 when the key is absent, so 0 or any negative id selects the default
		// gray.
		if (colorId <= 0) colorId = R.color.gray_light_text;
		negativeButton.setTextColor(getResources().getColor(colorId));
	}

	@Override
	protected void setTypeface(@NonNull View v) {
		FontUtils.setFont(FontUtils.FontType.BUTTON, negativeButton);
	}


    /*
	 * User actions
	 */

	@OnClick(R.id.negative_button)
	protected void onClickCancel() {
		setAnyButtonsPressed();
		dismiss();
		// dismiss() does not raise onCancel, so onCancelDialog runs once, from here, and only
		// while a listener is attached.
		if (getOnDialogListener() != null) {
			onCancelDialog();
		}
	}


    /*
	 * Builder
	 */

	public abstract class Builder<T extends Builder<T, E>, E extends BaseInfoDialog> extends BaseInfoDialog<K>.Builder<T, E> {
		protected Builder(@NonNull Context context) {
			super(context);
		}

        /**
         * Set negative button text
         */
		public T setNegativeButtonTextResourcesId(@StringRes final int resId){
			// Ids of 0 or less are ignored. Accepted ids are resolved to text now, through the
			// builder's context, not when the dialog is shown.
			if (resId > 0) {
				arguments.putString("com.mitavik.mobile.lingvolive.KEY_DIALOG_NEGATIVE_BUTTON_TEXT", getString(resId));
			}
			return builder;
		}

        /**
         * Set negative button text color
         */
		public T setNegativeButtonTextColorResourcesId(@ColorRes final int resId){
			// Ids of 0 or less are ignored. The colour stays a resource id until setupButtons
			// resolves it.
			if (resId > 0) {
				arguments.putInt("com.mitavik.mobile.lingvolive.KEY_DIALOG_NEGATIVE_BUTTON_TEXT_COLOR", resId);
			}
			return builder;
		}
		
	}

}
