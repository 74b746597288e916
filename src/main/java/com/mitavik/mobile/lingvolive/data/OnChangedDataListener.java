/*
 * Empty interface; instances are registered through AbstractLocaleAwareData's listener methods.
 */
package com.mitavik.mobile.lingvolive.data;

public interface OnChangedDataListener {
}
