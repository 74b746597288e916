/*
 * Exposes a card, held as a native handle, as indexed words and blocks. Counts come from native
 * calls, and each indexed access wraps the returned native handle in a new CCardWord or
 * CCardBlock. Native errors are sent to CLingvoEngine's errors handler and turned into 0 or null.
 * IsEmpty and the First and Last helpers are built on these same calls.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.ICardBlock;
import com.mitavik.mobile.android.lingvo.engine.ICardData;
import com.mitavik.mobile.android.lingvo.engine.ICardWord;
import com.mitavik.mobile.android.lingvo.engine.TMultimediaType;

public class CCardData extends CNativeObjectWrap implements ICardData {

	private static class ICardDataNative {
		public static native int BlockCount(long handle) throws CNativeErrorException;

		public static native int WordCount(long handle) throws CNativeErrorException;

		public static native long Word(long handle, int wordindex) throws CNativeErrorException;

		public static native long Block(long handle, int blockindex) throws CNativeErrorException;

		public static native int GetMultimediaType(long handle, String mediaBody) throws CNativeErrorException;
	}

	public CCardData(long handle) {
		super(handle);
	}

	@Override
	protected boolean IsNativeInterfaceInheritedFromIObject() {
		return false;
	}

	@Override
	public int WordCount() {
		try {
			return ICardDataNative.WordCount(Handle);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return 0;
		}
	}

	@Override
	public int BlockCount() {
		try {
			return ICardDataNative.BlockCount(Handle);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return 0;
		}
	}

	@Override
	public ICardWord Word(int wordindex) {
		try {
			// Each call creates a new wrapper around the returned handle, so two calls with the
			// same index give distinct Java objects.
			return new CCardWord(ICardDataNative.Word(Handle, wordindex));
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return null;
		}
	}

	@Override
	public ICardBlock Block(int blockindex) {
		try {
			return new CCardBlock(ICardDataNative.Block(Handle, blockindex));
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return null;
		}
	}

	@Override
	public TMultimediaType GetMultimediaType(String mediaBody) {
		try {
			// An unrecognised native code becomes MMT_Unknown; null is returned only when the
			// native call itself fails.
			final int type = ICardDataNative.GetMultimediaType(Handle, mediaBody);
			return TMultimediaType.FromNative(type);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
			return null;
		}
	}

	@Override
	public boolean IsEmpty() {
		// Short-circuits, so BlockCount is not queried when words exist. Because a native error
		// makes both counts 0, a failing card also reports empty.
		return WordCount() == 0 && BlockCount() == 0;
	}

	@Override
	public ICardBlock FirstBlock() {
		// On a card with no blocks this still asks native code for index 0, so check IsEmpty or
		// BlockCount first.
		return Block(0);
	}

	@Override
	public ICardWord FirstWord() {
		return Word(0);
	}

	@Override
	public ICardBlock LastBlock() {
		// With zero blocks this requests index -1. For example, 3 blocks gives index 2.
		return Block(BlockCount() - 1);
	}

	@Override
	public ICardWord LastWord() {
		// With zero words this requests index -1, so callers should check WordCount first.
		return Word(WordCount() - 1);
	}
}
