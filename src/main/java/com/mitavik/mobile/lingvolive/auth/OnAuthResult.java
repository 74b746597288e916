/*
 * Receives the login, token, new-user flag and auth type when authentication finishes.
 */
package com.mitavik.mobile.lingvolive.auth;

import android.support.annotation.NonNull;

public interface OnAuthResult {
    void onAuthFinished(@NonNull String login, @NonNull String token, boolean isNewUser,
                        @NonNull TypeAuth typeAuth);
}
