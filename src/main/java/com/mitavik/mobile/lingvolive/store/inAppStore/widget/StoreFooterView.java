/*
 * Footer of the store screen, with restore-purchases, mail-to-support, privacy-policy and
 * terms-of-use buttons plus a subscription description. Construction inflates the layout into the
 * view, binds the views and colors, and applies the medium font to the four buttons. The binding
 * wires each button's click to a package-private handler, and that handler forwards to an optional
 * listener. As an offline-access status receiver, the view recolors all five text views together:
 * light blue when offline access is available, grey when it is not.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.OnStatusOfflineAccess;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

public class StoreFooterView extends RelativeLayout implements OnStatusOfflineAccess {
	/**
	 * May stay null; each click handler checks it, so clicks before attachListener are dropped.
	 */
	private OnStoreFooterListener mListener;

	/**
	 * Both colors are loaded once during binding, so the offline-access callbacks only reassign
	 * them.
	 */
	@BindColor(R.color.lingvo_light_blue)
	ColorStateList availableColor;
	@BindColor(R.color.grey_c2)
	ColorStateList unAvailableColor;

	@BindView(R.id.restorePurchasesButton)
	TextView restorePurchasesButton;
	@BindView(R.id.mailToSupportButton)
	TextView mailToSupportButton;
	@BindView(R.id.PrivacyPolicyButton)
	TextView privacyPolicyButton;
	@BindView(R.id.termsOfUseButton)
	TextView termsOfUseButton;
	@BindView(R.id.subscriptionDescriptionText)
	TextView subscriptionDescriptionText;

	public StoreFooterView(Context context) {
		super(context);
		init(context);
	}

	public StoreFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_store_footer, this, true);
		ButterKnife.bind(this, this);
		setupFonts();
	}

	private void setupFonts() {
		FontUtils.FontType fontType = FontUtils.FontType.MEDIUM;
		// Only the four buttons are listed; the description text keeps the font from its layout.
		FontUtils.setFont(fontType, this, new int[]{
		                  R.id.restorePurchasesButton,
		                  R.id.mailToSupportButton,
		                  R.id.PrivacyPolicyButton,
		                  R.id.termsOfUseButton});
	}

	/**
	 * Package-private rather than private, because the binding class calls these handlers from its
	 * click listeners.
	 */
	@OnClick(R.id.restorePurchasesButton)
	void onClickRestorePurchases() {
		if (mListener != null) mListener.onRestorePurchasesClick();
	}

	@OnClick(R.id.mailToSupportButton)
	void onClickMailTo() {
		if (mListener != null) mListener.onMailToSupportClick();
	}

	@OnClick(R.id.PrivacyPolicyButton)
	void onClickPrivacyPolicy() {
		if (mListener != null) mListener.onPrivacyPolicyClick();
	}

	@OnClick(R.id.termsOfUseButton)
	void onClickTermsOfUse() {
		if (mListener != null) mListener.onTermsOfUseClick();
	}

	public void attachListener(OnStoreFooterListener listener) {
		mListener = listener;
	}

	/**
	 * Changes text color only, so this and onNotAvailableOfflineAccess can be called repeatedly in
	 * any order; the last call decides the colors.
	 */
	@Override
	public void onAvailableOfflineAccess() {
		restorePurchasesButton.setTextColor(availableColor);
		mailToSupportButton.setTextColor(availableColor);
		privacyPolicyButton.setTextColor(availableColor);
		termsOfUseButton.setTextColor(availableColor);
		subscriptionDescriptionText.setTextColor(availableColor);
	}

	@Override
	public void onNotAvailableOfflineAccess() {
		restorePurchasesButton.setTextColor(unAvailableColor);
		mailToSupportButton.setTextColor(unAvailableColor);
		privacyPolicyButton.setTextColor(unAvailableColor);
		termsOfUseButton.setTextColor(unAvailableColor);
		subscriptionDescriptionText.setTextColor(unAvailableColor);
	}

	/**
	 * The callbacks carry no arguments; the host decides what each action opens.
	 */
	public interface OnStoreFooterListener {
		void onRestorePurchasesClick();

		void onMailToSupportClick();

		void onPrivacyPolicyClick();

		void onTermsOfUseClick();
	}
}
