/*
 * The six share targets; ShareIntentFactory maps each one to an implementation.
 */
package com.mitavik.mobile.lingvolive.share.intent;

public enum ShareVariants {
    Sms,
    Mail,
    Clipboard,
    Facebook,
    Vkontakte,
    Twitter,
}
