/*
 * Tracks, in a Storage created per data name, the locale that the cached data was last loaded for,
 * so subclasses can tell when to reload. It also keeps a static listener list shared by all
 * subclasses.
 */
package com.mitavik.mobile.lingvolive.data;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.storage.Storage;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class AbstractLocaleAwareData {

    protected Storage storage;

    /**
     * Static and created lazily, so one list serves every subclass. It accepts duplicates, and
     * removal drops one occurrence at a time.
     */
    private static List<OnChangedDataListener> sOnChangedDataListener;

    private String mKeyLocale;
    private String mKeyName;

    /**
     * createStorageInstance runs here, before any subclass field initializers, so an override must
     * not rely on subclass fields.
     */
    protected AbstractLocaleAwareData(@NonNull String name) {
        mKeyName = name;
        storage = createStorageInstance(name);

        mKeyLocale = "com.mitavik.mobile.lingvolive." + name + ".LOCALE";
    }
    public static void addChangedDataListener(OnChangedDataListener dataLis){
        if(sOnChangedDataListener == null){
            sOnChangedDataListener = new ArrayList<>();
        }
        sOnChangedDataListener.add(dataLis);
    }

    public static void removeChangedDataListener(OnChangedDataListener dataLis){
        if(sOnChangedDataListener != null){
            sOnChangedDataListener.remove(dataLis);
        }
    }

    /**
     * Overridable factory; the default builds a StorageImpl under the application context and this
     * data's name.
     */
    protected Storage createStorageInstance(@NonNull String name) {
        return new StorageImpl(LingvoLiveApplication.getContext(), name);
    }

    protected void updateLocale() {
        String locale = Locale.getDefault().getLanguage();
        updateLocale(locale);
    }

    /**
     * Stores under the key built from the data name, so each subclass keeps its own locale entry.
     */
    protected void updateLocale(@NonNull String locale) {
        storage.put(mKeyLocale, locale);
    }

    protected boolean hasLocaleChanged(@NonNull String serverLocale) {
        // Also true when nothing has been stored yet and the argument differs from the default
        // that getCurrentLocale falls back to.
        return !serverLocale.equals(getCurrentLocale());
    }

    protected String getCurrentLocale() {
        return storage.get(mKeyLocale, "");
    }
}
