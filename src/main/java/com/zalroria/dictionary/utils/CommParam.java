/*
 * Bundles a request builder with a session id; the class has no accessors.
 */
package com.zalroria.dictionary.utils;

public class CommParam {
    private RequestBuilder param;
    private String sessionId;
    public CommParam(RequestBuilder param, String sessionId) {
        this.param = param;
        this.sessionId = sessionId;
    }
}
