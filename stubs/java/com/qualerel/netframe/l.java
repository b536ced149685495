/*
 * Stand-in for the maker's network library (com.qualerel.netframe): the endpoint of a service call.
 */
package com.qualerel.netframe;

import com.qualerel.netframe.e.a.d;

public class l extends h {

    public l(d url) {
        super(url);
    }
}
