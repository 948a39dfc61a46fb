/*
 * Runs the app's launch path under Robolectric. Device.boot resets process state, the package
 * manager's launch intent names the activity, and Device.start brings it up. It then waits for one
 * image, prints the visible texts by walking the view tree, and draws the decor view into a PNG.
 * The test asserts nothing, so it fails only when one of these steps throws.
 */
package com.cylatia.project.aklatna;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users do, from the launcher activity that the manifest names, with
 * Robolectric as the host: a simulated, non-interactive run that prints the texts on the first
 * screen and writes a picture of it to target/screen.png. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Device.boot();
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line then
        // throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Device.start(type, launch);
        View root = activity.getWindow().getDecorView();
        // Waits up to 50 rounds of 100 ms for the view with id imagid to get its drawable, so the
        // picture below includes it; a screen with no such view makes this throw.
        Device.image(root.findViewById(R.id.imagid));
        System.out.println("Started " + type.getSimpleName() + "; on screen:");
        print(root);
        // Uses the laid-out size of the decor view; createBitmap throws on a zero width or height,
        // so this needs the layout pass that Device.start's setup ran.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality value 100 is ignored for PNG, which is lossless; the relative path
            // resolves against the working directory, so the target folder must already exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    private static void print(View view) {
        // A view that is not visible on screen, whether gone, off screen or clipped away, is
        // skipped together with all its children.
        if (!view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view prints its hint in brackets instead, so empty fields such as the
            // search box still appear in the output.
            System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
