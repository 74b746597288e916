/*
 * Declares a checked exception type for Base64 decoding failures, with no added state.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.util;

public class Base64DecoderException extends Exception {
    private static final long serialVersionUID = 1L;
}
