/*
 * Stand-in for the maker's network library (com.qualerel.netframe): a request's endpoint.
 */
package com.qualerel.netframe;

import com.qualerel.netframe.e.a.d;

public class h {

    public static final String HOST = "http://api.example/";

    final d url;

    public h(d url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url.serviceName() + " " + HOST + url.action();
    }
}
