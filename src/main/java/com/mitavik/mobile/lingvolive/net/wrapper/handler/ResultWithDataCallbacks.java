/*
 * Adds setResult, which handlers call with the payload before onSuccess.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.handler;

public interface ResultWithDataCallbacks extends ResultCallbacks {

    void setResult(Object obj);
}
