/*
 * Wraps one OkHttpClient built with connect, read and write timeouts in seconds, and executes each
 * request on it synchronously, turning an IOException into an SDK error with code REQ_ERR.
 */
package com.fenlaza.open.sdk.common.http;

import com.fenlaza.open.sdk.common.code.OpenSDKExceptionCode;
import com.fenlaza.open.sdk.common.exception.TdtMiniSDKException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs one request on an okhttp client with the given connect, read and write timeouts in seconds.
 */
public class HttpConnection {
    private final OkHttpClient client;

    public HttpConnection(int connTimeout, int readTimeout, int writeTimeout) {
        this.client = new OkHttpClient.Builder()
                .connectTimeout(connTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .build();
    }

    public Response doRequest(Request request) throws TdtMiniSDKException {
        try {
            // execute() blocks until the response arrives, and the caller must close the returned
            // Response. A 4xx or 5xx status is returned here as a normal response.
            return client.newCall(request).execute();
        } catch (IOException e) {
            // Connection failures and timeouts end up here as REQ_ERR.
            throw new TdtMiniSDKException(OpenSDKExceptionCode.REQ_ERR, e);
        }
    }
}
