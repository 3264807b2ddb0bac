/*
 * Opens the app once inside Robolectric and reports what is on screen. main runs the launch test
 * through JUnit and exits with its outcome. launch starts the app through AppHost, prints the
 * visible view tree and any open dialog, optionally clicks the view named by the app.click
 * property, and saves a PNG of the decor view.
 */
package com.talvefen.saswell.all;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app outside the test suite, with the stand-in cloud and devices (stubs/server) on this machine: Robolectric is the host, so the Activity still runs inside a
 * Robolectric sandbox, entered through JUnit (there is no public non-JUnit entry point in 4.18.1).
 * Not matched by Surefire's default includes, so plain "mvn test" skips it. Start it with
 *   mvn -q test -Dtest=AppLauncher
 * or, through main(), mvn -q test-compile exec:java   (exec-maven-plugin configured in pom.xml)
 * It prints the view tree and writes target/screenshot.png (real pixels need GraphicsMode NATIVE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        // Failures are printed as traces; the exit code is 0 only when the test passed.
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Robolectric's sandbox thread is not a daemon: exit explicitly (exec:java otherwise waits forever)
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Activity activity = AppHost.start();
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + " px)");
        dump(root, "");
        // Every dialog shown so far is checked, and only those still on screen are printed.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog on top:");
                dump(dialog.getWindow().getDecorView(), "  ");
            }
        }

        // A view id name such as btn_login; when the property is unset, nothing is clicked.
        String click = System.getProperty("app.click");
        if (click != null) {
            int id = activity.getResources().getIdentifier(click, "id", activity.getPackageName());
            // Prints whether performClick found a click listener to run.
            System.out.println("click @id/" + click + " -> " + activity.findViewById(id).performClick());
            // The work posted by the click runs before the tree is printed again.
            AppHost.idle();
            dump(root, "");
        }

        // The decor view must be laid out with a non-zero size here, since createBitmap rejects a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // app.screenshot overrides the path; PNG is lossless, so the quality 100 has no effect.
        File png = new File(System.getProperty("app.screenshot", "target/screenshot.png"));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void dump(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids of the app's own resources (top byte 0x7f) get a name; framework and generated
        // ids print without one.
        String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? "@id/" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + name + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level deeper gets two more spaces of indent.
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
