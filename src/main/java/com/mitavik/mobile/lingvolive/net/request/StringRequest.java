/*
 * Reads the response body of a request as a string and returns it in a Response with the status
 * code and ETag. The base class's make calls readInputStream after reading the headers, so getEtag
 * already returns this response's value.
 */
package com.mitavik.mobile.lingvolive.net.request;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.response.Response;
import com.mitavik.mobile.lingvolive.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Представляет http запрос, выполнение которого возвращает строку
 */
public class StringRequest extends Request<String> {
    @Override
    protected Response<String> readInputStream(InputStream is, int responseCode, boolean isCanceled) {
        // Starts as "" rather than null, so a missing stream or a failed read still yields an
        // empty body alongside the status code.
        String data = "";
        if (is != null) {
            try {
                data = StreamUtils.readStringFromStream(is, isCanceled);
            } catch (IOException e) {
                Logger.e("StringHttpRequest", "readInputStream failed", e);
            }
        }
        Response<String> response = new Response<>();
        response.setData(data);
        response.setResponseCode(responseCode);
        response.setETag(getEtag());
        Logger.d("StringHttpRequest", "<-- [RESPONSE DATA] " + data);
        return response;
    }
}
