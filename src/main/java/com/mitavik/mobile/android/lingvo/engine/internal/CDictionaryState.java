/*
 * Exposes one dictionary's state in the engine (its dictionary, active flag, priority, enabled
 * flag and name) by passing the wrapped Handle to a matching static native method for each
 * interface call. Every method catches the native error exception, hands its message to the
 * engine's error handler and then returns a neutral value (null, false or 0) instead of throwing.
 * As a result, a caller cannot tell a failed read from a real false or 0. The setters likewise
 * report a failure and return normally.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.IDictionary;
import com.mitavik.mobile.android.lingvo.engine.IDictionaryState;

public class CDictionaryState extends CNativeObjectWrap implements IDictionaryState {

    /**
     * Holds the JNI entry points for this wrapper; each takes the native handle as its first
     * argument, so every Java method below is a thin forward plus error handling.
     */
    private static class IDictionaryStateNative {
        public static native long Dictionary(long handle) throws CNativeErrorException;

        public static native boolean IsActive(long handle) throws CNativeErrorException;

        public static native int Priority(long handle) throws CNativeErrorException;

        public static native void SetActive(long handle, boolean isActive) throws CNativeErrorException;

        public static native void SetPriority(long handle, int priority) throws CNativeErrorException;

        public static native boolean IsEnabled(long handle) throws CNativeErrorException;

        public static native String Name(long handle) throws CNativeErrorException;
    }

    public CDictionaryState(long handle) {
        super(handle);
    }

    /**
     * Returns false to the base wrapper for this type; the same override appears in every wrapper
     * in this document.
     */
    @Override
    protected boolean IsNativeInterfaceInheritedFromIObject() {
        return false;
    }

    @Override
    public IDictionary Dictionary() {
        // A new CDictionary wrapper is built around the returned handle on every call, so two
        // calls give two distinct Java objects for the same native dictionary.
        try {
            return new CDictionary(IDictionaryStateNative.Dictionary(Handle));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            // Null signals a native failure that has already been reported; callers must check for
            // it before use.
            return null;
        }
    }

    @Override
    public boolean IsActive() {
        try {
            return IDictionaryStateNative.IsActive(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public int Priority() {
        try {
            return IDictionaryStateNative.Priority(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
    }

    /**
     * A failed set is only passed to the error handler; the caller gets no return value or
     * exception to show the state did not change.
     */
    @Override
    public void SetActive(boolean active) {
        try {
            IDictionaryStateNative.SetActive(Handle, active);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public void SetPriority(int priority) {
        try {
            IDictionaryStateNative.SetPriority(Handle, priority);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public boolean IsEnabled() {
        try {
            return IDictionaryStateNative.IsEnabled(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            // False here can mean either a disabled dictionary or a reported native failure.
            return false;
        }
    }

    @Override
    public String Name() {
        try {
            return IDictionaryStateNative.Name(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }
}
