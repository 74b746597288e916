/*
 * Builds name=value query strings joined by '&' from a list of pairs. One form returns the raw
 * string and the other URL-encodes the whole result in a given charset. A minimal pair type is
 * included.
 */
package com.mitavik.mobile.lingvolive.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class UrlUtils {
    /**
     * Throws UnsupportedEncodingException when the charset name is not supported.
     */
    public static String getParams(List<NameValuePair> nameValuePairs, String charset) throws UnsupportedEncodingException {
        StringBuilder queryString = new StringBuilder();
        for (NameValuePair pair : nameValuePairs) {
            if (queryString.length() != 0) {
                queryString.append('&');
            }
            queryString.append(pair.getName());
            queryString.append('=');
            queryString.append(pair.getValue());
        }
        return URLEncoder.encode(queryString.toString(), charset);
    }

    /**
     * Names and values are appended as they are, so ("q","a b") gives "q=a b". An empty list gives
     * "".
     */
    public static String getParams(List<NameValuePair> nameValuePairs) {
        StringBuilder queryString = new StringBuilder();
        for (NameValuePair pair : nameValuePairs) {
            if (queryString.length() != 0) {
                queryString.append('&');
            }
            queryString.append(pair.getName());
            queryString.append('=');
            queryString.append(pair.getValue());
        }
        return queryString.toString();
    }

    /**
     * Stores name and value exactly as given, nulls included, and offers no setters.
     */
    public static class BasicNameValuePair implements NameValuePair {
        private String name;
        private String value;

        public BasicNameValuePair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    public interface NameValuePair {

        String getName();

        String getValue();
    }

}
