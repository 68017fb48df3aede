/*
 * Robolectric tests of the editor, MainActivity, driven as a user would drive it. open starts the
 * editor with the extras a grid cell sends and waits for the frame to load into the ring. The
 * editor, ring, tabs and list fields point into that instance. The helpers tap panel frames, pick
 * a photo through a real PhotoSelectionActivity and press save buttons. TestSupport.waitUntil is
 * used wherever Glide or scrolling finishes later.
 */
package com.calrelio.circlepictureborderframepropic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;
import com.calrelio.circlepictureborderframepropic.creation.Activity_View;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The same prefix that CollectData puts before each Preview, so these strings equal the panel
     * items' Preview values and preference keys.
     */
    private static final String FRAMES = "file:///android_asset/frames/";
    /**
     * The tab titles the panel must show, in order. Index 6 is "Gold" and index 3 is "Badge",
     * matching the categories passed to open.
     */
    private static final String[] CATEGORIES = {"Popular", "Text", "Basic", "Badge", "Cute", "Floral", "Gold", "Nature", "Pattern", "Texture", "Animal Print"};

    private MainActivity editor;
    private ImageView ring;
    private TabLayout tabs;
    private RecyclerView list;

    /**
     * Runs before each test, so every editor starts with storage access granted.
     */
    @Before
    public void grant() {
        TestSupport.grantStorage();
    }

    /**
     * The editor as a tap on a grid cell opens it.
     */
    private void open(String frame, int category, boolean isPro) {
        // The extras are the full frame URI under "link", the category index under
        // "Position_Category" and the pro flag under "isPro".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("link", FRAMES + frame).putExtra("Position_Category", category).putExtra("isPro", isPro);
        editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ring = editor.findViewById(R.id.img_ring);
        tabs = editor.findViewById(R.id.tabLayout);
        list = editor.findViewById(R.id.recyclerView);
        // The frame loads asynchronously, so tests start only once the ring holds it and the
        // spinner is gone.
        TestSupport.waitUntil(this::ringLoaded);
    }

    private boolean ringLoaded() {
        // Both checks are needed: after a tap the ring may still hold the old frame while the
        // spinner shows a new load in progress.
        return ring.getDrawable() != null && editor.findViewById(R.id.progres).getVisibility() == View.GONE;
    }

    private int firstVisible() {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * The test catalogue holds two frames per category, so position / 2 is the frame's tab;
     * position 1, for example, is tab 0. Selecting the tab scrolls its first item into view. The
     * wait covers the cell being bound before its click view is tapped.
     */
    private void tapListFrame(int position) {
        tabs.getTabAt(position / 2).select();
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.click).performClick();
    }

    private File pickPhoto() throws Exception {
        // The single image placed under DCIM/Camera is the picker's only expected cell.
        File photo = TestSupport.dcimImage("Camera/photo.jpg");
        editor.findViewById(R.id.img_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PhotoSelectionActivity.class.getName(), pick.intent.getComponent().getClassName());

        PhotoSelectionActivity picker = Robolectric.buildActivity(PhotoSelectionActivity.class, pick.intent).setup().get();
        // setContentView put the grid straight into the content frame, so it is that frame's only
        // child.
        RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        TestSupport.waitUntil(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(photo.getAbsolutePath(), result.getStringExtra("imgUrl"));

        // Hands the picker's result back to the editor as the answer to the request that started
        // the picker.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, result);
        return photo;
    }

    /**
     * Picks a photo, taps the given save button and returns the activity that the save started.
     */
    private Intent saveWithPhoto(int button) throws Exception {
        pickPhoto();
        TestSupport.waitUntil(() -> ((ImageView) editor.findViewById(R.id.mask_img_1)).getDrawable() != null);
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(button).performClick();
        TestSupport.waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        return shadowOf(editor).getNextStartedActivity();
    }

    /**
     * A free Gold frame: the ring gets one 1000 ms RotateAnimation, no badge, all eleven tabs and
     * all 22 frames. The list settles at position 12, which is 6 × 2, the first Gold frame, with
     * tab 6 selected.
     */
    @Test
    public void editorLoadsTheFrameAndOpensThePanelAtItsCategory() {
        open("gold_1.png", 6, false);

        assertEquals(1, shadowOf(ring).getAnimations().size());
        assertTrue(shadowOf(ring).getAnimations().get(0) instanceof RotateAnimation);
        assertEquals(1000, shadowOf(ring).getAnimations().get(0).getDuration());
        assertEquals(View.GONE, editor.findViewById(R.id.img_new).getVisibility());
        assertEquals(CATEGORIES.length, tabs.getTabCount());
        for (int i = 0; i < CATEGORIES.length; i++) {
            assertEquals(CATEGORIES[i], tabs.getTabAt(i).getText().toString());
        }
        assertEquals(22, list.getAdapter().getItemCount());
        TestSupport.waitUntil(() -> firstVisible() == 12);
        assertEquals(6, tabs.getSelectedTabPosition());
    }

    @Test
    public void lockedProFrameShowsNewBadge() {
        open("badge_2.png", 3, true);

        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_new).getVisibility());
    }

    @Test
    public void tabsAndListKeepInStep() {
        open("gold_1.png", 6, false);

        // Tab 7 brings position 14 into view. The scroll a tab starts must not select another tab,
        // so 7 stays selected.
        tabs.getTabAt(7).select();
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(14) != null);
        assertEquals(7, tabs.getSelectedTabPosition());
        tabs.getTabAt(0).select();
        TestSupport.waitUntil(() -> firstVisible() == 0);

        // A slow drag to the left, held still before lifting so that it ends without a fling.
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 310, 40, 0));
        for (int x = 290; x >= 10; x -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time += 20, MotionEvent.ACTION_MOVE, x, 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time += 500, MotionEvent.ACTION_MOVE, 10, 40, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, 40, 0));
        TestSupport.waitUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);

        // The drag must pass both frames of the first category. The tab then follows the first
        // visible frame: position 4 or 5, for example, selects tab 2.
        assertTrue(firstVisible() >= 2);
        assertEquals(firstVisible() / 2, tabs.getSelectedTabPosition());
    }

    @Test
    public void tappingAFreeFrameInThePanelLoadsItIntoTheRing() {
        open("gold_1.png", 6, false);
        Drawable gold = ring.getDrawable();

        // Position 2 is the first Text frame, text_1.png, a free frame, so it loads at once and
        // becomes the editor's link.
        tapListFrame(2);

        assertEquals(FRAMES + "text_1.png", MainActivity.link);
        TestSupport.waitUntil(() -> ringLoaded() && ring.getDrawable() != gold);
    }

    @Test
    public void lockedProFrameInThePanelLoadsOnlyOnceUnlocked() {
        open("gold_1.png", 6, false);
        Drawable gold = ring.getDrawable();

        // Position 1 is popular_2.png, a pro frame with no unlock stored. The tap must leave the
        // ring's drawable the same object and show no spinner.
        tapListFrame(1);
        TestSupport.waitUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertSame(gold, ring.getDrawable());
        assertEquals(View.GONE, editor.findViewById(R.id.progres).getVisibility());

        // Stores true under the frame's Preview URI, the key the panel and the editor read, and
        // commit writes it before the next tap.
        editor.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putBoolean(FRAMES + "popular_2.png", true).commit();
        tapListFrame(1);
        TestSupport.waitUntil(() -> ringLoaded() && ring.getDrawable() != gold);
    }

    @Test
    public void tappingAFrameWithoutNetworkWarns() {
        open("gold_1.png", 6, false);
        // Disconnecting after open leaves the ring already loaded; only the tap meets the missing
        // network.
        TestSupport.disconnect();

        tapListFrame(2);

        assertEquals(editor.getString(R.string.internet_warning1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedPhotoShowsInTheMask() throws Exception {
        open("gold_1.png", 6, false);

        File photo = pickPhoto();

        // The picked path is kept in GlobalAppData.SelectPath, and the "PhotoSelected" preference
        // is set to true.
        assertEquals(photo.getAbsolutePath(), GlobalAppData.SelectPath);
        ImageView masked = editor.findViewById(R.id.mask_img_1);
        TestSupport.waitUntil(() -> masked.getDrawable() != null);
        assertTrue(editor.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean("PhotoSelected", false));
    }

    @Test
    public void photoButtonOpensThePickerAndFramesShowsThePanelAgain() {
        open("gold_1.png", 6, false);
        View panel = editor.findViewById(R.id.rel_cate_bottom);

        editor.findViewById(R.id.btnPhoto).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(PhotoSelectionActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        editor.findViewById(R.id.btnFrames).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void oneFingerDragsAndTwoFingersZoomAndTurnThePhoto() {
        open("gold_1.png", 6, false);
        View photo = editor.findViewById(R.id.mask_img_1);

        // With no translation, scale or rotation yet, the view's matrix is identity, so touch
        // positions equal parent positions. Moving from (100,100) to (130,120) translates by
        // (30,20).
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 130, 120, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 130, 120, 0));
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);

        // Clearing the translation makes the matrix identity again, so the two-finger points below
        // stand as parent coordinates.
        photo.setTranslationX(0);
        photo.setTranslationY(0);
        photo.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_DOWN, 1, 100, 150, 200, 150));
        // The pointer index 1 sits in the action's index bits, so getActionMasked gives
        // POINTER_DOWN for the second finger.
        photo.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100, 150, 200, 150));
        // Span goes from 100 to 200 and the finger line turns from 0° to 90°, so scale becomes 2
        // and rotation 90.
        photo.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, 2, 150, 50, 150, 250));
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(2f, photo.getScaleY(), 0.01f);
        assertEquals(90f, photo.getRotation(), 0.01f);
    }

    /**
     * A touch event of count fingers at (x0, y0) and (x1, y1), given in the view's parent's frame.
     */
    private MotionEvent twoFingers(long time, int action, int count, float x0, float y0, float x1, float y1) {
        // Pointer ids are 0 and 1. With count 1, only (x0, y0) is used. The trailing arguments set
        // no meta state or buttons, a precision of 1, and device, edge flags, source and flags all
        // 0.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        float[][] points = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        return MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void savingAFreeFrameNeedsAPhoto() {
        open("gold_1.png", 6, false);

        // Both save buttons must refuse with the same toast while no photo is picked. The reset
        // between them makes the second check see a fresh toast.
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals("Please Select Photo...", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        editor.findViewById(R.id.btnSavePoint).performClick();
        assertEquals("Please Select Photo...", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
    }

    /**
     * Native graphics makes saving draw real pixels into the bitmap it writes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUnlockedProFrameSavesOnceAPhotoIsPicked() throws Exception {
        // The unlock is stored before open, so the editor treats badge_2.png as unlocked from the
        // start.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putBoolean(FRAMES + "badge_2.png", true).commit();
        open("badge_2.png", 3, true);
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals("Please Select Photo...", ShadowToast.getTextOfLatestToast());

        assertEquals(Activity_View.class.getName(), saveWithPhoto(R.id.btnSavePoint).getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesTheCirclePictureAndOpensItsView() throws Exception {
        open("gold_1.png", 6, false);

        Intent view = saveWithPhoto(R.id.btnSave);
        assertEquals(Activity_View.class.getName(), view.getComponent().getClassName());
        // The view activity gets the saved file's path as its intent data, the same way
        // Activity_Share reads it.
        File saved = new File(view.getData().getPath());
        assertEquals("DisplayProfile", saved.getParentFile().getName());
        // The file sits in a "DisplayProfile" folder under a name of digits followed by ".jpg".
        assertTrue(saved.getName().matches("\\d+\\.jpg"));
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int center = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        int corner = picture.getPixel(2, 2);
        // The centre must be strongly green with little red, and the pixel at (2,2) near white in
        // every channel.
        assertTrue(Color.green(center) > 200 && Color.red(center) < 60);
        assertTrue(Color.red(corner) > 240 && Color.green(corner) > 240 && Color.blue(corner) > 240);
    }
}
