/*
 * Callback reporting a row click with the user id, display name and image id.
 */
package com.mitavik.mobile.lingvolive.feed.author;

import android.support.annotation.NonNull;

public interface AvatarViewHolderListener {

    void onAvatarClicked(@NonNull String id, @NonNull String userName, long imageId);

}
