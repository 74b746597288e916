package com.mitavik.mobile.android.lingvo.engine;

/**
 * Progress indicator interface.
 * 
 */
public interface IProgressIndicator {

	/**
	 * SetText method.
	 * 
	 * @param strText
	 *            String
	 */
	public abstract void SetText(String strText);

	/**
	 * OpenRange method.
	 * 
	 * @param nRange
	 *            int
	 */
	public abstract void OpenRange(int nRange);

	/**
	 * SetProgress method.
	 * 
	 * @param nProgress
	 *            int
	 */
	public abstract void SetProgress(int nProgress);

	/**
	 * MaxUserRange method.
	 * 
	 * @return int
	 */
	public abstract int MaxUserRange();

	/**
	 * CloseRange method.
	 */
	public abstract void CloseRange();

	/**
	 * IsStopped method.
	 * 
	 * @return boolean
	 */
	public abstract boolean IsStopped();

}
