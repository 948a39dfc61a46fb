/*
 * Test helpers that play the system's part around each Robolectric test. boot must run before
 * anything else in a test. start builds an activity through its full lifecycle, follow checks and
 * opens whatever a click asked to start, and image polls for pictures that arrive from other
 * threads. Tests chain these as start, a click, then follow.
 */
package com.cylatia.project.aklatna;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cylatia.project.aklatna.Database.DatabaseAccess;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device's part under Robolectric: a fresh process (no DatabaseAccess or Glide left from an
 * earlier test), the system package "android" that the screens ask for their language, and
 * starting the activity that the app asked for, as the system would.
 */
public class Device {

    public static void boot() throws Exception {
        // The names must match the classes' static fields exactly; getDeclaredField throws
        // NoSuchFieldException if a field is renamed.
        forget(DatabaseAccess.class, "instance");
        forget(Glide.class, "glide");
        PackageInfo system = new PackageInfo();
        system.packageName = "android";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.packageName = "android";
        // Only the package name is filled in, both in the PackageInfo and in its ApplicationInfo;
        // every other field keeps its default.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(system);
    }

    private static void forget(Class<?> type, String singleton) throws Exception {
        Field field = type.getDeclaredField(singleton);
        field.setAccessible(true);
        // Passing null as the target object works only because the field is static.
        field.set(null, null);
    }

    /** Starts the activity that from asked for last, with its enter animation done. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started intent can be
        // followed only once; a second follow without a new click fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("did not open " + type.getSimpleName() + ": " + intent);
        }
        return start(type, intent);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the view tree is attached
        // and laid out when this returns.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Robolectric plays no transition, so this callback is called directly, and idling the
        // looper afterwards runs whatever it and the lifecycle posted.
        activity.onEnterAnimationComplete();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Glide decodes on its own threads: lets the main looper run until the image is set. */
    public static Drawable image(ImageView image) throws InterruptedException {
        // At most 50 rounds of 100 ms, about five seconds. The sleep lets worker threads finish
        // and the idle delivers their results; on timeout it returns null instead of failing, so
        // callers must assert on the result.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return image.getDrawable();
    }
}
