/*
 * Robolectric tests of Gamron_backscreen. Online, it shows its page in the adswebads WebView, and
 * its close button finishes without opening anything. Offline, it hides the page, and its return
 * button opens MainActivityslsh.
 */
package com.calrelio.circlepictureborderframepropic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Gamron_backscreenTest {

    @Test
    public void connectedBackScreenLoadsItsPageAndCloseFinishes() {
        Gamron_backscreen back = Robolectric.buildActivity(Gamron_backscreen.class).setup().get();

        WebView page = back.findViewById(R.id.adswebads);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The WebView is expected to have loaded exactly this URL.
        assertEquals("banneradsgameron.html", shadowOf(page).getLastLoadedUrl());
        back.findViewById(R.id.imgvicalcle).performClick();
        assertTrue(back.isFinishing());
        // Closing must only finish, with no other screen started.
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    @Test
    public void offlineBackScreenHidesThePageAndReturnOpensHome() {
        // Called before the activity is built, so the connectivity check in setup already sees no
        // network.
        TestSupport.disconnect();
        Gamron_backscreen back = Robolectric.buildActivity(Gamron_backscreen.class).setup().get();

        assertEquals(View.GONE, back.findViewById(R.id.adswebads).getVisibility());
        back.findViewById(R.id.imgviewreturen).performClick();
        assertEquals(MainActivityslsh.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }
}
