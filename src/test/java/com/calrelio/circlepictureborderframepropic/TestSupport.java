/*
 * Helpers shared by the Robolectric tests: they grant permissions, cut the network, plant image
 * files under DCIM, and pump the main looper until an asynchronous condition holds.
 */
package com.calrelio.circlepictureborderframepropic;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

public final class TestSupport {

    /**
     * Runs the main looper until the condition holds: Glide and AsyncTask work on threads of their own.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // After 20 seconds a hang becomes a failed assertion instead of a stuck run.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Each pass runs posted main-thread work, then sleeps 5 ms so background threads can
            // post their results.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void disconnect() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Activity_Splash.permissions);
    }

    /**
     * A small real JPEG at DCIM/relativePath.
     */
    public static File dcimImage(String relativePath) throws IOException {
        // relativePath may contain folders, e.g. Camera/Trip/two.png, and mkdirs creates them. The
        // content is always JPEG, whatever the extension.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), relativePath);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF00FF00);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
