/*
 * Turns the response body of a request into a byte array and wraps it in a Response with the
 * status code and ETag. make in the base class calls readInputStream only after it has read the
 * response headers, so getEtag already returns this response's ETag.
 */
package com.mitavik.mobile.lingvolive.net.request;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.response.Response;
import com.mitavik.mobile.lingvolive.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Представляет http запрос, выполнение которого возвращает поток байт
 */
public class ByteArrayRequest extends Request<byte[]> {

    @Override
    protected Response<byte[]> readInputStream(InputStream inputStream, int responseCode, boolean cancelled) {
        // data stays null when there is no stream or the read fails. The failure is only logged,
        // so the caller still gets a Response with the status code set.
        byte[] data = null;
        if (inputStream != null) {
            try {
                data = StreamUtils.readBytesFromStream(inputStream, cancelled);
            } catch (IOException e) {
                Logger.e("ByteArrayRequest", "readInputStream failed", e);
            }
        }
        Response<byte[]> response = new Response<>();
        response.setData(data);
        response.setResponseCode(responseCode);
        response.setETag(getEtag());
        Logger.d("ByteArrayRequest", "<-- [RESPONSE DATA] " + Arrays.toString(data));
        return response;
    }
}
