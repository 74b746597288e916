/*
 * Precomputes square avatar presets for four screen densities from one dimension resource and
 * returns the one nearest the device's density.
 */
package com.mitavik.mobile.lingvolive.net.image.preset;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;

import com.mitavik.mobile.lingvolive.utils.Density;

public class AvatarPresetBuilder implements PresetBuilder {

    private SparseArray<Preset> mPresets;
    private final Context mContext;

    public AvatarPresetBuilder(Context context, int baseSizeResource) {
        mContext = context;
        Resources resources = mContext.getResources();
        // Dividing pixels by density gives the size in dp, which becomes the mdpi pixel size; e.g.
        // 40dp yields 40, 60, 80 and 120 pixels for the four entries.
        float baseSize = resources.getDimension(baseSizeResource) / resources.getDisplayMetrics().density;
        int mdpi = (int) baseSize;
        int hdpi = (int) (mdpi * 1.5);
        mPresets = new SparseArray<>();
        mPresets.append(getKey(Density.MDPI.getValue()), new Preset(mdpi, mdpi, Preset.Mode.SCALE_CROP));
        mPresets.append(getKey(Density.HDPI.getValue()), new Preset(hdpi, hdpi, Preset.Mode.SCALE_CROP));
        mPresets.append(getKey(Density.XDPI.getValue()), new Preset(mdpi * 2, mdpi * 2, Preset.Mode.SCALE_CROP));
        mPresets.append(getKey(Density.XXDPI.getValue()), new Preset(hdpi * 2, hdpi * 2, Preset.Mode.SCALE_CROP));
    }

    @Override
    public Preset build() {
        float density = mContext.getResources().getDisplayMetrics().density;
        Density nearest = Density.getNearest(density);
        // SparseArray.get yields null for a key that was never appended.
        return mPresets.get(getKey(nearest.getValue()));
    }

    private int getKey(float density) {
        // Doubling before truncating gives half-step densities distinct integer keys; e.g. 1.5
        // maps to 3.
        return (int) (density * 2);
    }
}
