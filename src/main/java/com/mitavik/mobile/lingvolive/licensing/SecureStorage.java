/*
 * Singleton built once with a Context. Construction derives the key from the app and device, then
 * reads and decrypts the whole file into a JSON object. getString afterwards only looks values up
 * in that object. No method here writes the file, so stored values are only re-read when a new
 * instance is built. Any read or decrypt failure is logged and leaves an empty store, so every
 * lookup falls back to its default.
 */
package com.mitavik.mobile.lingvolive.licensing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.CloseableUtils;
import com.mitavik.mobile.lingvolive.utils.Encryption;
import com.mitavik.mobile.lingvolive.utils.PathUtils;
import com.mitavik.mobile.lingvolive.utils.StreamUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Reads string values (the auth data) kept in one file of the security folder, encrypted with
 * AES-CBC under a key bound to this device and app, in the form that {@link Encryption} reads:
 * Base64 of a random 16-byte IV followed by the ciphertext. It gives back only what was stored in it.
 */
public class SecureStorage {

    private static final String TAG = "SecureStorage";
    private static final String FILE_NAME = "secure_storage";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Set by createInstance; getInstance throws until then.
     */
    private static SecureStorage sInstance;

    private final File mFile;
    private final String mKey;
    private JSONObject mValues;

    private SecureStorage(Context context) {
        mFile = new File(PathUtils.getInstance().getSecurityPath(), FILE_NAME);
        mKey = deriveKey(context);
        mValues = load();
    }

    public static SecureStorage createInstance(Context context) {
        // Later calls ignore their context and return the first instance.
        if (sInstance == null) {
            sInstance = new SecureStorage(context);
        }
        return sInstance;
    }

    public static SecureStorage getInstance() {
        if (sInstance == null) {
            // Throws rather than returning null when createInstance has not run.
            throw new NullPointerException("SecureStorage instance is null");
        }
        return sInstance;
    }

    public synchronized String getString(String key, String defaultValue) {
        // Returns defaultValue when the key is absent, including when loading failed and the store
        // is empty.
        return mValues.optString(key, defaultValue);
    }

    /** Base64 of an AES key made from the app's package name and the device's Android id. */
    @SuppressLint("HardwareIds")
    private static String deriveKey(Context context) {
        // If this is null, Java string concatenation puts the text "null" into the seed.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + ":" + androidId;
        try {
            // Example: SHA-256 gives 32 bytes. The first 16 are kept as an AES-128 key, and Base64
            // without line breaks turns them into a 24-character string.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(UTF_8));
            return Base64.encodeToString(Arrays.copyOf(digest, 16), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Every Java platform must provide SHA-256, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private JSONObject load() {
        // No file yet means an empty store, not an error.
        if (!mFile.exists()) {
            return new JSONObject();
        }
        InputStream input = null;
        try {
            input = new FileInputStream(mFile);
            String encrypted = new String(StreamUtils.readBytesFromStream(input), UTF_8);
            return new JSONObject(new Encryption(mKey).decrypt(encrypted));
        } catch (IOException | JSONException | RuntimeException e) {
            Logger.e(TAG, "stored values cannot be read", e);
            return new JSONObject();
        } finally {
            // Runs on every path, including the return from the catch.
            CloseableUtils.close(input);
        }
    }
}
