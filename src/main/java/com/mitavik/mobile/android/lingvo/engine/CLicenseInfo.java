package com.mitavik.mobile.android.lingvo.engine;

/**
 *<p>
 * Structure that contains information about licenses.
 *</p>
 */
public class CLicenseInfo {
	public String Id;
	public String Provider;
	public String Comment;
	/**
	 * Null until assigned; the constructor sets only IsUpdatable and HardTrialDuration.
	 */
	public CLicenseState State;
	public boolean IsUpdatable;
	public int HardTrialDuration;

	/** Initializes a new instance of the class. */
	public CLicenseInfo() {
		IsUpdatable = false;
		HardTrialDuration = 0;
	}

	/**
	 * Both config-name methods always throw UnsupportedOperationException.
	 */
	public String GetMainConfigFileName(String path) {
		throw new UnsupportedOperationException();
	}

	public String GetAdditionalConfigFileName(String path) {
		throw new UnsupportedOperationException();
	}

}
