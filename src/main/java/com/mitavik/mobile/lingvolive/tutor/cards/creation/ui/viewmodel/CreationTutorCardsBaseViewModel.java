/*
 * Marker type for both item and title rows; it adds nothing to UniqueIdCallback.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel;

import com.mitavik.mobile.lingvolive.model.post.UniqueIdCallback;

public interface CreationTutorCardsBaseViewModel extends UniqueIdCallback {

}
