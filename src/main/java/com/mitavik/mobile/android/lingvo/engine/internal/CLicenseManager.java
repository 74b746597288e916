/*
 * Implements ILicenseManager by delegating each call to a static native in the nested
 * ILicenseManagerNative. Unlike the engine's other wrappers, every CNativeErrorException is
 * rethrown as the checked LicenseErrorException. A serial number starts as a string that
 * ParseSerialNumber wraps in a CSerialNumber around a native handle. CreateActivationRequest,
 * ParseActivationSoapResponse and IsSerialNumberActivated cast their ISerialNumber back to
 * CSerialNumber to read that handle.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.ILicenseManager;
import com.mitavik.mobile.android.lingvo.engine.ISerialNumber;

import java.util.Collection;

/**
 * Класс - реализация ILicenseManager.
 */
public class CLicenseManager implements ILicenseManager {

    private static final String TAG = "CLicenseManager";

    /**
     * Конструктор создаёт {@link CLicenseManager}.
     */
    CLicenseManager() {
    }

    @Override
    public void RunLicenseManager() throws LicenseErrorException {
        try {
            ILicenseManagerNative.RunLicenseManager();
        } catch (CNativeErrorException e) {
            throw new LicenseErrorException(e);
        }
    }

    @Override
    public ISerialNumber ParseSerialNumber(String serialNumber) throws LicenseErrorException {
        try {
            long handle;
            handle = ILicenseManagerNative.ParseSerialNumber(serialNumber);
            // A zero handle is treated as a parse failure, so any ISerialNumber this method
            // returns wraps a nonzero handle; the exception message includes the input string.
            if (handle == 0) {
                throw new LicenseErrorException("Failed to parse serial number: " + serialNumber);
            }
            return new CSerialNumber(handle);
        } catch (CNativeErrorException e) {
            throw new LicenseErrorException(e);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public String CreateActivationRequest(ISerialNumber serialNumber) throws LicenseErrorException {
        try {
            // The cast means a different ISerialNumber implementation fails with
            // ClassCastException, and a null argument fails with NullPointerException when Handle
            // is read.
            return ILicenseManagerNative.CreateActivationRequest(((CSerialNumber) serialNumber).Handle);
        } catch (CNativeErrorException e) {
            throw new LicenseErrorException(e);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void ParseActivationSoapResponse(ISerialNumber serialNumber, String response) throws LicenseErrorException {
        try {
            ILicenseManagerNative.ParseActivationSoapResponse(((CSerialNumber) serialNumber).Handle, response);
        } catch (CNativeErrorException e) {
            throw new LicenseErrorException(e);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean IsSerialNumberActivated(ISerialNumber serialNumber) throws LicenseErrorException {
        try {
            return ILicenseManagerNative.IsSerialNumberActivated(((CSerialNumber) serialNumber).Handle);
        } catch (CNativeErrorException e) {
            throw new LicenseErrorException(e);
        }
    }

    @Override
    public boolean HasLicenseForDictionaries(Collection<String> dictionaryFolderNames) throws LicenseErrorException {
        // The native side takes a String array, so the collection is copied into one of the same
        // size; an empty collection becomes an empty array.
        final String[] dictionaryFolderNamesArray = dictionaryFolderNames.toArray(new String[dictionaryFolderNames.size()]);
        try {
            return ILicenseManagerNative.HasLicenseForDictionaries(dictionaryFolderNamesArray);
        } catch (CNativeErrorException e) {
            throw new LicenseErrorException(e);
        }
    }

    /**
     * Static JNI entry points; the serial number is identified by the long handle that
     * ParseSerialNumber returns.
     */
    private static class ILicenseManagerNative {

        public static native void RunLicenseManager() throws CNativeErrorException;

        public static native long ParseSerialNumber(String serialNumber) throws CNativeErrorException;

        public static native String CreateActivationRequest(long serialHandle) throws CNativeErrorException;

        public static native void ParseActivationSoapResponse(long serialHandle, String response) throws CNativeErrorException;

        public static native boolean IsSerialNumberActivated(long serialHandle) throws CNativeErrorException;

        public static native boolean HasLicenseForDictionaries(String[] dictionaryFolderNamesArray) throws CNativeErrorException;

    }

}
