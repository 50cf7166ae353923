package com.fenlaza.open.sdk.common.profile;

/**
 * HTTP settings of a client: the connect and read timeouts in seconds, and the endpoint.
 */
public class HttpProfile {
    private int connTimeout;
    private int readTimeout;
    private String endpoint;

    /**
     * Values are stored unchecked. Unlike HttpConnection, there is no write timeout here.
     */
    public HttpProfile(int connTimeout, int readTimeout, String endpoint) {
        this.connTimeout = connTimeout;
        this.readTimeout = readTimeout;
        this.endpoint = endpoint;
    }

    public int getConnTimeout() {
        return connTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
