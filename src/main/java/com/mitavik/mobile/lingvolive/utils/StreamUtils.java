/*
 * Byte and text helpers built around copyStreamToStream. It copies from an input to an output
 * through buffered wrappers in chunks of at most 4 KB, optionally skipping a leading offset and
 * stopping after a length. It reports each chunk to a progress callback and honours a cancel flag.
 * The byte and string readers copy into an in-memory buffer through it, and the byte writer wraps
 * an array as its input. The copy closes both streams, so callers give up both. Asset text is read
 * separately, line by line, and failures there become an empty string rather than an exception.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.Context;

import com.mitavik.mobile.lingvolive.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class StreamUtils {

    private static final String TAG = "StreamUtils";

    /**
     * Private constructor
     */
    private StreamUtils() {

    }

    /**
     * Rejects a negative offset or a non-positive length with a debug log. copyStreamToStream then
     * returns false without reading or closing either stream.
     */
    private static boolean checkOffset(int iOffset, long iLength) {
        if (iOffset < 0) {
            log("CheckOffset: ERROR. Offset < 0!: " + iOffset);
            return false;
        } else if (iLength <= 0) {
            log("CheckOffset: ERROR. Length <= 0!: " + iLength);
            return false;
        } else {
            return true;
        }
    }

    public interface OnProgressCallback {
        /**
         * Receives the size of each chunk just written, not a running total; callers add the
         * values up themselves.
         */
        void onProgress(int readedBytesCount);
    }

    /**
     * Прочитать поток в массив байт
     *
     * @param mInputStream - входной поток
     * @return массив байт
     * @throws IOException
     */
    public static byte[] readBytesFromStream(InputStream mInputStream)
            throws IOException {
        // A null input yields null rather than an exception.
        return readBytesFromStream(mInputStream, null, false);
    }

    public static byte[] readBytesFromStream(InputStream mInputStream,
                                             boolean cancel)
            throws IOException {
        return readBytesFromStream(mInputStream, null, cancel);
    }

    /**
     * The copy closes the input. With cancel true nothing is written, so an empty array is
     * returned rather than null.
     */
    public static byte[] readBytesFromStream(InputStream mInputStream, OnProgressCallback mCallback, boolean cancel)
            throws IOException {
        byte[] bData = null;
        if (mInputStream != null) {
            BufferedInputStream mBufferedInputStream = new BufferedInputStream(mInputStream);
            ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();

            copyStreamToStream(mBufferedInputStream, mByteArrayOutputStream, mCallback, cancel);

            bData = mByteArrayOutputStream.toByteArray();
        }

        return bData;
    }

    /**
     * Записать данные из массива байт в поток
     *
     * @param fData - массив байт
     * @return Поток
     * @throws IOException
     */
    public static InputStream writeBytesToStream(byte[] fData)
            throws IOException {
        // null gives a null stream. Otherwise the stream reads straight from the given array,
        // which ByteArrayInputStream does not copy.
        InputStream mResultStream = null;

        if (fData != null) {
            mResultStream = new ByteArrayInputStream(fData);
        }

        return mResultStream;
    }

    public static String readStringFromStream(InputStream mInputStream, boolean cancel)
            throws IOException {
        return readStringFromStream(mInputStream, null, cancel);
    }

    /**
     * Joins lines with no separator, so "a\nb" becomes "ab", decoding with the platform default
     * charset. cancel true, an IOException or any other exception all produce an empty string. The
     * stream is closed in every case once reading starts.
     */
    private static String readStringFromStreamSafe(InputStream mInputStream, boolean cancel) {
        if (mInputStream == null) {
            Logger.e(TAG, "Входной поток в readStringFromStreamSafe(InputStream) == null");
            throw new NullPointerException("InputStream can be NULL");
        }

        StringBuilder mSb = new StringBuilder();
        String sInStr = null;

        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(mInputStream));
            sInStr = br.readLine();
            while (sInStr != null) {
                if (cancel) {
                    sInStr = "";
                    break;
                }

                mSb.append(sInStr);
                sInStr = br.readLine();
            }

            sInStr = mSb.toString();
        } catch (IOException e) {
            sInStr = "";
            Logger.w(TAG, e);
        } catch (Exception e) {
            Logger.w(TAG, e);
            sInStr = "";
            return sInStr;
        } finally {
            closeSilently(mInputStream);
            closeSilently(br);
        }

        return sInStr;
    }

    /**
     * Unlike readStringFromStreamSafe, this keeps line breaks: it decodes the whole byte copy at
     * once with ByteArrayOutputStream.toString() and the default charset.
     */
    public static String readStringFromStream(InputStream mInputStream, OnProgressCallback mCallback, boolean cancel)
            throws IOException {
        String sData = null;
        if (mInputStream != null) {
            BufferedInputStream mBufferedInputStream = new BufferedInputStream(mInputStream);
            ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();

            copyStreamToStream(mBufferedInputStream, mByteArrayOutputStream, mCallback, cancel);

            sData = mByteArrayOutputStream.toString();
        }

        return sData;
    }

    public static boolean writeBytesToStream(byte[] fData, OutputStream mOutputStream)
            throws IOException {
        InputStream mInputStream = writeBytesToStream(fData);

        // A null array reaches the copy as a null input, so false is returned and the output
        // stream is left open.
        return copyStreamToStream(mInputStream, mOutputStream, 0, Integer.MAX_VALUE, null, false);
    }

    public static boolean copyStreamToStream(InputStream mInputStream,
                                             OutputStream mOutputStream,
                                             OnProgressCallback mCallback,
                                             boolean cancel)
            throws IOException {
        // Integer.MAX_VALUE is the no-limit marker that the copy loop checks before counting down.
        return copyStreamToStream(mInputStream, mOutputStream, 0, Integer.MAX_VALUE, mCallback, cancel);
    }

    public static boolean copyStreamToStream(InputStream mInputStream,
                                             OutputStream mOutputStream,
                                             int iOffset,
                                             long iLength,
                                             OnProgressCallback mCallback,
                                             boolean cancel)
            throws IOException {
        // If any of these checks fails, neither stream is closed.
        if (mInputStream != null &&
                mOutputStream != null &&
                checkOffset(iOffset, iLength)) {
            BufferedInputStream mBufferedInputStream = new BufferedInputStream(mInputStream);
            BufferedOutputStream mBufferedOutputStream = new BufferedOutputStream(mOutputStream);
            byte[] bData = null;
            int iReadSize = 0;
            int iBufferSize = 4 * 1024;// 4 Kb
            long iSkipped = 0;
            boolean isOk = true;

            try {
                // Пропустить закрытые данные
                if (iOffset > 0) {
                    while (true) {
                        // skip may skip fewer bytes than asked, so the remainder is retried:
                        // offset 10 with a first skip of 6 leaves 4 for the next call.
                        iSkipped = mBufferedInputStream.skip(iOffset);
                        if (iSkipped == iOffset) {
                            break;
                        }
                        iOffset -= iSkipped;
                    }
                }

                // A length below 4096 shrinks the buffer so the first read cannot pass the limit;
                // length 1000 gives a 1000-byte buffer.
                if (iLength < iBufferSize) {
                    iBufferSize = (int) iLength;
                }

                bData = new byte[iBufferSize];
                // читаем по 4 Кб массив
                iReadSize = mBufferedInputStream.read(bData, 0, iBufferSize);
                while (iReadSize > 0) {
                    // cancel is a value fixed at call time and is never re-read. When it is true,
                    // the first chunk is read but not written, and false is returned.
                    if (cancel) {
                        // операция прервана
                        isOk = false;
                        break;
                    }
                    // пишем данные
                    mBufferedOutputStream.write(bData, 0, iReadSize);

                    if (mCallback != null) {
                        mCallback.onProgress(iReadSize);
                    }

                    // Counting down stops the copy at the limit. Length 5000 reads 4096, leaves
                    // 904 and shrinks the buffer to 904. After that chunk the remaining 0 makes
                    // read return 0, which ends the loop.
                    if (iLength != Integer.MAX_VALUE) {
                        // уменьшаем объем читаемых фактических данных
                        iLength -= iReadSize;
                        if (iLength < iBufferSize) {
                            iBufferSize = (int) iLength;
                        }
                    }

                    iReadSize = mBufferedInputStream.read(bData, 0, iBufferSize);
                }

                if (iReadSize <= 0) {
                    mBufferedOutputStream.flush();
                }
            } catch (EOFException e) {
                Logger.e(TAG, e);
            } finally {
                // Closing the buffered wrappers also closes the streams the caller passed in.
                try {
                    mBufferedInputStream.close();
                } catch (IOException e) {
                    Logger.w(TAG, e);
                }

                try {
                    mBufferedOutputStream.close();
                } catch (IOException e) {
                    Logger.w(TAG, e);
                }
            }

            return isOk;
        } else {
            return false;
        }
    }

    public static String readStringFromAssetsSafe(Context context, String path) {
        InputStream mResourceInputStream = tryGetResourceInputStreamByPath(context, path);
        // A missing or unopenable asset gives an empty string, not null.
        return mResourceInputStream == null ? "" : readStringFromStreamSafe(mResourceInputStream, false);
    }

    /**
     * Validates parameters and tries to read asset from APK.
     *
     * @param context      Android app Context
     * @param resourcePath relative asset path
     * @return InputStream of the asset, or null if it can't be opened
     */
    private static InputStream tryGetResourceInputStreamByPath(Context context, String resourcePath) {
        // A null context throws; an asset that cannot be opened gives null after a logged warning.
        if (context == null) {
            Logger.e(TAG, "tryGetResourceInputStreamByPath(Context, String) : Context is NULL");
            throw new NullPointerException("tryGetResourceInputStreamByPath(Context, String) : Context is NULL");
        }

        try {
            return context.getAssets().open(resourcePath);
        } catch (IOException e) {
            Logger.w(TAG, e);
            return null;
        }
    }

    private static void log(String sMsg) {
        Logger.d(TAG, sMsg);
    }

    /**
     * A failure to close is only logged, so cleanup in finally blocks never throws IOException.
     */
    private static void closeSilently(Closeable stream) {
        try {
            stream.close();
        } catch (IOException e) {
            Logger.w(TAG, e);
        }
    }

}
