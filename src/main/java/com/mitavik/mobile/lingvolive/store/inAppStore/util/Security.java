/*
 * Declares an empty class with no fields or methods.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.util;

public class Security {
}
