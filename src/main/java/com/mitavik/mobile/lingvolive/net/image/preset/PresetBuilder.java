/*
 * Supplies the Preset that sets size and mode for an image URL.
 */
package com.mitavik.mobile.lingvolive.net.image.preset;

public interface PresetBuilder {
    Preset build();
}
