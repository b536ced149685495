/*
 * Stand-in for the maker's utility library (com.qualerel.utils.a): the clock.
 */
package com.qualerel.utils.a;

import java.util.Date;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    /** Now. */
    public Date c() {
        return new Date();
    }
}
