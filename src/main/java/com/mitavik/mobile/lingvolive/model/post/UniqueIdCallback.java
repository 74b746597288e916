/*
 * Declares no methods, so implementing it adds no contract to a class.
 */
package com.mitavik.mobile.lingvolive.model.post;

public interface UniqueIdCallback {
}
