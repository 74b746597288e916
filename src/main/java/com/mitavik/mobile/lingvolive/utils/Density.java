/*
 * Density buckets, each holding a scale factor and a nominal design width and height, plus a
 * lookup that maps any scale factor to the nearest bucket.
 */
package com.mitavik.mobile.lingvolive.utils;

public enum Density {
    MDPI(1, 320, 470),
    HDPI(1.5f, 480, 640),
    XDPI(2, 720, 960),
    XXDPI(3, 720, 960);

    private final float mValue;

    /***
     *
     * Sets the nominal width and height of the design at this density.
     */
    private final int mEtalonWidth;
    private final int mEtalonHeight;

    Density(float value, int EtalonWidth, int heightPx) {
        mValue = value;
        mEtalonWidth = EtalonWidth;
        mEtalonHeight = heightPx;
    }

    /***
     * Returns the density whose value is closest to the given factor.
     */
    public static Density getNearest(float resFactor) {
        // Factors outside the MDPI..XXDPI range clamp to the ends. Inside it, the loop keeps the
        // smallest absolute deviation, and the strict comparison lets the earlier constant win
        // ties, so 1.25 gives MDPI and 2.4 gives XDPI.
        if (resFactor < MDPI.getValue()) {
            return MDPI;
        } else if (resFactor > XXDPI.getValue()) {
            return XXDPI;
        } else {
            float deviation = Float.POSITIVE_INFINITY;
            Density result = MDPI;
            float absoluteDeviation;
            for (Density density : Density.values()) {
                if ((absoluteDeviation = Math.abs(density.getValue() - resFactor)) < deviation) {
                    deviation = absoluteDeviation;
                    result = density;
                }
            }
            return result;
        }
    }


    public float getValue() {
        return mValue;
    }


    public int getWidth() {
        return mEtalonWidth;
    }
}
