/*
 * Product-specific settings; package folder names are formed by prepending PackageFolderPrefix,
 * and GetPackageNameFromFolder reverses that.
 */
package com.mitavik.mobile.android.lingvo.engine;

/**
 *<p>
 * ProductSettings stores product specific parameters.
 *</p>
 */
public class CProductSettings {
	public String ProductName;
	public String ProductVersion;
	public String FormatVersion;
	public int LanguageCode;
	public String PlatformName;
	public String PackageFolderPrefix;
	public String PackagesFolder;

	/** Initializes a new instance of the class. */
	public CProductSettings() {
		LanguageCode = 0;
	}

	public String GetPackagesFolderPath() {
		throw new UnsupportedOperationException();
	}

	public String GetPackageFolderName(String packageName) {
		return PackageFolderPrefix + packageName;
	}

	/**
	 * Example: with prefix "pkg_", folder "pkg_en" gives "en", while a folder without the prefix
	 * gives an empty string.
	 */
	public String GetPackageNameFromFolder(String folderName) {
		if (!folderName.startsWith(PackageFolderPrefix)) {
			return new String();
		}
		return folderName.substring(PackageFolderPrefix.length());
	}
	    
}
