/*
 * Exposes one block of a card, held as a native handle, through ICardBlock: each accessor calls a
 * static native method with the Handle inherited from CNativeObjectWrap. On CNativeErrorException
 * the message always goes to CLingvoEngine's errors handler first. The scalar getters then return
 * a fallback (0, false or null). Attributes and GetNewAttributes instead rethrow the error wrapped
 * in RuntimeException, and HasAttribute inherits that behaviour.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CRect;
import com.mitavik.mobile.android.lingvo.engine.CWordBlockAttributes;
import com.mitavik.mobile.android.lingvo.engine.ICardBlock;
import com.mitavik.mobile.android.lingvo.engine.LANGID;
import com.mitavik.mobile.android.lingvo.engine.TWordBlockAttribute;

public class CCardBlock extends CNativeObjectWrap implements ICardBlock {

	/**
	 * Holds the native entry points; under standard JNI naming their symbol names include this
	 * nested class's fully qualified name, so renaming or moving it breaks the native binding.
	 */
	private static class ICardBlockNative {
		public native static int Attributes(long handle) throws CNativeErrorException;

		public native static boolean IsNewAttribute(long handle, int attribute) throws CNativeErrorException;

		public native static int GetNewAttributes(long handle) throws CNativeErrorException;

		public native static short Length(long handle) throws CNativeErrorException;

		public native static short Margin(long handle) throws CNativeErrorException;

		public native static int Color(long handle) throws CNativeErrorException;

		public native static int BackgroundColor(long handle) throws CNativeErrorException;

		public native static String StringInfo(long handle) throws CNativeErrorException;

		public native static int Language(long handle) throws CNativeErrorException;

		public native static boolean HasAnyAttribute(long handle) throws CNativeErrorException;

		public native static CRect Rect(long handle) throws CNativeErrorException;

		public native static int BackgroundLeftOffset(long handle) throws CNativeErrorException;

		public native static void SetBackgroundLeftOffset(long handle, int value) throws CNativeErrorException;

		public native static CRect BackgroundRect(long handle) throws CNativeErrorException;
	}

	public CCardBlock(long handle) {
		super(handle);
	}

	@Override
	protected boolean IsNativeInterfaceInheritedFromIObject() {
		return false;
	}

	@Override
	public CWordBlockAttributes Attributes() {
		try {
			// Wraps the raw int from native code in a new CWordBlockAttributes; failure is not
			// masked with a default but thrown.
			return new CWordBlockAttributes(ICardBlockNative.Attributes(Handle));
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean IsNewAttribute(TWordBlockAttribute attribute) {
		try {
			// Sends the enum ordinal, so TWordBlockAttribute's declaration order must match the
			// native numbering. An error returns false, the same as a genuine "not new".
			return ICardBlockNative.IsNewAttribute(Handle, attribute.ordinal());
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return false;
		}
	}

	@Override
	public CWordBlockAttributes GetNewAttributes() {
		try {
			return new CWordBlockAttributes(ICardBlockNative.GetNewAttributes(Handle));
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			throw new RuntimeException(e);
		}
	}

	@Override
	public short Length() {
		try {
			return ICardBlockNative.Length(Handle);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			// A fallback of 0 is indistinguishable from a real zero length; the errors handler is
			// the only sign of failure.
			return 0;
		}
	}

	@Override
	public short Margin() {
		try {
			return ICardBlockNative.Margin(Handle);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return 0;
		}
	}

	@Override
	public int Color() {
		try {
			return ICardBlockNative.Color(Handle);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return 0;
		}
	}

	@Override
	public int BackgroundColor() {
		try {
			return ICardBlockNative.BackgroundColor(Handle);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return 0;
		}
	}

	@Override
	public String StringInfo() {
		try {
			return ICardBlockNative.StringInfo(Handle);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return null;
		}
	}

	@Override
	public LANGID Language() {
		try {
			// Builds a fresh LANGID on every call; the result is null on native error, so callers
			// must check before using it.
			return new LANGID(ICardBlockNative.Language(Handle));
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return null;
		}
	}

	@Override
	public boolean HasAttribute(TWordBlockAttribute attribute) {
		// Fetches the whole attribute set through a native call each time. On native error it
		// throws RuntimeException via Attributes(), unlike IsNewAttribute, which returns false.
		return Attributes().HasAttribute(attribute);
	}

	@Override
	public boolean HasAnyAttribute() {
		try {
			return ICardBlockNative.HasAnyAttribute(Handle);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return false;
		}
	}

	@Override
	public CRect Rect() {
		try {
			// The CRect comes straight from native code; it is null when the native call fails.
			return ICardBlockNative.Rect(Handle);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return null;
		}
	}

	@Override
	public int BackgroundLeftOffset() {
		try {
			return ICardBlockNative.BackgroundLeftOffset(Handle);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return 0;
		}
	}

	@Override
	public void SetBackgroundLeftOffset(int offset) {
		try {
			// A failed set is only reported to the errors handler; the caller gets no signal, and
			// BackgroundLeftOffset may still return the old value.
			ICardBlockNative.SetBackgroundLeftOffset(Handle, offset);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
		}
	}

	@Override
	public CRect BackgroundRect() {
		try {
			return ICardBlockNative.BackgroundRect(Handle);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return null;
		}
	}
}
