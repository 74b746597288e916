/*
 * Contract for storing a sign-in as a credential: the TypeAuth, the login, the password or token,
 * and an optional Proc callback.
 */
package com.mitavik.mobile.lingvolive.auth.smartlock;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.utils.Proc;

public interface OnSaveCredentialCallback {

    void saveCredential(@NonNull TypeAuth typeAuth, @NonNull String login, @NonNull String passwordOrToken,
                        @Nullable Proc callback);

}
