/*
 * Marker for action payloads, Serializable so they survive in a saved-state Bundle.
 */
package com.mitavik.mobile.lingvolive.feed.check;

import java.io.Serializable;

public interface CheckConfirmedModel extends Serializable {
}
