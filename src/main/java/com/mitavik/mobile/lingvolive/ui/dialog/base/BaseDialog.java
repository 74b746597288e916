/*
 * Common DialogFragment base for the app's dialogs, holding a typed listener K that subclasses
 * call back into. The lifecycle drives setup: onCreateView inflates getViewResId() and binds
 * views, onViewCreated runs setupViews (fonts only by default), and onActivityCreated marks the
 * dialog created. onDismiss resets that flag and onDetach drops the listener. An inner Builder
 * collects settings into an arguments bundle attached to the instance from getDialog(). show()
 * registers the tag with a BaseActivity and, for such a host, shows only while it reports itself
 * active.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

/**
 * Base dialog fragment
 *
 * Listener Interface for dialog callBack
 */
public abstract class BaseDialog<K> extends DialogFragment {

	/**
	 * Not saved with the fragment: onDetach sets it to null, so after a re-attach every callback
	 * guarded by getOnDialogListener() is skipped until a listener is set again.
	 */
	protected K listener;
	protected Activity activity;
	/**
	 * True from onActivityCreated until onDismiss.
	 */
	protected boolean isCreated = false;
	private boolean mIsAnyButtonsPressed = false;
	private DialogInterface.OnDismissListener mDismissListener;
	private Unbinder mUnbinder;
	private OnDialogCreatedListener mOnDialogCreatedListener;


    /**
     * Set default theme
     */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
		Bundle arguments = getArguments();
		// getBoolean defaults to false, so a dialog with arguments but no cancellable flag cannot
		// be closed by back press or outside touch. Without arguments the framework default stays.
		if (arguments != null) {
			setCancelable(arguments.getBoolean("com.mitavik.mobile.lingvolive.KEY_DIALOG_CANCELLABLE"));
		}

	}


    /*
     * Pass Activity to Dialog
     */

	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		onAttachImpl(activity);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast assumes the host context is an Activity; any other context throws
		// ClassCastException. Both onAttach variants write the same field, so running both gives
		// the same result.
		onAttachImpl((Activity) context);
	}

	private void onAttachImpl(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		activity = null;
		listener = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Workaround for bug 19917
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

    /*
     * Views init
     */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(getViewResId(), container, false);
		// The unbinder is kept so onDestroyView can release the bound views and click listeners.
		mUnbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupViews(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		isCreated = true;
		// Runs after onViewCreated, so the views are already set up when the listener is told.
		if (mOnDialogCreatedListener != null) {
			mOnDialogCreatedListener.OnDialogCreated();
		}
	}

	protected void setupViews(@NonNull View v, Bundle savedInstanceState) {
		setTypeface(v);
	}

	protected void setTypeface(@NonNull View v){
	}

	protected abstract int getViewResId();


    /*
     * Dialog listener
     */

	protected K getOnDialogListener() {
		return listener;
	}

	public void setOnDialogListener(K listener) {
		this.listener = listener;
	}


    /*
     * Lifecycle
     */

	@Override
	public void onDestroyView() {
		// For a retained fragment, the dialog's dismiss listener is removed before the view is
		// torn down. Destroying the dialog then does not route a dismiss back into this fragment.
		if (getDialog() != null && getRetainInstance()) {
			getDialog().setOnDismissListener(null);
		}
		super.onDestroyView();
		// Null if onCreateView never ran.
		if (mUnbinder != null) {
			mUnbinder.unbind();
		}
	}

	public boolean isCreated() {
		return isCreated;
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		super.onDismiss(dialog);
		isCreated = false;
		// Dropping the created listener means it is not notified again on a later show.
		mOnDialogCreatedListener = null;
		if (mDismissListener != null){
			mDismissListener.onDismiss(dialog);
		}
	}

	public void setAnyButtonsPressed() {
		mIsAnyButtonsPressed = true;
	}

    /*
     * Dialog util
     */

	/**
	 * Builder - a way to create a dialog with provided setting
	 *
	 * build(); - just construct a new dialog with provided setting
	 *
	 * show() - build() + dialog.show();
	 */
	public abstract class Builder<T, E extends BaseDialog> {
		/**
		 * One bundle per builder. The constructor attaches it to the dialog through build(), and
		 * every setter writes into this same object afterwards.
		 */
		protected final Bundle arguments = new Bundle();
		protected final E dialog;
		protected final T builder;
		protected Context context;

		/**
		 * The abstract getDialog() and getBuilder() are called from inside this constructor.
		 * Subclass implementations therefore run before the subclass builder's own fields are
		 * initialised and must not rely on them.
		 */
		protected Builder(@NonNull Context context) {
			this.context = context;
			checkContextExceptions();
			dialog = getDialog();
			builder = getBuilder();
			build();
		}

		private void checkContextExceptions() {
			if (context == null) {
				throw new NullPointerException("Context should not be null");
			}
		}

		/**
		 * Resolves a string resource through the builder's context, so setters store plain text in
		 * the bundle.
		 */
		public final String getString(@StringRes final int resId) {
			return context.getString(resId);
		}

        /**
         * Define that dialog is cancellable
         */
		public T setCancellable(boolean isCancellable){
			arguments.putBoolean("com.mitavik.mobile.lingvolive.KEY_DIALOG_CANCELLABLE", isCancellable);
			return builder;
		}

		protected abstract T getBuilder();
		protected abstract E getDialog();

        /**
         * Set dialog listener
         */
		public T setOnDialogListener(K listener) {
			// Set directly on the dialog, not in the bundle, so it is not part of the arguments
			// and is lost on onDetach.
			dialog.listener = listener;
			return builder;
		}

		/**
		 * build(); - just construct a new dialog with provided setting
		 */
		public E build() {
			// Already called by the constructor. Calling it again passes the same bundle and
			// returns the same dialog.
			dialog.setArguments(arguments);
			return dialog;
		}

        /**
         * show() - build() + dialog.show();
         */
		public E show(@NonNull final Activity activity) {
			// The tag comes from the enclosing dialog's getTagName(), since this inner Builder
			// belongs to a BaseDialog instance. dialog.show then checks that the activity is
			// active and passes the tag through addDialoTag again.
			dialog.show(activity, BaseDialog.this.addDialoTag(activity, BaseDialog.this.getTagName()));
			return dialog;
		}

        /**
         * show() - build() + dialog.show();
         */
		public E show(@NonNull final Activity activity, @NonNull final  String tagName) {
			dialog.show(activity, BaseDialog.this.addDialoTag(activity, tagName));
			return dialog;
		}
	}

	public interface OnDialogCreatedListener{
		void OnDialogCreated();
	}

    /**
     * Register dialog tag in BaseActivity
     */
	private String addDialoTag(@NonNull Activity activity, @NonNull String tagName){
		// Only a BaseActivity records dialog tags. For other activities the tag is returned
		// unchanged without being stored.
		if (activity instanceof BaseActivity){
			((BaseActivity)activity).addDialogTags(tagName);
		}
		return tagName;
	}

	/**
	 * @return dialog tag
	 */
	public abstract String getTagName();

    /**
     * Show the dialog only if the Activity is still active
     */
	public void show(@NonNull Activity activity){
		showInner(activity, getTagName());
	}

    /**
     * Show the dialog only if the Activity is still active
     */
	public void show(@NonNull Activity activity, @NonNull String tagName){
		showInner(activity, tagName);
	}

	private void showInner(@NonNull Activity activity, @NonNull String tagName) {
		// A host that is not a BaseActivity is always shown. A BaseActivity host must report
		// isActive(); otherwise the call does nothing.
		if (!(activity instanceof BaseActivity) || ((BaseActivity) activity).isActive()) {
			//check if the Activity is still live (a user doesn't minimize or close it)
			show(activity.getFragmentManager(), addDialoTag(activity, tagName));
		}
	}
}
