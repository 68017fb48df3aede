/*
 * Drives the home screen under Robolectric. Each test clicks one image button and reads the next
 * started intent from the activity's shadow, then checks where it leads and whether home finishes
 * behind it. The last test plants image files before it builds a second instance, because the
 * folder scan that setup writes into the shared GlobalAppData singleton reads DCIM at that point.
 */
package com.calrelio.circlepictureborderframepropic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.bramerel.gallery.pro.GlobalAppData;
import com.calrelio.circlepictureborderframepropic.creation.Activity_Creation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityslshTest {

    private MainActivityslsh home;

    @Before
    public void openHome() {
        // Granted before the activity is built, so any permission check its setup makes finds them
        // already held.
        TestSupport.grantStorage();
        home = Robolectric.buildActivity(MainActivityslsh.class).setup().get();
    }

    @Test
    public void startOpensTheFrameBrowserWhenConnected() {
        home.findViewById(R.id.ivStart).performClick();

        assertEquals(ScrollableTabsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void startAndShareOnlyToastWithoutNetwork() {
        // With no active network the activity must treat both Start and Share as offline.
        TestSupport.disconnect();

        home.findViewById(R.id.ivStart).performClick();
        assertEquals("Please Connect Internet....", ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion reads the toast from Share, not the one Start left.
        ShadowToast.reset();
        home.findViewById(R.id.ivShare).performClick();
        assertEquals("Please Connect Internet....", ShadowToast.getTextOfLatestToast());

        // Offline, neither button may start anything or close home.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void albumOpensMyCreations() {
        home.findViewById(R.id.ivAlubm).performClick();

        assertEquals(Activity_Creation.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareSendsTheAppNameAndItsStoreLink() {
        home.findViewById(R.id.ivShare).performClick();

        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(home.getString(R.string.app_name)
                        + "\n\nhttps://play.google.com/store/apps/details?id=com.calrelio.circlepictureborderframepropic",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyPolicyOpensItsLink() {
        home.findViewById(R.id.ivPP).performClick();

        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(home.getString(R.string.privacy_link)), view.getData());
    }

    @Test
    public void setUpCollectsImageFoldersAndBackClosesTheApp() throws Exception {
        // This makes two image folders, one nested inside the other, and an empty sibling. The
        // scan must list exactly the two folders that hold images, which shows that it recurses
        // and leaves out folders with no image.
        File camera = TestSupport.dcimImage("Camera/one.jpg").getParentFile();
        File nested = TestSupport.dcimImage("Camera/Trip/two.png").getParentFile();
        new File(camera.getParentFile(), "Empty").mkdirs();

        // Cleared so the "Ads" count below covers only the second activity's setup.
        ShadowLog.clear();
        MainActivityslsh again = Robolectric.buildActivity(MainActivityslsh.class).setup().get();
        assertEquals(2, GlobalAppData.getInstance().folderList.size());
        assertTrue(GlobalAppData.getInstance().folderList.contains(camera));
        assertTrue(GlobalAppData.getInstance().folderList.contains(nested));

        // One entry under "Ads" means setup loaded exactly one banner.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
