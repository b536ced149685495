/*
 * Stand-in for the maker's cache library (com.qualerel.cache): opens file caches under the app's
 * cache directory.
 */
package com.qualerel.cache;

import android.content.Context;

import java.io.File;

public class a_2 {

    private final File root;

    private a_2(Context context) {
        root = context.getCacheDir();
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /** The app's own cache directory is the only place here: a step of the builder that keeps it. */
    public a_2 a() {
        return this;
    }

    /** The cache in the named directory. */
    public b_2 a(String dir) {
        return new b_2(new File(root, dir));
    }
}
