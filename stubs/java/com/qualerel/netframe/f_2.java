/*
 * Stand-in for the maker's network library (com.qualerel.netframe): builds requests for i.a().a(request, callback).
 */
package com.qualerel.netframe;

public class f_2 {

    public static e_2 a(h url, Object params, Class<?> resultClass) {
        return new e_2(url, params, resultClass);
    }
}
