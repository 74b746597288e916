/*
 * Returns a fixed 1280x1024 preset in max mode regardless of device.
 */
package com.mitavik.mobile.lingvolive.net.image.preset;

public class OriginalImagePresetBuilder implements PresetBuilder {
    @Override
    public Preset build() {
        return new Preset(1280, 1024);
    }
}
