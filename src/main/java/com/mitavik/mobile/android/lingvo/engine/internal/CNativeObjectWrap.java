package com.mitavik.mobile.android.lingvo.engine.internal;

/**
 * This class is as base class for objects, that containt a pointer to native object.
 *
 */
public abstract class CNativeObjectWrap {
	/**
	 * Zero means no native object is attached.
	 */
	protected long Handle = 0;
	
	protected CNativeObjectWrap(long jHandle){
		Handle = jHandle;
	}

	protected void OnObjectDestruction() {
		if ( Handle != 0 ) {
			deinitializeNative();
			// Cleared so that an explicit call followed by finalize releases at most once.
			Handle = 0;
		}
	}
	
	@Override
	public void finalize() throws Throwable {
		OnObjectDestruction();
	}
	
	private void deinitializeNative(){
		// Only natives derived from IObject are told that the Java wrapper let go. Other handles
		// are left untouched.
		if( IsNativeInterfaceInheritedFromIObject() ) {
			try {
				IObject.JavaObjectReleased(Handle);
			} catch (CNativeErrorException e) {
				CLingvoEngine.GetErrorsHandler().HandleErrorMessage( e.getMessage() );
			}
		}
	}

	/**
	 * checks native inheritance interface
	 * 
	 * @return
	 * 		true if native interface inherits IObject interface
	 */
	abstract protected boolean IsNativeInterfaceInheritedFromIObject();
}
