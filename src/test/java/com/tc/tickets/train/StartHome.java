/*
 * Launches the app's launcher activity under Robolectric, with a StandInServer installed as the
 * HTTP proxy. Once the home screen shows its banner and has notice text, it prints every visible
 * text and the banner's page count, and saves a screenshot as a PNG.
 */
package com.tc.tickets.train;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The start (README): Robolectric as the host starts the launcher activity of the app, which
 * talks to the stand-in server; prints what the home screen shows and saves target/home.png.
 * Run with: mvn test -Dtest=StartHome
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHome {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer().start().useAsProxy();
        // Finds the activity the way a launcher would, by resolving the package's MAIN/LAUNCHER
        // intent through the package manager, so no class name is fixed in the test.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        // setup() takes the activity through create, start and resume, so the decor view exists
        // before the wait begins.
        Activity home = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
        View root = home.getWindow().getDecorView();
        // the home is shown once the notice and the banner have come back
        Await.until(() -> root.findViewById(R.id.carouseView).getVisibility() == View.VISIBLE
                && ((TextView) root.findViewById(R.id.noticeTv)).length() > 0);
        System.out.println("== " + name);
        print(root);
        System.out.println("banner: " + ((ViewGroup) root.findViewById(R.id.carouseView)).getChildCount() + " pictures");

        // The native graphics mode on the class is what lets draw() render real pixels into this
        // bitmap.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/home.png");
        // Creates the target directory if it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        server.stop();
    }

    /**
     * Depth-first walk that prints non-empty TextViews. A hidden view is skipped together with its
     * whole subtree, and other ViewGroups are recursed into.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
