/*
 * Stand-in for the maker's network library (com.qualerel.netframe): what an endpoint is. The app's
 * request/url enums implement it.
 */
package com.qualerel.netframe.e.a;

public interface d {

    String serviceName();

    /** The path under the API host, e.g. "mobileapi/QueryHandler.ashx". */
    String action();

    int cacheOptions();
}
