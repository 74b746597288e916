/*
 * Declares a handler that takes an engine error message and returns a boolean.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface IEngineErrorsHandler {
    boolean HandleErrorMessage(String ErrorMessage);
}
