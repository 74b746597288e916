/*
 * Marker interface that adds nothing to UniqueIdCallback; Post implements it.
 */
package com.mitavik.mobile.lingvolive.model.post;

public interface UniqueIdAndComparableCallback extends UniqueIdCallback {
}
