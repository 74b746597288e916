/*
 * Lists the four ways to sign in: the LingvoLive account itself and three social providers.
 */
package com.mitavik.mobile.lingvolive.auth;

/**
 * How the session was signed in. Stored by name (AuthData, Smart Lock credentials, intents), so
 * the constant names must stay as they are.
 */
public enum TypeAuth {
    LingvoLive,
    Vk,
    Facebook,
    Google
}
