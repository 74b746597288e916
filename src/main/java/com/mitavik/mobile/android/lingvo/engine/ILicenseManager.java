/*
 * Declares serial-number licensing: a string is parsed into an ISerialNumber, checked for
 * activation, turned into an activation request, and a SOAP response is parsed back for the same
 * serial. Every operation may throw the nested LicenseErrorException.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.Collection;

public interface ILicenseManager {

	/**
	 * A checked exception built from either a cause or a message.
	 */
	public class LicenseErrorException extends Exception {

		public LicenseErrorException(Throwable cause) {
			super(cause);
		}
		public LicenseErrorException(String message) {
			super(message);
		}
	}
	
	public abstract ISerialNumber ParseSerialNumber(String serial) throws LicenseErrorException;
	
	public abstract boolean IsSerialNumberActivated(ISerialNumber sn) throws  LicenseErrorException;

	public abstract String CreateActivationRequest(ISerialNumber sn) throws  LicenseErrorException;

	public abstract void ParseActivationSoapResponse(ISerialNumber sn,String response) throws  LicenseErrorException;
	
	public abstract boolean HasLicenseForDictionaries(Collection<String> dictionaryNames) throws  LicenseErrorException;
	
	public abstract void RunLicenseManager() throws  LicenseErrorException;
	
}
