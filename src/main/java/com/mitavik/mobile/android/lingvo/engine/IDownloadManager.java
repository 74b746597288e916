/*
 * Declares one call that downloads a list of files through a callback and returns a single result.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.ArrayList;

public interface IDownloadManager {

    TDownloadResult Download(ArrayList<CDownloadFileInfo> Files,
            IDownloadCallback Callback);
}
