package com.mitavik.mobile.lingvolive.mt.rest;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.mitavik.mobile.lingvolive.mt.model.entity.TranslationResponse;
import com.mitavik.mobile.lingvolive.utils.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.exceptions.Exceptions;

public class MtRetrofitRepository implements MtRepository {

    private final static String TAG = MtRetrofitRepository.class.getSimpleName();
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private final MtApi api;


    public MtRetrofitRepository(MtApi api) {
        this.api = api;
    }

    @VisibleForTesting
    static String formParams(String source, String target, String servers, String text) {
        if (source == null || target == null || servers == null || text == null) {
            throw new IllegalArgumentException("provide valid args");
        }

        List<UrlUtils.NameValuePair> params = new LinkedList<>();
        params.add(new UrlUtils.BasicNameValuePair("source", source));
        params.add(new UrlUtils.BasicNameValuePair("target", target));
        params.add(new UrlUtils.BasicNameValuePair("servers", servers));
        params.add(new UrlUtils.BasicNameValuePair("q", text));

        String paramsString = UrlUtils.getParams(params);
        if (paramsString.length() > 0) return paramsString;
        return null;
    }

    // Makes sure the query ends with a line separator
    private static String formQuery(@NonNull String query) {
        String postfix = query.endsWith(LINE_SEPARATOR) ? "" : LINE_SEPARATOR;
        return query + postfix;
    }


    @Override
    public Observable<TranslationResponse> getTranslation(@NonNull String source, @NonNull String target, @NonNull String text) {
        return Observable.just(text)
                .map(MtRetrofitRepository::formQuery)
                .map(query -> {
                    try {
                        return URLEncoder.encode(query, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        throw Exceptions.propagate(e);
                    }
                })
                .map(encodedQuery -> formParams(source, target, "Auto", encodedQuery))
                .filter(formQuery -> formQuery != null)
                .switchIfEmpty(Observable.error(new IllegalArgumentException("provide valid args")))
                .map(translateDto -> RequestBody.create(MediaType.parse("text/plain"), translateDto))
                .flatMap(api::getTranslation);

    }

}
