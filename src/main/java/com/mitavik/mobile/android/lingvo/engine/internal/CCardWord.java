/*
 * Wraps a native card word handle and forwards Text, FirstBlock, BlockCount and Rect to static
 * natives in ICardWordNative. On a CNativeErrorException each of these reports the message to
 * CLingvoEngine's errors handler and returns null or 0. LastBlock and NextBlock are computed in
 * Java from FirstBlock and BlockCount.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CRect;
import com.mitavik.mobile.android.lingvo.engine.ICardWord;

public class CCardWord extends CNativeObjectWrap implements ICardWord{
    public CCardWord(long nativeHandle) {
        super(nativeHandle);
    }

    @Override
    protected boolean IsNativeInterfaceInheritedFromIObject() {
        // Returns false, matching ICardWordNative not extending IObject.
        return false;
    }

    @Override
    public String Text() {
        try {
            return ICardWordNative.Text(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    @Override
    public int FirstBlock() {
        try {
            return ICardWordNative.FirstBlock(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return 0;
        }
    }

    @Override
    public int BlockCount() {
        try {
            return ICardWordNative.BlockCount(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return 0;
        }
    }

    @Override
    public int LastBlock() {
        // Makes two separate native calls. Example: FirstBlock 5 and BlockCount 3 give 5 + 3 - 1 =
        // 7; if both calls fail, each returns 0 and the result is -1.
        return FirstBlock() + BlockCount() - 1;
    }

    @Override
    public int NextBlock() {
        // The block just past this word. With FirstBlock 5 and BlockCount 3 this gives 8, one more
        // than LastBlock.
        return FirstBlock() + BlockCount();
    }

    @Override
    public CRect Rect() {
        try {
            return ICardWordNative.Rect(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    private static class ICardWordNative {
        public static native String Text(long nativeHandle) throws CNativeErrorException;
        public static native int FirstBlock(long nativeHandle)throws CNativeErrorException;
        public static native int BlockCount(long nativeHandle)throws CNativeErrorException;
        public static native CRect Rect(long nativeHandle)throws CNativeErrorException;
    }
}
