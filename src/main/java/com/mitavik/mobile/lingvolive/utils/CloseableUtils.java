/*
 * Close helpers that can be called from finally blocks without throwing: both overloads accept
 * null.
 */
package com.mitavik.mobile.lingvolive.utils;

import com.mitavik.mobile.lingvolive.log.Logger;

import java.io.Closeable;
import java.io.IOException;

import javax.xml.transform.stream.StreamSource;

/** Closes quietly: a null is skipped and a failure to close is only logged. */
public final class CloseableUtils {

    private static final String TAG = "CloseableUtils";

    private CloseableUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is caught and logged; a runtime exception from close still
            // propagates.
            closeable.close();
        } catch (IOException e) {
            Logger.w(TAG, "close failed", e);
        }
    }

    /** Closes the stream or the reader that the source reads from. */
    public static void close(StreamSource source) {
        if (source == null) {
            return;
        }
        // Both are closed because a StreamSource may hold either one; whichever is null is skipped
        // by the first overload.
        close(source.getInputStream());
        close(source.getReader());
    }
}
