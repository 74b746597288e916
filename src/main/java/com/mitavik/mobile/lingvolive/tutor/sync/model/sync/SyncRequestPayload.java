/*
 * Groups the add, edit and delete sections of one sync request under the JSON keys add, edit and
 * delete.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.model.sync;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SyncRequestPayload {

    @SerializedName("add")
    private final SyncAdd mAdd;

    @SerializedName("edit")
    private final SyncEdit mEdit;

    @SerializedName("delete")
    private final SyncDelete mDelete;

    /**
     * Each section is nullable, so a request can carry any subset of them.
     */
    public SyncRequestPayload(@Nullable SyncAdd add, @Nullable SyncEdit edit, @Nullable SyncDelete delete) {
        mAdd = add;
        mEdit = edit;
        mDelete = delete;
    }
}
