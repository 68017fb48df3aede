/*
 * Tests the saved-pictures screen and the share screen it opens. Pictures are planted in
 * DCIM/DisplayProfile before the activity is built, and the grid must show exactly those. With no
 * such folder, no adapter is set. The share test builds the share screen from an intent whose data
 * is a plain file path, waits for the picture to load, and checks that the send intent carries a
 * FileProvider URI for that file.
 */
package com.calrelio.circlepictureborderframepropic.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelio.circlepictureborderframepropic.MainActivityslsh;
import com.calrelio.circlepictureborderframepropic.R;
import com.calrelio.circlepictureborderframepropic.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class Activity_CreationTest {

    @Test
    public void myCreationsListsTheSavedPicturesTwoToARowAndOpensOne() throws Exception {
        File first = TestSupport.dcimImage("DisplayProfile/1.jpg");
        File second = TestSupport.dcimImage("DisplayProfile/2.jpg");
        Activity_Creation creations = Robolectric.buildActivity(Activity_Creation.class).setup().get();
        // Runs whatever setup posted to the main looper before the logs are counted.
        ShadowLooper.idleMainLooper();
        // Setup is expected to log one banner load and one interstitial report.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        assertEquals(1, ShadowLog.getLogsForTag("interstitialAd==>").size());

        RecyclerView grid = creations.findViewById(R.id.recyclerView_creation);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 0 may hold either file, since listing order isn't fixed, and the set check
        // below accepts both.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.click).performClick();

        Intent share = shadowOf(creations).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        Set<String> files = new HashSet<>();
        files.add(first.getAbsolutePath());
        files.add(second.getAbsolutePath());
        assertTrue(files.contains(share.getData().getPath()));
    }

    @Test
    public void noFolderMeansNoGridAndBackOpensHome() {
        // No pictures are planted, so the activity finds no folder and sets no adapter.
        Activity_Creation creations = Robolectric.buildActivity(Activity_Creation.class).setup().get();

        assertNull(((RecyclerView) creations.findViewById(R.id.recyclerView_creation)).getAdapter());
        creations.findViewById(R.id.img_back).performClick();
        assertEquals(MainActivityslsh.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        assertTrue(creations.isFinishing());
    }

    @Test
    public void sharePictureShowsItAndSendsItAsAnImage() throws Exception {
        File picture = TestSupport.dcimImage("DisplayProfile/3.jpg");
        // As on a device, the public folders stand in the external storage that FileProvider serves.
        ShadowEnvironment.setExternalStorageDirectory(picture.getParentFile().getParentFile().getParentFile().toPath());
        Activity_Share share = Robolectric.buildActivity(Activity_Share.class,
                new Intent().setData(Uri.parse(picture.getAbsolutePath()))).setup().get();

        ImageView shown = share.findViewById(R.id.img_picture);
        // The picture loads off the main thread, so the test waits for the drawable before
        // sharing.
        TestSupport.waitUntil(() -> shown.getDrawable() != null);
        share.findViewById(R.id.btn_share).performClick();

        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        // The expected URI uses the authority package name plus ".provider", so the shared stream
        // must be that FileProvider URI, not the raw path.
        assertEquals(FileProvider.getUriForFile(share, share.getPackageName() + ".provider", picture),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
