/*
 * Stand-in for Fresco's SimpleDraweeView. Fresco's image pipeline keeps image bytes in native
 * memory (libimagepipeline, built for Android only), which the JVM under Robolectric cannot load.
 * This is an ImageView that shows the picture at the given URI (android.resource, file, content).
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null ? null : Uri.parse(uriString));
    }
}
