package com.mitavik.mobile.lingvolive.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.ToastMessage;
import com.mitavik.mobile.lingvolive.utils.ClipboardUtils;

/**
 * Special activity that copy received text to the clipboard.
 * Used for sharing. Sharing will not happen in this case, but it shows user that such possibility
 * is available.
 */
public class ShareToClipboardActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = getTextFromIntent();
		if (TextUtils.isEmpty(text)) {
			ToastMessage.showToast(R.string.share_to_clipboard_error_message);
		} else {
			ClipboardUtils.clipText(this, text);
			ToastMessage.showToast(R.string.share_copied_text_to_the_clipboard);
		}
		// Finishes immediately in both cases. It never shows a layout, only a toast.
		finish();
	}

	public String getTextFromIntent() {
		Intent intent = getIntent();
		// Null when there is no intent or no text extra, which onCreate reports as an error.
		return intent != null ? intent.getStringExtra(Intent.EXTRA_TEXT) : null;
	}
}
