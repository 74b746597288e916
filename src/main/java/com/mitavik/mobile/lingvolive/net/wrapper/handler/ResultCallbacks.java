/*
 * One success callback and two error forms: a code paired with a message id, or an ErrorType kind.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.handler;

public interface ResultCallbacks {

    enum ErrorType {
        MailIsNotFree,
        NoConnection,
        LocaleNotAcceptable,
        ProfileOutdated,
    }

    void onSuccess();
    void onError(int errorCode, int errorMsgId);
    void onError(ErrorType errorType);
}
