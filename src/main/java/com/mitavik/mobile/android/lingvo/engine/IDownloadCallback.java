/*
 * Declares hooks for a download run: its start and end, each file by URL, progress, cancellation
 * polling and message pumping.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface IDownloadCallback {

	void StartDownload();
	void ReportProgress(int Progress);
	boolean IsCanceled();
	void FinishFile(String URL, TDownloadResult result);
	void FinishDownload(TDownloadResult result);
	void StartFile(String URL);
	void PumpMessages();
}
