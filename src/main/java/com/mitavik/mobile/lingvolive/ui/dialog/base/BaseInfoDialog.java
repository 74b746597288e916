/*
 * Dialog with a title, a body and a single OK button, configured through the arguments bundle its
 * Builder fills. setupViews runs after the base class has applied fonts. It chooses between an
 * inflated custom layout and the plain message, then calls setupButtons, which subclasses extend
 * to show more buttons. OK taps and framework cancels become the abstract onOkDialog and
 * onCancelDialog callbacks, each only while a listener is set. By default the dialog's tag is its
 * runtime class name.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.R;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

/**
 * Base dialog with positive (OK) button
 */
public abstract class BaseInfoDialog<K> extends BaseDialog<K> {
	@BindView(com.facebook.R.id.title)
	public TextView title;
	@BindView(R.id.message)
	public TextView message;
	@BindView(com.mitavik.mobile.lingvolive.R.id.positive_button)
	public TextView positiveButton;


    /*
	 * Views init
	 */

	@Override
	protected void setupViews(@NonNull View v, Bundle savedInstanceState) {
		super.setupViews(v, savedInstanceState);

		String titleText = getArguments().getString("com.mitavik.mobile.lingvolive.KEY_DIALOG_TITLE");

		// getInt yields 0 when no custom layout id was stored, which selects the plain message
		// path.
		int customId = getArguments().getInt("com.mitavik.mobile.lingvolive.KEY_DIALOG_CUSTOM");
		if (customId > 0) {
			UIUtils.setTextView(title, titleText);
			UIUtils.setVisibility(message, false);
			// Uses the attached activity, so the fragment must be attached. Inflating with no
			// parent ignores the custom root's layout params. The inflated view replaces whatever
			// the ScrollView held.
			View contentView = LayoutInflater.from(activity).inflate(customId, null);
			ScrollView content = (ScrollView) v.findViewById(R.id.content);
			content.removeAllViews();
			content.addView(contentView);
		} else {
			v.findViewById(R.id.content).setVisibility(View.GONE);
			String messageText = getArguments().getString("com.mitavik.mobile.lingvolive.KEY_DIALOG_MESSAGE");
			// Without a message, the title text moves into the message view and the title view is
			// hidden. For example, title "Delete?" with no message shows "Delete?" in the body
			// alone.
			if (TextUtils.isEmpty(messageText)) {
				UIUtils.setTextView(message, titleText);
				UIUtils.setVisibility(title, false);
			} else {
				UIUtils.setTextView(message, messageText);
				UIUtils.setTextView(title, titleText);
			}
		}

		setupButtons(v);
	}

	@Override
	protected void setTypeface(@NonNull View v){
		FontUtils.setFont(FontUtils.FontType.TITLE, title);
		FontUtils.setFont(FontUtils.FontType.SUBHEAD, message);
		FontUtils.setFont(FontUtils.FontType.BUTTON, positiveButton);
	}

	protected void setupButtons(View v) {
		String positive = getArguments().getString("com.mitavik.mobile.lingvolive.KEY_DIALOG_POSITIVE_BUTTON_TEXT");
		// A missing or empty text falls back to the standard OK label.
		if (TextUtils.isEmpty(positive)){
			positive = getString(R.string.dialog_ok);
		}
		positiveButton.setText(positive);
		int colorId = getArguments().getInt("com.mitavik.mobile.lingvolive.KEY_DIALOG_POSITIVE_BUTTON_TEXT_COLOR");
		// An absent key gives 0, and 0 or any negative id selects the default button colour; other
		// values are used as colour resource ids.
		if (colorId <= 0) colorId = R.color.dialog_button_text;
		positiveButton.setTextColor(ContextCompat.getColor(getActivity(), colorId));
		// Looks up the negative button within v, gives it the button font and hides it.
		// BaseConfirmDialog's override runs this first and then shows the button again.
		FontUtils.setFontTextView(FontUtils.FontType.BUTTON, v, com.mitavik.mobile.lingvolive.R.id.negative_button).setVisibility(View.GONE);
	}

	@Override
	protected int getViewResId() {
		return R.layout.dialog_info;
	}

	@Override
	public String getTagName() {
		// The simple name of the runtime subclass gives each concrete dialog type its own tag; a
		// subclass EditNameDialog gets "EditNameDialog".
		return getClass().getSimpleName();
	}


    /*
	 * User actions
	 */

	@OnClick(com.mitavik.mobile.lingvolive.R.id.positive_button)
	protected void onClickOk() {
		setAnyButtonsPressed();
		// dismiss() does not trigger onCancel, so an OK tap does not also raise onCancelDialog.
		dismiss();
		if (getOnDialogListener() != null) {
			onOkDialog();
		}
	}

    /**
     * Process (cancel) dialog
     */
	@Override
	public void onCancel(DialogInterface dialog) {
		// Reached through back presses and outside taps only while the dialog is cancelable. The
		// button handlers here dismiss rather than cancel.
		super.onCancel(dialog);
		if (getOnDialogListener() != null) {
			onCancelDialog();
		}
	}


    /*
	 * Callbacks
	 */

	protected abstract void onOkDialog();
	protected abstract void onCancelDialog();


    /*
	 * Builder
	 */

	public abstract class Builder<T extends BaseInfoDialog<K>.Builder<T, E>, E extends BaseDialog> extends BaseDialog<K>.Builder<T, E> {
		protected Builder(@NonNull Context context) {
			super(context);
		}

		public T setTitleResourcesId(@StringRes int titleResId) {
			// Ids of 0 or less are ignored. Accepted ids are resolved to text now, through the
			// builder's context.
			if (titleResId > 0) {
				arguments.putString("com.mitavik.mobile.lingvolive.KEY_DIALOG_TITLE", getString(titleResId));
			}
			return builder;
		}

		public T setTitle(@NonNull String title) {
			// Shares its key with setTitleResourcesId, so whichever setter runs last sets the
			// title.
			arguments.putString("com.mitavik.mobile.lingvolive.KEY_DIALOG_TITLE", title);
			return builder;
		}

		public T setMessageResourcesId(@StringRes int messageResId) {
			if (messageResId > 0) {
				arguments.putString("com.mitavik.mobile.lingvolive.KEY_DIALOG_MESSAGE", getString(messageResId));
			}
			return builder;
		}

		public T setMessage(@NonNull String message) {
			arguments.putString("com.mitavik.mobile.lingvolive.KEY_DIALOG_MESSAGE", message);
			return builder;
		}

        /**
         * Set positive button text (OK)
         */
		public T setPositiveButtonTextResourcesId(@StringRes final int resId){
			if (resId > 0) {
				arguments.putString("com.mitavik.mobile.lingvolive.KEY_DIALOG_POSITIVE_BUTTON_TEXT", getString(resId));
			}
			return builder;
		}

        /**
         * Set positive button text color
         */
		public T setPositiveButtonTextColorResourcesId(@ColorRes final int resId){
			// Stored as a resource id and resolved to a colour only when setupButtons runs.
			if (resId > 0) {
				arguments.putInt("com.mitavik.mobile.lingvolive.KEY_DIALOG_POSITIVE_BUTTON_TEXT_COLOR", resId);
			}
			return builder;
		}
	}

}
