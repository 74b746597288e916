/*
 * Marker type with no methods, letting DaggerComponent keep different subcomponent types in one
 * map.
 */
package com.mitavik.mobile.lingvolive.di;

public interface DaggerComponentListener {
}
