/*
 * Wraps, for each response type, whichever converter comes next in Retrofit's list with a length
 * check. Only a declared length of zero yields null.
 */
package com.mitavik.mobile.lingvolive.net.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Lets an empty response body convert to null instead of failing in the next converter (Gson);
 * any other body goes to the next converter.
 */
public class NullOrEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // nextResponseBodyConverter skips this factory and the ones before it, so this has an
        // effect only if it is added before the Gson converter.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return (Converter<ResponseBody, Object>) body -> {
            // An unknown length, reported as -1, is not treated as empty and goes to the delegate.
            if (body.contentLength() == 0) {
                // Closed here because the delegate, which would otherwise consume the body, is
                // never called for it.
                body.close();
                return null;
            }
            return delegate.convert(body);
        };
    }
}
