package com.mitavik.mobile.android.lingvo.engine;

/**
 * PS_Undefined means nothing was specified, which is distinct from PS_NoProtection.
 */
enum TProtectionSupplier {
	PS_Undefined, // No protection has been specified for dictionary.
	PS_NoProtection, // Dictionary isn't protected. It can be used without license verification.
	PS_Mitavik, // Own protection is applied to dictionary data.
	PS_Openbit // Openbit protection is applied to dictionary data.
}
