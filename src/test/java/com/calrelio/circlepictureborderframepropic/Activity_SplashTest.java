/*
 * Robolectric test of the splash screen. It checks what shows at launch, the storage permission
 * request, and a single log under the "interstitialAd==>" tag. It then checks that
 * MainActivityslsh opens exactly 5000 ms later and that the splash finishes.
 */
package com.calrelio.circlepictureborderframepropic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class Activity_SplashTest {

    @Test
    public void splashAsksForStorageThenOpensHomeAfterFiveSeconds() {
        // The clock is read before setup, so both idle steps count from a time no later than when
        // the splash scheduled its delay.
        long start = SystemClock.uptimeMillis();
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.relSplash).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.relStart).getVisibility());
        assertArrayEquals(Activity_Splash.permissions, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Exactly one entry under this log tag is expected from the launch.
        assertEquals(1, ShadowLog.getLogsForTag("interstitialAd==>").size());

        shadowOf(splash).clearNextStartedActivities();
        // Subtracting the time already passed brings the clock to 4999 ms after start, when
        // nothing may have started yet.
        ShadowLooper.idleMainLooper(start + 4999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // One more millisecond reaches 5000 ms, and the home screen must start then.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityslsh.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The home screen is built from the very intent the splash sent, so whatever that intent
        // carries reaches it.
        MainActivityslsh home = Robolectric.buildActivity(MainActivityslsh.class, intent).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivStart).getVisibility());
    }
}
