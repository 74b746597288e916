package com.mitavik.mobile.lingvolive.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Reports free space for internal, external or RAM memory and formats byte counts with localized
 * units.
 */
public class MemoryUtils {

    public enum MemoryType {
        Internal,
        External,
        RAM
    }

    /**
     * Get readable available memory
     *
     * @return memory as readable string
     */
    public static String getFreeMemoryHumanReadable(MemoryType memoryType) {
        return bytesToHuman(getFreeMemory(memoryType));
    }

    /**
     * @return filesystem Bytes space as long
     */
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeMemory(MemoryType memoryType) {
        if (memoryType == MemoryType.RAM)
            return getFreeRAM();

        StatFs statFs;
        if (memoryType == MemoryType.Internal) {
            // "Internal" here is the user data directory.
            statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        } else {
            statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        }

        // The long getters exist from API 18. The older path casts to long before multiplying, so
        // large volumes do not overflow int.
        if (VersionUtils.hasJellyBeanMR2()) {
            return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        } else {
            return ((long) statFs.getAvailableBlocks() * (long) statFs.getBlockSize());
        }
    }

    /**
     * @return free RAM
     */
    @SuppressWarnings("deprecation")
    private static long getFreeRAM() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) LingvoLiveApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);

        activityManager.getMemoryInfo(memoryInfo);

        // This is system-wide available memory, not this process's share.
        return memoryInfo.availMem;
    }

    /**
     * Creates string representation of float number
     *
     * @param amount
     * @param maxFraction
     * @return String representation of number
     */
    private static String floatForm(double amount, int maxFraction) {
        NumberFormat decimalFormat = DecimalFormat.getInstance(Locale.getDefault());
        // FLOOR truncates, e.g. 1.999 with two digits gives "1.99". The default locale decides the
        // decimal separator.
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        decimalFormat.setMaximumFractionDigits(maxFraction);
        return decimalFormat.format(amount);
    }

    /**
     * Converts a byte size into a human readable representation.
     *
     * @param bytes size as double
     * @return A human friendly representation of the byte size.
     */
    public static String bytesToHuman(double bytes) {
        // Any fractional part is dropped before formatting.
        return bytesToHuman((long) bytes);
    }

    /**
     * Converts a byte size into a human readable representation.
     *
     * @param bytes size as long
     * @return A human friendly representation of the byte size.
     */
    public static String bytesToHuman(long bytes) {
        Context context = LingvoLiveApplication.getContext();
        Resources res = context.getResources();
        String[] bytesUnits = res.getStringArray(R.array.bytesUnits);
        return bytesToHuman(bytesUnits, bytes);
    }

    /**
     * Converts a byte size into a human readable representation.
     *
     * @param units bytes units to display
     * @param bytes size as long
     * @return A human friendly representation of the byte size.
     */
    public static String bytesToHuman(@NonNull String[] units, long bytes) {
        // Values below 1024, including negatives, print as integers with units[0]. An empty units
        // array returns "".
        if ((bytes < 1024) && (units.length > 0)) {
            return floatForm(bytes, 0) + " " + units[0];
        }

        // Each unit covers [previous, current). units[0] is reached only by the branch above, so
        // units[1] covers KB; e.g. 1536 gives 1536/1024 = 1.5 with units[1]. Values past the last
        // unit return "".
        long previous = 0, current = 1024;
        for (String bytesUnit : units) {
            if ((bytes >= previous) && (bytes < current)) {
                return rounding(((double) bytes / (double) previous), " " + bytesUnit);
            }

            previous = current;
            current *= 1024;
        }
        return "";
    }

    private static String rounding(double value, String sign) {
        // Fraction digits shrink as the value grows, e.g. 3.456 gives "3.45", 12.34 gives "12.3"
        // and 123.4 gives "123".
        if (value < 10) {
            return floatForm(value, 2) + sign;
        } else if (value < 100) {
            return floatForm(value, 1) + sign;
        } else {
            return floatForm(value, 0) + sign;
        }
    }
}
