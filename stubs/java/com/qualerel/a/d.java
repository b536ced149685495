/*
 * Stand-in for the maker's network library (com.qualerel): an HTTP reply, status and text.
 */
package com.qualerel.a;

public class d {

    private final int status;
    private final Body body;

    public d(int status, String text) {
        this.status = status;
        this.body = new Body(text);
    }

    /** HTTP status */
    public int a() {
        return status;
    }

    public Body b() {
        return body;
    }

    public static final class Body {
        private final String text;

        Body(String text) {
            this.text = text;
        }

        public String a() {
            return text;
        }
    }
}
