/*
 * Stand-in for the maker's network library (com.qualerel.netframe): a service request (made by j),
 * and, through a(), the client that sends requests with a callback.
 */
package com.qualerel.netframe;

public class i extends e_2 {

    private static final Client CLIENT = new Client();

    i(h endpoint, Object params, Class<?> resultClass) {
        super(endpoint, params, resultClass);
    }

    public static Client a() {
        return CLIENT;
    }
}
