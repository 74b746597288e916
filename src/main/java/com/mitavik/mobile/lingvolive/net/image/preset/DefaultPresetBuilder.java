/*
 * Picks the 16:9 feed image preset whose width best matches the width left for a card on this
 * screen.
 */
package com.mitavik.mobile.lingvolive.net.image.preset;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.Density;

public class DefaultPresetBuilder implements PresetBuilder {

    private static final String TAG = "DefaultPresetBuilder";
    private final Context mContext;
    private Preset[] mPresets;

    public DefaultPresetBuilder(Context context) {
        mContext = context;
        // Each height is the width times 0.5625, i.e. 9/16; the last entry is fixed at 1280x720.
        mPresets = new Preset[4];
        mPresets[0] = new Preset(Density.MDPI.getWidth(), (int) (Density.MDPI.getWidth() * 0.5625), Preset.Mode.SCALE_CROP);
        mPresets[1] = new Preset(Density.HDPI.getWidth(), (int) (Density.HDPI.getWidth() * 0.5625), Preset.Mode.SCALE_CROP);
        mPresets[2] = new Preset(Density.XDPI.getWidth(), (int) (Density.XDPI.getWidth() * 0.5625), Preset.Mode.SCALE_CROP);
        mPresets[3] = new Preset(720 * 16 / 9, 720, Preset.Mode.SCALE_CROP);
    }

    @Override
    public Preset build() {
        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        Logger.i(TAG, "device width = " + width);
        int height = dm.heightPixels;
        Logger.i(TAG, "device height = " + height);
        // In landscape (width greater than height) the vertical padding dimension is the side
        // border; in portrait it is the horizontal one.
        int border = (width > height) ? resources.getDimensionPixelSize(R.dimen.padding_vertical)
                : resources.getDimensionPixelSize(R.dimen.padding_horizontal);
        int bordersTotalWidth = 2 * border;
        int cardTextPadding = 2 * resources.getDimensionPixelSize(R.dimen.card_text_padding);
        // E.g. a 1080-pixel-wide screen with 16-pixel borders and 8-pixel card padding leaves 1080
        // - 32 - 16 = 1032.
        width = width - bordersTotalWidth - cardTextPadding;
        return getNearestPreset(width);
    }

    private Preset getNearestPreset(int width) {
        int index = 0;
        int diff = Math.abs(width - mPresets[0].getWidth());
        // Linear scan for the smallest absolute width difference; because the comparison is
        // strict, a tie goes to the earlier preset.
        for (int i = 1; i < 4; i++) {
            int currentDiff = Math.abs(width - mPresets[i].getWidth());
            if (currentDiff < diff) {
                diff = currentDiff;
                index = i;
            }
        }
        Preset preset = mPresets[index];
        Logger.i(TAG, "preset in use : " + preset.getPresetString());

        return preset;
    }
}
