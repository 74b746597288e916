/*
 * Collects the diagnostic data of one subscription restore run and writes it to a text file.
 * Callers append general and device text and set the Google Play error and the LingvoLive HTTP log
 * as the run goes on. generateReport then joins these pieces in a fixed section order and writes
 * them to a file under the log path, named with the current time.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.utils.FileUtils;
import com.mitavik.mobile.lingvolive.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RestoreFullReport {

    /**
     * Formats the current time for the file name as year.month.day_hour:minute:second.milliseconds
     * in the device's default locale.
     */
    private final DateFormat mFormatter = new SimpleDateFormat("yyyy.MM.dd_HH:mm:ss.SSS", Locale.getDefault());

    private String mLingvoLiveLog;

    /**
     * Google Play failure details; code -1 marks a failure with no numeric response code, and
     * generateReport then leaves the code line out.
     */
    public static class Error {
        public int code;
        public String message;
    }

    private Error mGPError;
    private List<PurchaseLingvoLiveClient> mPurchases = null;
    private Throwable mPurchasesException;

    /**
     * Appended text is written verbatim, so callers supply their own line breaks.
     */
    private StringBuilder mGeneralDataLogBuilder = new StringBuilder();
    private StringBuilder mDeviceDataLogBuilder = new StringBuilder();

    public void setErrorForGetDataFromGooglePlay(Error error) {
        mGPError = error;
    }

    Error getGPError() {
        return mGPError;
    }

    public List<PurchaseLingvoLiveClient> getPurchasesLL() {
        return mPurchases;
    }

    public void setPurchasesLL(List<PurchaseLingvoLiveClient> mPurchases) {
        this.mPurchases = mPurchases;
    }

    public boolean isErrorDuringPurchases() {
        return mPurchasesException != null;
    }

    public void setErrorDuringPurchases(Throwable e) {
        mPurchasesException = e;
    }

    public void appendGeneralData(String stringToAppend) {
        mGeneralDataLogBuilder.append(stringToAppend);
    }

    public void appendDeviceData(String stringToAppend) {
        mDeviceDataLogBuilder.append(stringToAppend);
    }

    public String getLingvoLiveLog() {
        return mLingvoLiveLog;
    }

    public void setLingvoLiveLog(String mLingvoLiveLog) {
        this.mLingvoLiveLog = mLingvoLiveLog;
    }

    /**
     * Sections come in this order: general data, device info, the Google Play failure, then
     * LingvoLive interaction. The Google Play section appears only if an error was set, and the
     * log text only if it is non-null, but the LINGVO LIVE INTERACTION heading is always written.
     */
    public File generateReport() throws IOException {
        String ENTER = "\n";

        StringBuilder result = new StringBuilder();
        result.append("LOG START").append(ENTER);

        result.append(mGeneralDataLogBuilder.toString());
        result.append("------------------").append(ENTER);

        result.append("DEVICE INFO").append(ENTER);
        result.append(mDeviceDataLogBuilder.toString());
        result.append("------------------").append(ENTER);

        if(mGPError != null){
            result.append("GET DATA FROM GOOGLE PLAY FAILED:").append(ENTER);
            if(mGPError.code != -1) {
                result.append(String.format("error code: %s\n", mGPError.code));
            }
            if(mGPError.message != null) {
                result.append(String.format("error message: %s\n", mGPError.message));
            }
            result.append("------------------").append(ENTER);
        }

        result.append("LINGVO LIVE INTERACTION:").append(ENTER);

        if(mLingvoLiveLog != null) {
            result.append(mLingvoLiveLog);
            result.append("------------------").append(ENTER);
        }

        result.append("LOG END").append(ENTER);

        String fileName = generateFileName();

        File result1 = new File(fileName);
        FileUtils.writeToFile(result.toString(), result1);
        return result1;
    }

    private String generateFileName() {
        String dateString = mFormatter.format(System.currentTimeMillis());

        String basePathString = PathUtils.getInstance().getLogPath();
        // The full path is the log path followed by restore_report_ and the formatted time, joined
        // by plain concatenation, so any separator must already end the log path.
        final String fileName = "restore_report_{DATE}".replace("{DATE}", dateString);
        return basePathString + fileName;
    }
}
