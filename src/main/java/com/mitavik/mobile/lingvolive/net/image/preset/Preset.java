/*
 * Holds a target image size and resize mode and renders them as the preset query string that the
 * image URLs carry.
 */
package com.mitavik.mobile.lingvolive.net.image.preset;

public class Preset {

    private int mWidth;
    private int mHeight;
    private Mode mMode;

    /**
     * Mode defaults to MAX when none is given.
     */
    public Preset(int width, int height) {
        this(width, height, Mode.MAX);
    }

    public Preset(int width, int height, Mode mode) {
        mWidth = width;
        mHeight = height;
        mMode = mode;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * E.g. 80x80 with SCALE_CROP yields "?preset=80x80,m-scale-crop"; a null mode drops the comma
     * and mode name.
     */
    public String getPresetString() {
        StringBuilder builder = new StringBuilder();

        builder.append("?preset=");
        builder.append(mWidth);
        builder.append("x");
        builder.append(mHeight);

        if (mMode != null) {
            builder.append(",");
            builder.append(mMode.getName());
        }

        return builder.toString();
    }

    public enum Mode {
        MAX("m-max"),
        CROP("m-crop"),
        SCALE("m-scale"),
        SCALE_CROP("m-scale-crop"),
        PAD("m-pad");

        /**
         * Value sent in the query string, as opposed to the constant's Java name.
         */
        private String mServerName;

        Mode(String serverName) {
            mServerName = serverName;
        }

        public String getName() {
            return mServerName;
        }
    }
}
