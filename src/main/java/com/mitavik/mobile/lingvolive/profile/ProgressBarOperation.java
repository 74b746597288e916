/*
 * Shows and hides a progress dialog on the activity's main thread, counting nested show and hide
 * calls so the dialog goes away only after the last hide. show and hide post small runnables to a
 * main-looper handler. Hides run one second later and dismiss the dialog only if the count is zero
 * by then. Without an activity no handler or runnables are created, and show and hide just reset
 * the count to zero.
 */
package com.mitavik.mobile.lingvolive.profile;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.ProgressDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnCancelProgressDialogListener;

public abstract class ProgressBarOperation extends OperationExecutorBase {
	private Handler mHandler;
	private ProgressDialog mProgress;
	private boolean mCancellable;
	/**
	 * Number of show calls not yet matched by a hide. Example: show, show, hide leaves 1 and the
	 * dialog stays; a second hide brings it to 0, and the delayed hide dismisses it.
	 */
	private volatile int mShowDialogCount;
	private ProgressShowRunnable mShowRunnable;
	private ProgressHideRunnable mHideRunnable;
	private final Activity mActivity;

	public ProgressBarOperation(Activity activity) {
		mActivity = activity;
		ctor();
	}

	/**
	 * Has effect only once a dialog exists; before the first display it is ignored.
	 */
	protected void setOnDismissListener(OnCancelProgressDialogListener onDismissListener) {
		if (mProgress != null)
			mProgress.setOnDialogListener(onDismissListener);
	}


	private void ctor() {
		if (mActivity == null)
			return;

		mHandler = new Handler(mActivity.getMainLooper());
		mCancellable = true;
		if (mShowRunnable == null)
			mShowRunnable = new ProgressShowRunnable();
		if (mHideRunnable == null)
			mHideRunnable = new ProgressHideRunnable();
		mShowRunnable.attach(this);
		mHideRunnable.attach(this);
	}

	/**
	 * Sets the message for dialogs created after this call; -1 in the runnable means the default
	 * string.
	 */
	public void setCustomProgressMessageId(int resId) {
		if (mActivity == null)
			return;

		mShowRunnable.setMessageResId(resId);

	}

	/**
	 * Read only when a dialog is built, so it does not change a dialog already showing.
	 */
	public void setCancellable(boolean value) {
		mCancellable = value;
	}

	protected void show() {
		if (mActivity != null) {
			++mShowDialogCount;
			mHandler.post(mShowRunnable);
		} else {
			mShowDialogCount = 0;
		}
	}

	protected void hideAll() {
		// Forces the count to 1 so the following hide drops it to zero, whatever the number of
		// earlier shows.
		mShowDialogCount = 1;
		hide();
	}

	protected void hide() {
		if (mActivity != null) {
			--mShowDialogCount;
			// Because of the one-second delay, a show arriving within that time raises the count
			// again, and the pending hide then leaves the dialog open.
			mHandler.postDelayed(mHideRunnable, 1000);
		} else {
			mShowDialogCount = 0;
		}
	}

	private void showProgressDialog(int resId) {
		if (mActivity == null)
			return;
		// Requires a BaseActivity; any other activity type never gets a dialog.
		if (!(mActivity instanceof BaseActivity)
			|| !((BaseActivity) mActivity).isActive())
			// do not show dialogs when activity finishing or destroyed
		{
			return;
		}

		// By operator precedence, a new dialog is built when none exists, or when the existing one
		// is not created and the activity is in the foreground. A created dialog is never
		// replaced.
		if (mProgress == null
			|| !mProgress.isCreated()
			&& ((BaseActivity) mActivity).isInForeground()) {
			Log.d("ProgressBar", "showProgressDialog: " + mCancellable);
			mProgress = (ProgressDialog) Dialog.newProgressDialogBuilder(mActivity)
				.setMessageResourcesId(resId)
				.setCancellable(mCancellable)
				.setOnDialogListener(mActivity)
				.show(mActivity);
			Logger.d("ProgressBar", "Actually Showed Progress");
		}
	}

	private void hideProgressDialog() {
		if (mActivity == null)
			return;
		if (!(mActivity instanceof BaseActivity)
			|| !((BaseActivity) mActivity).isActive())
			// do not touch dialogs when activity finishing or destroyed
		{
			return;
		}

		if (mProgress != null
			&& mProgress.isCreated()
			&& mShowDialogCount == 0) {
			try {
				// dismissAllowingStateLoss lets the dismissal go ahead even after the activity has
				// saved its state.
				mProgress.dismissAllowingStateLoss();
			} catch (NullPointerException e) {
				Logger.d("ProgressBar", "NPE caught, mProgress == null");
			}
			Logger.d("ProgressBar", "Actually Hid Progress");
		}
	}

	/**
	 * Holds the back-reference that both runnables call into; ctor attaches it once.
	 */
	private static abstract class FragmentInteractionBase {
		protected ProgressBarOperation mFragment;

		public FragmentInteractionBase() {
		}

		public void attach(ProgressBarOperation aFragment) {
			mFragment = aFragment;
		}
	}

	private static class ProgressShowRunnable extends FragmentInteractionBase implements Runnable {
		private int mMessageResId = -1;

		void setMessageResId(int resId) {
			mMessageResId = resId;
		}

		@Override
		public void run() {
			if (mMessageResId == -1) {
				mFragment.showProgressDialog(R.string.progress_dialog_message);
			} else {
				mFragment.showProgressDialog(mMessageResId);
			}
			Logger.d("ProgressBar", "Request Show Progress");
		}
	}

////////////////////////////////////////////////////////////////////////////////////////////////
// ProgressHideRunnable
////////////////////////////////////////////////////////////////////////////////////////////////

	private static class ProgressHideRunnable extends FragmentInteractionBase implements Runnable {
		@Override
		public void run() {
			mFragment.hideProgressDialog();
			Logger.d("ProgressBar", "Request Hide Progress");
		}
	}
}
