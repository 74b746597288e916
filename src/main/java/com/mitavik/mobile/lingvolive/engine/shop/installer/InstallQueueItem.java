/*
 * Describes one downloadable unit: its id, the package it belongs to, its source URL, its temp
 * file path, its target directory and its kind. Factories build an item for each kind, taking the
 * URL and temp file from the id. toBundle and fromBundle carry an item across Handler messages
 * between threads, so the two must use the same keys.
 */
package com.mitavik.mobile.lingvolive.engine.shop.installer;

import android.os.Bundle;

import com.mitavik.mobile.lingvolive.engine.shop.model.ServerUriUtils;
import com.mitavik.mobile.lingvolive.engine.utils.EnginePathUtils;

public class InstallQueueItem {
    public enum Type {
        DICTIONARY, MORPHOLOGY, SOUND
    }

    private final String _id;
    private final String _url;
    private final String _packageId;
    /**
     * Derived from the id alone, so two items with the same id share one temp file and its resume
     * state.
     */
    private final String _tempFileName;
    private final String _directory;
    private final Type _type;

    /**
     * The directionId argument is stored as the package id, which finishing logic elsewhere groups
     * items by.
     */
    InstallQueueItem(String id, String directionId, String url, String tempFileName, String directory, Type type) {
        _id = id;
        _packageId = directionId;
        _url = url;
        _tempFileName = tempFileName;
        _directory = directory;
        _type = type;
    }

    public static InstallQueueItem makeDictionary(String id, String directionId) {
        return new InstallQueueItem(
                id,
                directionId,
                ServerUriUtils.getDictionaryUri(id).toString(),
                EnginePathUtils.getTempFileName(id),
                EnginePathUtils.DICTIONARIES_DIR,
                Type.DICTIONARY);
    }

    /**
     * The numeric language id becomes the string id, so URL, temp file and state lookups all use
     * its decimal form, for example 1033 becomes "1033".
     */
    public static InstallQueueItem makeMorphology(int id, String directionId) {
        String idStr = Integer.toString(id);
        return new InstallQueueItem(
                idStr,
                directionId,
                ServerUriUtils.getMorphologyUri(idStr).toString(),
                EnginePathUtils.getTempFileName(idStr),
                EnginePathUtils.MORPHOLOGY_DIR,
                Type.MORPHOLOGY);
    }

    /**
     * A sound uses its own id as package id, so each sound is a package of one item.
     */
    public static InstallQueueItem makeSound(String id) {
        return new InstallQueueItem(
                id,
                id,
                ServerUriUtils.getSoundUri(id).toString(),
                EnginePathUtils.getTempFileName(id),
                EnginePathUtils.SOUND_DIR,
                Type.SOUND);
    }

    /**
     * Keys must match toBundle exactly; a missing key yields a null field rather than an error at
     * this point.
     */
    public static InstallQueueItem fromBundle(Bundle bundle) {
        return new InstallQueueItem(
                bundle.getString("id"),
                bundle.getString("package_id"),
                bundle.getString("url"),
                bundle.getString("temp_file"),
                bundle.getString("directory"),
                (Type) bundle.getSerializable("type"));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();

        bundle.putString("id", _id);
        bundle.putString("package_id", _packageId);
        bundle.putString("url", _url);
        bundle.putString("temp_file", _tempFileName);
        bundle.putString("directory", _directory);
        // The enum is stored as Serializable, which is why fromBundle casts it back to Type.
        bundle.putSerializable("type", _type);
        return bundle;
    }

    public String getId() {
        return _id;
    }

    public String getUrl() {
        return _url;
    }

    public String getTempFileName() {
        return _tempFileName;
    }

    public String getDirectory() {
        return _directory;
    }

    public String getPackageId() {
        return _packageId;
    }

    public Type getType() {
        return _type;
    }
}
