package com.mitavik.mobile.android.lingvo.engine;

/**
 *<p>
 * Class contains information about sub package item.
 *</p>
 */
public class CPackageItemInfo {

	public TPackageItemType Type;
	public String Name;
	public String Path;
	public int Size;
	public boolean IsInstalled;

	/**
	 * The item starts undefined, zero-sized and not installed. Name and Path stay null.
	 */
	public CPackageItemInfo() {
		Type = TPackageItemType.PIT_Undefined;
		Size = 0;
		IsInstalled = false;
	}
}
