/*
 * Realm model that holds only a primary-key user id and is built through Builder, which rejects a
 * missing id.
 */
package com.mitavik.mobile.lingvolive.tutor.user.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmUser extends RealmObject {

    @PrimaryKey
    private String id;

    public String getId() {
        return id;
    }

    /**
     * Package-private, so outside this package the id can be set only through Builder.
     */
    void setId(String id) {
        this.id = id;
    }

    public static class Builder {
        private RealmUser mTaskLog;

        public Builder() {
            mTaskLog = new RealmUser();
        }

        public Builder setId(@NonNull String id) {
            mTaskLog.setId(id);
            return this;
        }

        public RealmUser build() {
            // TextUtils.isEmpty is true for both null and "", so build throws if setId was never
            // called or was given an empty string.
            if (TextUtils.isEmpty(mTaskLog.getId())) {
                throw new IllegalArgumentException("Id should not be null or empty");
            }
            return mTaskLog;
        }
    }
}
