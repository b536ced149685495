/*
 * Stand-in for the maker's network library (com.qualerel.netframe): what a request was.
 */
package com.qualerel.netframe.entity;

public class RequestInfo {

    public final String serviceName;
    public final String url;
    public final Object params;

    public RequestInfo(String serviceName, String url, Object params) {
        this.serviceName = serviceName;
        this.url = url;
        this.params = params;
    }
}
