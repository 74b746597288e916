package com.mitavik.mobile.android.lingvo.engine;

import java.util.ArrayList;

/**
 * Class contains edition information fields.
 */
public class CEditionInfo {
	/**
	 * All fields start null or 0; nothing in this class fills them.
	 */
	public String FileName;
	public String Name;
	public int Id;

	public ArrayList<String> Packages;
	public String LinkToBuy;

	/** License information */
	public CLicenseInfo License;
}
