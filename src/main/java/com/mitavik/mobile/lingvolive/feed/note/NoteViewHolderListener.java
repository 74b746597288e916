/*
 * Callback a note card uses to report a tap on its photo, passing that photo's Image.
 */
package com.mitavik.mobile.lingvolive.feed.note;

import com.mitavik.mobile.lingvolive.feed.api.entity.Image;

public interface NoteViewHolderListener {
    void onNoteClicked(Image model);
}
