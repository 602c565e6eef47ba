/*
 * Runs the whole app once against a local CloudServer, for watching it rather than for asserting
 * anything. The server is started first because its port goes into the host string that
 * CloudTestBase.startAsNewUser signs in against. The walk calls shot for each screen, and shot
 * numbers and saves a PNG of it. The cloud is stopped in a finally block, so the port is freed
 * even when the walk throws.
 */
package com.solrinix.genappportal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cloudstub.CloudServer;

/**
 * The app's start in its host: starts the cloud stand-in on a port of this machine, then runs
 * SplashActivity under Robolectric through set-up and sign-in as a new user would, up to the main
 * menu. Each screen is printed and drawn to target/screens/. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The port comes from the app.port system property and falls back to 8089. The user and
        // password below use the same pattern.
        CloudServer cloud = CloudServer.start(Integer.getInteger("app.port", 8089));
        try {
            Activity last = CloudTestBase.startAsNewUser("127.0.0.1:" + cloud.port(),
                    System.getProperty("app.user", "USER1"), System.getProperty("app.password", "user123"), StartApp::shot);
            // The last activity reached is printed together with any dialog still showing, so a
            // walk that stopped early shows where it stopped and why.
            System.out.println("Stopped at " + last.getClass().getSimpleName() + "\n" + CloudTestBase.dialogText());
        } finally {
            cloud.stop();
        }
    }

    /**
     * Counts saved screens across calls, so files sort in the order they were taken: 1-..., 2-...,
     * and so on.
     */
    private static int count;

    private static void shot(Activity a) {
        // Lets queued main-thread work finish first, so the picture shows the screen after its
        // pending updates.
        CloudTestBase.idle();
        View root = a.getWindow().getDecorView();
        int w = 480, h = 800;
        // Measuring and laying out at exactly 480 by 800 gives every picture the same size,
        // whatever window size Robolectric reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The second screen of a SplashActivity, for example, becomes
        // target/screens/2-SplashActivity.png. The count is raised before use, so numbering starts
        // at 1.
        File out = new File("target/screens", ++count + "-" + a.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.out.println("Screen " + a.getClass().getSimpleName() + " -> " + out);
    }
}
