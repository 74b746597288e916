/*
 * Collects OkHttp log messages in memory, one per line, until clean() swaps in a fresh buffer;
 * getResult() returns the text gathered so far.
 */
package com.mitavik.mobile.lingvolive.net.retrofit;

public class InMemoryLogger implements CleanableHttpLogger<String> {

    private StringBuilder mRetrofitLogBuilder = new StringBuilder("");


    @Override
    public void clean() {
        mRetrofitLogBuilder = new StringBuilder("");
    }

    @Override
    public String getResult() {
        return mRetrofitLogBuilder.toString();
    }

    @Override
    public void log(String message) {
        // Messages carrying a bearer Authorization header are dropped, so that header line is not
        // kept.
        if(message.contains("Authorization: Bearer "))
            return;

        mRetrofitLogBuilder.append(message).append("\n");
    }
}
