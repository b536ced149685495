/*
 * Stand-in for the maker's network library (com.qualerel.netframe): the HTTP client. A call runs
 * on the caller's thread with HttpURLConnection (which honours the JVM's proxy settings).
 */
package com.qualerel.netframe.b;

import com.qualerel.a.d;
import com.qualerel.netframe.e_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class a_2 {

    public enum a_3 { BACKGROUND }

    public static a_2 a() {
        return new a_2();
    }

    /** The thread mode: a call always runs on the caller's thread here. */
    public a_2 a(a_3 mode) {
        return this;
    }

    public Call a(e_2 request) {
        return new Call(request);
    }

    public static final class Call {
        private final e_2 request;

        Call(e_2 request) {
            this.request = request;
        }

        public d a() throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url()).openConnection();
            try {
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body().getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        stream.transferTo(text);
                    }
                }
                return new d(status, text.toString(StandardCharsets.UTF_8));
            } finally {
                connection.disconnect();
            }
        }
    }
}
