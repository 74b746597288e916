/*
 * Builds and sends a single HTTP call through HttpURLConnection, then hands the response stream to
 * a subclass's readInputStream to turn into a Response. Callers configure an instance through
 * setters (method, URL, auth type, content type, params or form data) and then call make. make
 * appends GET params to the URL, applies default and custom headers, writes any POST/PUT body,
 * reads the response headers and finally the body. ETags from responses go into a static map keyed
 * by the full request URL and are sent back as If-Match on later calls to that URL. setAuth must
 * come before setToken, and setJsonPostBody before addParams, because both setters act on the
 * state at the moment they are called.
 */
package com.mitavik.mobile.lingvolive.net.request;

import android.content.ContentValues;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Base64;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.FormData;
import com.mitavik.mobile.lingvolive.net.response.Response;
import com.mitavik.mobile.lingvolive.utils.CloseableUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Базовый http request
 *
 * @param <T> тип возвращаемых данных {@link Request#make}
 */
public abstract class Request<T> {
    /**
     * Etag для get запросов
     */
    private static final Map<String, String> sEtag = new HashMap<>();

    /**
     * Http метод
     */
    public enum Method {
        GET,
        POST,
        DELETE,
        PUT
    }

    /**
     * Тип авторизации
     */
    public enum AuthType {
        AOL {
            @Override
            public String get(String token) {
                return "AolAuthSchema " + token;
            }
        },
        LINGVO_LIVE {
            @Override
            public String get(String token) {
                return "Bearer " + token;
            }
        },
        DEFAULT {
            @Override
            public String get(String token) {
                // Ignores the token argument and always sends a fixed client credential, encoded
                // by generateToken.
                return "MobileApiClientShema " + generateToken("mobileApiToken", "MOBILE_API_SECRET_PLACEHOLDER");
            }
        };

        public abstract String get(String token);
    }

    /**
     * Тип контента
     */
    public enum ContentType {
        FORM_DATA {
            @Override
            public String getType() {
                // The boundary must match the literal that make writes in its multipart branch;
                // changing one means changing the other.
                return "multipart/form-data; boundary=WebKitFormBoundaryp7MA4YWxkTrZu0gW";
            }
        },
        JSON {
            @Override
            public String getType() {
                return "application/json; charset=UTF-8";
            }
        },
        DEFAULT {
            @Override
            public String getType() {
                return "application/x-www-form-urlencoded";
            }
        };

        public abstract String getType();
    }

    /**
     * Values are stored already formatted for the body: quoted and escaped if mIsJsonPostBody was
     * set when they were added, raw otherwise.
     */
    private ContentValues mParams = new ContentValues();
    /**
     * In make, picks 90 s read / 180 s connect timeouts instead of 15 s / 30 s.
     */
    private boolean mIsLongTimeout;
    private String mAcceptLanguage;
    private String mToken;
    /**
     * When non-empty, make sends it as the POST/PUT body instead of the encoded params.
     */
    private String mBody;
    private Method mMethod;
    private String mRequestUrl;
    /**
     * Only read when make passes it to readInputStream, so the subclass's stream reader can stop
     * early.
     */
    private boolean mCancelled;
    private List<Pair<String, String>> mHeaders;
    private AuthType mAuthType = AuthType.DEFAULT;
    private boolean mIsJsonPostBody;
    /**
     * Limits make to a single recursive retry after a connection reset.
     */
    private boolean mRetried;
    private ContentType mContentType = ContentType.JSON;
    private FormData mFormData;
    /**
     * ETag from this instance's last response; getEtag returns it and the subclasses copy it into
     * the Response.
     */
    private String mEtag;
    /**
     * -1 means no range header; any other value N makes defaultHeaders send Content-Range
     * "bytes=0-N".
     */
    private int mRangeLength = -1;

    /**
     * Сгенерировать токен авторизации
     *
     * @param login    логин
     * @param password пароль
     * @return токен
     */
    public static String generateToken(String login, String password) {
        // NO_WRAP keeps the output on one line so it can be used in a header value. Example: login
        // "a" and password "b" encode "a:b" to "YTpi".
        return Base64.encodeToString((login + ':' + password).getBytes(), Base64.NO_WRAP);
    }

    /**
     * Получить user agent
     *
     * @return user agent
     */
    public static String getUserAgent() {
        return "LingvoLive/"
                + LingvoLiveApplication.app().getGraph().gAnalytics().getVersionName()
                + " LingvoLive-Android";
    }

    /**
     * Собрать JSON тело запроса из параметров
     *
     * @param params Параметры
     * @return JSON параметры
     * @throws UnsupportedEncodingException
     */
    public static String getParamsPostJson(ContentValues params) throws UnsupportedEncodingException {
        // Keys are quoted here but values are appended verbatim, so string values must already
        // carry quotes (addParams adds them in JSON mode). The length()!=1 test is true after
        // every entry except when only '{' has been written, so a comma goes before every entry
        // but the first. Example: a="\"x\"" and n=5 (via addParamsWithoutQuotes) give
        // {"a":"x","n":5}, in the map's iteration order. Empty params give {}. On an exception the
        // partial object is still closed with '}'.
        StringBuilder builder = new StringBuilder();
        builder.append('{');
        try {
            for (Map.Entry<String, Object> entry : params.valueSet()) {
                if (builder.length() != 1) {
                    builder.append(',');
                }
                builder.append('\"');
                builder.append(entry.getKey());
                builder.append("\":");
                final Object value = entry.getValue();
                builder.append(String.valueOf(value));
            }
        } catch (Exception e) {
            Logger.d("HttpRequest", e.getMessage(), e);
        }
        builder.append('}');
        return builder.toString();
    }

    public static String getDeviceInfo() {
        try {
            // The model is URL-encoded because the result is sent as a header value. Example: a
            // model named "X 1" on a 1080x2160 screen gives dm=X+1&sr=1080x2160.
            Point dimension = UIUtils.getScreenSize();
            // %d uses Locale.US so the digits are always ASCII.
            return String.format(Locale.US, "dm=%1$s&sr=%2$dx%3$d",
                    URLEncoder.encode(Build.MODEL, "UTF-8"),
                    dimension.x, dimension.y);
        } catch (UnsupportedEncodingException e) {
            Logger.w("HttpRequest", e);
            // The empty string is still sent as the Device-Info header.
            return "";
        }
    }

    public void setContentType(ContentType contentType) {
        mContentType = contentType;
    }

    public void setFormData(FormData formData) {
        mFormData = formData;
    }

    /**
     * Добавить заголовок
     *
     * @param key   ключ
     * @param value значение
     */
    public void addHeader(String key, String value) {
        // Created lazily; defaultHeaders skips custom headers while the list is still null.
        if (mHeaders == null) {
            mHeaders = new ArrayList<>();
        }
        // Duplicates are kept in order. defaultHeaders applies them with setRequestProperty, which
        // replaces earlier values, so the last one added for a key wins. Custom headers also
        // override the defaults set before them.
        mHeaders.add(new Pair<>(key, value));
    }

    public void setToken(String token) {
        mToken = token;
        if (!TextUtils.isEmpty(mToken)) {
            // The prefix comes from mAuthType at this moment, so a later setAuth call does not
            // change a header already queued. An empty or null token adds no header.
            addHeader("Authorization", mAuthType.get(mToken));
        }
    }

    public void setAcceptLanguage(String acceptLanguage) {
        mAcceptLanguage = acceptLanguage;
        if (!TextUtils.isEmpty(mAcceptLanguage))
            addHeader("Accept-Language", mAcceptLanguage);
    }

    public void setJsonPostBody() {
        mIsJsonPostBody = true;
    }

    public void setAuth(AuthType authType) {
        mAuthType = authType;
    }

    public void setMethodGet() {
        mMethod = Method.GET;
    }

    public void setMethodPost() {
        mMethod = Method.POST;
    }

    public String getUrl() {
        return mRequestUrl;
    }

    public void setUrl(String url) {
        mRequestUrl = url;
    }

    /**
     * Прервать запрос
     */
    public void cancel() {
        mCancelled = true;
    }

    public void addParams(String param, String value) {
        // In JSON mode the value is escaped and wrapped in quotes so getParamsPostJson can insert
        // it as is. Example: a"b is stored as "a\"b".
        mParams.put(param, mIsJsonPostBody ? '\"' + escapeJson(value) + '\"' : value);
    }

    private static String escapeJson(String value) {
        // Only backslashes and double quotes are escaped. Backslashes go first so the ones
        // inserted before quotes are not doubled again: a\"b becomes a\\\"b.
        return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public void addParams(String param, int value) {
        final String stringValue = String.valueOf(value);
        // In JSON mode numbers and booleans are quoted too, so 5 is sent as "5". Use
        // addParamsWithoutQuotes to get a raw JSON number, boolean or nested value.
        mParams.put(param, mIsJsonPostBody ? '\"' + stringValue + '\"' : stringValue);
    }

    public void addParams(String param, boolean value) {
        final String stringValue = String.valueOf(value);
        mParams.put(param, mIsJsonPostBody ? '\"' + stringValue + '\"' : stringValue);
    }

    public void addParamsWithoutQuotes(String param, String value) {
        // Stored as given: in JSON mode it must already be a valid JSON value; for GET and form
        // bodies it is URL-encoded like the others.
        mParams.put(param, value);
    }

    /**
     * Only values are URL-encoded; keys are appended as they are. Example: q="a b" gives q=a+b. In
     * JSON mode the stored quotes are encoded as well ("x" becomes %22x%22). Empty params give "",
     * and make then appends no '?'.
     */
    public String getParamsGet() throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();

        for (Map.Entry<String, Object> entry : mParams.valueSet()) {
            if (builder.length() != 0) {
                builder.append('&');
            }
            builder.append(entry.getKey());
            builder.append('=');
            builder.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return builder.toString();
    }

    /**
     * Form-urlencoded body: unlike getParamsGet, both key and value are encoded. An exception is
     * logged and the pairs built so far are returned.
     */
    private String getParamsPostCommon() throws IOException {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : mParams.valueSet()) {
                if (builder.length() != 0) {
                    builder.append('&');
                }

                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                builder.append("=");
                builder.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (Exception e) {
            Logger.d("HttpRequest", e.getMessage(), e);
        }

        return builder.toString();
    }

    private String getParamsPost() throws IOException {
        if (mIsJsonPostBody) {
            return getParamsPostJson(mParams);
        } else {
            return getParamsPostCommon();
        }
    }

    /**
     * Returns "" for a URL with no stored ETag, so the first request to it sends If-Match as two
     * quote characters.
     */
    protected String getEtag(String key) {
        final String s = sEtag.get(key);
        return s == null ? "" : s;
    }

    /**
     * Подготовить и выполнить запрос
     *
     * @throws IOException
     */
    public Response<T> make() throws IOException {
        HttpURLConnection connection = null;
        BufferedInputStream responseInputStream = null;
        BufferedOutputStream os = null;
        String url = "";
        try {
            // For GET this base URL gets the encoded params appended. The result is also the key
            // for storing and sending ETags, so the same path with different params has separate
            // entries.
            url = getUrl();
            if (mMethod == Method.GET) {
                try {
                    String paramsGet = getParamsGet();
                    if (!TextUtils.isEmpty(paramsGet)) {
                        paramsGet = '?' + paramsGet;
                        url += paramsGet;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            Logger.d("HttpRequest", "--> [START][" + mMethod.name() + "] " + url);
            // Sets a JVM-wide system property on every call, turning off connection reuse for
            // every HttpURLConnection in the process.
            System.setProperty("http.keepAlive", "false");
            connection = (HttpURLConnection) new URL(url).openConnection();

            // Headers must be set before getOutputStream or connect; after that, HttpURLConnection
            // rejects request properties.
            defaultHeaders(connection, url);

            connection.setRequestMethod(mMethod.name());

            connection.setReadTimeout(mIsLongTimeout ? 90000 : 15000);
            connection.setConnectTimeout(mIsLongTimeout ? 180000 : 30000);
            connection.setDoInput(true);

            // Only logs the request headers, with the Authorization value masked.
            readRequestHeaders(connection);

            if (mMethod.equals(Method.POST) || mMethod.equals(Method.PUT)) {
                connection.setDoOutput(true);
                if (mFormData == null) {
                    // A non-empty mBody takes precedence; otherwise the params are encoded as JSON
                    // or form data according to mIsJsonPostBody.
                    String bodyData = (TextUtils.isEmpty(mBody) ? getParamsPost() : mBody);
                    Logger.d("HttpRequest", "--> [" + mMethod.name() + " BODY] " + bodyData);
                    byte[] entityData = bodyData.getBytes();
                    // Fixed-length streaming needs exactly entityData.length bytes to be written.
                    // The length is taken from the same byte array that is written, so the two
                    // agree.
                    connection.setFixedLengthStreamingMode(entityData.length);
                    OutputStream outputStream = connection.getOutputStream();
                    os = new BufferedOutputStream(outputStream);
                    DataOutputStream out = new DataOutputStream(os);
                    out.write(entityData);
                    out.flush();
                    out.close();
                } else {
                    // Multipart body with one part holding mFormData's bytes as image/jpeg. The
                    // Content-Type header comes from mContentType, so FORM_DATA must be set for
                    // the server to see the boundary used here.
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);

                    connection.setRequestProperty("Connection", "Keep-Alive");
                    connection.setRequestProperty("Cache-Control", "no-cache");
                    OutputStream outputStream = connection.getOutputStream();
                    os = new BufferedOutputStream(outputStream);

                    DataOutputStream wr = new DataOutputStream(os);
                    wr.writeBytes("--" + "WebKitFormBoundaryp7MA4YWxkTrZu0gW" + "\r\n");
                    wr.writeBytes(String.format("Content-Disposition: form-data; name=\"%s\"; filename=\"test.jpeg\"", mFormData.getName()));
                    wr.writeBytes("\r\n");
                    wr.writeBytes("Content-Type: image/jpeg");
                    wr.writeBytes("\r\n");
                    wr.writeBytes("\r\n");
                    wr.write(mFormData.getData());
                    wr.writeBytes("\r\n");
                    // The closing delimiter is the boundary with a trailing "--"; without it the
                    // multipart body is unterminated.
                    wr.writeBytes("--" + "WebKitFormBoundaryp7MA4YWxkTrZu0gW" + "--" + "\r\n");
                    wr.flush();
                    wr.close();
                }
            }

            // Opens the connection for GET and DELETE. When getOutputStream has already connected,
            // the call has no effect.
            connection.connect();

            int responseCode = connection.getResponseCode();
            Logger.d("HttpRequest", "<-- [RESPONSE CODE][" + mMethod.name() + "] " + responseCode + " (" + connection.getResponseMessage() + ") " + url);

            readResponseHeaders(connection, url);

            // Status codes of 400 and up are read from the error stream, so error bodies reach
            // readInputStream like normal ones.
            boolean isError = responseCode >= 400;
            InputStream inputStream = isError ? connection.getErrorStream() : connection.getInputStream();
            responseInputStream = new BufferedInputStream(inputStream);

            try {
                // mCancelled is sampled here, once, so a cancel after this point is not seen by
                // the reader.
                return readInputStream(responseInputStream, responseCode, mCancelled);
            } finally {
                Logger.d("HttpRequest", "<-- [END][" + mMethod.name() + "] " + url);
            }
        } catch (IOException e) {
            Logger.d("HttpRequest", "<-- [ERROR][" + mMethod.name() + "] " + e.getMessage() + " | " + url);
            // The request is retried once and the retried call's result is returned; a second
            // reset falls through to the empty-JSON response below.
            if (TextUtils.equals(e.getMessage(), "Connection reset by peer")) {
                //Попробовать еще раз если что-то пошло не так
                if (!mRetried) {
                    // The flag is reset in finally, so a later make call on the same instance can
                    // retry again.
                    mRetried = true;
                    try {
                        return make();
                    } finally {
                        mRetried = false;
                    }
                }
            } else if (TextUtils.equals(e.getMessage(), "No authentication challenges found")) {
                // Turned into a synthetic 401 response with body {} instead of being thrown.
                byte[] entity = "{}".getBytes("UTF-8");
                ByteArrayInputStream errorStream = new ByteArrayInputStream(entity);
                return readInputStream(errorStream, HttpURLConnection.HTTP_UNAUTHORIZED, false);
            } else {
                // Any other IOException propagates after the finally block has closed the streams
                // and disconnected.
                throw e;
            }
        } finally {
            // Runs on every exit, including after a recursive retry returns, so each attempt's
            // connection is released.
            CloseableUtils.close(responseInputStream);
            CloseableUtils.close(os);
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Reached only when a retried request is reset again. It returns "{}" with response code 0.
        try {
            byte[] entity = "{}".getBytes("UTF-8");
            return readInputStream(new ByteArrayInputStream(entity), 0, false);
        } finally {
            Logger.d("HttpRequest", "<-- [END][" + mMethod.name() + "] " + url);
        }
    }

    /**
     * Order matters: range, User-Agent, Content-Type, If-Match, analytics and device headers, then
     * custom headers last so they can override any default.
     */
    private void defaultHeaders(HttpURLConnection connection, String url) {
        if (mRangeLength != -1) {
            connection.setRequestProperty("Content-Range", "bytes=0-" + mRangeLength);
        }
        connection.setRequestProperty("User-Agent", getUserAgent());
        connection.setRequestProperty("Content-Type", mContentType.getType());
        connection.setRequestProperty("If-Match", '\"' + getEtag(url) + '\"');

        String clientId = LingvoLiveApplication.app().getGraph().gAnalytics().getClientId();
        if (!TextUtils.isEmpty(clientId))
            connection.setRequestProperty("LL-GA-ClientId", clientId);

        connection.setRequestProperty("Device-Info", getDeviceInfo());
        connection.setRequestProperty("Analytics-Link", LingvoLiveApplication.app().getGraph().gAnalytics().getAnalyticsValueForHttp());
        // API version 2 is sent on every request.
        connection.setRequestProperty("Accept-Version", Integer.toString(2));

        if (mHeaders != null) {
            for (Pair<String, String> pair : mHeaders) {
                try {
                    // setRequestProperty throws IllegalArgumentException for a value it rejects.
                    // Such a header is skipped, and if the message mentions Bearer the stored
                    // token is treated as unusable and every session is logged out.
                    connection.setRequestProperty(pair.first, pair.second);
                } catch (IllegalArgumentException e) {
                    String message = e.getMessage();
                    if (!TextUtils.isEmpty(message) && message.contains("Bearer")) {
                        Logger.e("HttpRequest", "Invalid token");
                        Logger.e("HttpRequest", "Force logOut");
                        AuthData.getInstance().logOut(AuthData.LogoutType.All);
                    }
                }
            }
        }
    }

    /**
     * Only logs; the connection is not changed.
     */
    private void readRequestHeaders(HttpURLConnection connection) {
        Map<String, List<String>> requestProperties = connection.getRequestProperties();
        if (requestProperties != null) {
            for (Map.Entry<String, List<String>> headerEntry : requestProperties.entrySet()) {
                String key = headerEntry.getKey();
                for (String value : headerEntry.getValue()) {
                    // значение заголовка авторизации не пишется в лог
                    boolean isAuthorization = "Authorization".equalsIgnoreCase(key);
                    Logger.d("HttpRequest", "--> [HEADER] " + key + ": " + (isAuthorization ? "***" : value));
                }
            }
        }
    }

    /**
     * Never returns null, so Response always gets a string ETag.
     */
    public String getEtag() {
        return TextUtils.isEmpty(mEtag) ? "" : mEtag;
    }

    /**
     * The status line arrives with a null key, which TextUtils.equals handles without throwing.
     * The match on "ETag" is case-sensitive. Each matching value overwrites both mEtag and the
     * static entry for this URL, so the last one wins.
     */
    private void readResponseHeaders(HttpURLConnection connection, String url) {
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        if (headerFields != null) {
            for (Map.Entry<String, List<String>> headerEntry : headerFields.entrySet()) {
                String key = headerEntry.getKey();
                for (String value : headerEntry.getValue()) {
                    Logger.d("HttpRequest", "<-- [HEADER] " + key + ": " + value);
                    if (TextUtils.equals(key, "ETag")) {
                        mEtag = TextUtils.isEmpty(key) ? "" : value;
                        Request.sEtag.put(url, value);
                    }
                }
            }
        }
    }

    /**
     * make may pass its buffered wrapper around the normal or error stream, or a fixed "{}"
     * stream. Both subclasses shown catch read failures instead of throwing.
     */
    protected abstract Response<T> readInputStream(InputStream is, int responseCode, boolean isCanceled);
}
