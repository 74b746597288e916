/*
 * Reads four counts (total, enabled, licensed and active) from a native group-statistics object,
 * passing the wrapped Handle to one static native method per count. Each getter catches the native
 * error exception, reports its message through the engine's error handler and returns 0. Because
 * of this, a failure looks the same as an empty group.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.IGroupStatistics;

public class CGroupStatistics extends CNativeObjectWrap implements IGroupStatistics {

    /**
     * JNI entry points, one per count, each keyed by the native handle passed as its first
     * argument.
     */
    private static class IGroupStatisticsNative {
        public static native int TotalCount(long handle) throws CNativeErrorException;

        public static native int EnabledCount(long handle) throws CNativeErrorException;

        public static native int LicensedCount(long handle) throws CNativeErrorException;

        public static native int ActiveCount(long handle) throws CNativeErrorException;
    }


    public CGroupStatistics(long handle) {
        super(handle);
    }

    @Override
    protected boolean IsNativeInterfaceInheritedFromIObject() {
        return false;
    }

    @Override
    public int TotalCount() {
        // Returns the native count unchanged; on failure it returns 0 after reporting, so 0 alone
        // does not prove the group is empty.
        try {
            return IGroupStatisticsNative.TotalCount(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
    }

    @Override
    public int EnabledCount() {
        try {
            return IGroupStatisticsNative.EnabledCount(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
    }

    @Override
    public int LicensedCount() {
        try {
            return IGroupStatisticsNative.LicensedCount(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
    }

    @Override
    public int ActiveCount() {
        try {
            return IGroupStatisticsNative.ActiveCount(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
    }
}
