/*
 * Plain holder of a file name, URL and size for a download.
 */
package com.mitavik.mobile.android.lingvo.engine;

public class CDownloadFileInfo {
	public String FileName;
	public String Url;
	public int FileSize;
}
