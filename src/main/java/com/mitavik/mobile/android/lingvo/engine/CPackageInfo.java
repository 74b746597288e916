/*
 * Describes a package as a name, file name and list of sub-packages; its size and completeness are
 * totals over the sub-packages.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.ArrayList;

/**
 *<p>
 * Package information.
 *</p>
 */
public class CPackageInfo {
	public ArrayList<CSubPackageInfo> SubPackages;
	public String Name;
	public String FileName;

	public int Size() {
		int ret = 0;
		for (CSubPackageInfo item : SubPackages) {
			ret += item.Size();
		}
		return ret;
	}

	/**
	 * An empty sub-package list counts as complete.
	 */
	public boolean IsComplete() {
		for (CSubPackageInfo item : SubPackages) {
			if (!item.IsComplete()) {
				return false;
			}
		}
		return true;
	}

	public boolean IsLocal() {
		throw new UnsupportedOperationException();
	}

}
