/*
 * Checks the frame browser, opened the way a user opens it: the intent from the home screen's
 * Start click is the one the browser is built with. Setup waits until all eleven tabs exist. grid
 * switches the pager to a tab, then waits for that page's view and for every cell to be laid out.
 * tap clicks a cell and returns the intent it started. Titles, asset names and category codes are
 * matched to tabs by position.
 */
package com.calrelio.circlepictureborderframepropic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollableTabsActivityTest {

    /**
     * These are the titles in tab order. Lowercasing a title and turning spaces into underscores
     * gives its asset prefix, e.g. "Animal Print" becomes animal_print_1.png.
     */
    private static final String[] TITLES = {"Basic", "Cute", "Nature", "Texture", "Pattern", "Floral", "Popular", "Badge", "Text", "Gold", "Animal Print"};
    /**
     * Position_Category code by tab index, e.g. Basic at index 0 sends 2 and Gold at index 9 sends
     * 6.
     */
    private static final int[] CODES = {2, 4, 7, 9, 8, 5, 0, 3, 1, 6, 10};

    private ScrollableTabsActivity browser;
    private TabLayout tabs;

    @Before
    public void openBrowserFromHome() {
        TestSupport.grantStorage();
        MainActivityslsh home = Robolectric.buildActivity(MainActivityslsh.class).setup().get();
        home.findViewById(R.id.ivStart).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        browser = Robolectric.buildActivity(ScrollableTabsActivity.class, intent).setup().get();
        tabs = browser.findViewById(R.id.tabs);
        // Tabs appear asynchronously, so setup spins the looper until all eleven exist.
        TestSupport.waitUntil(() -> tabs.getTabCount() == TITLES.length);
    }

    private RecyclerView grid(int tab) {
        ((ViewPager) browser.findViewById(R.id.viewpager)).setCurrentItem(tab, false);
        TestSupport.waitUntil(() -> page(tab) != null && page(tab).getView() != null);
        RecyclerView grid = page(tab).getView().findViewById(R.id.recyclerViewpixabay);
        // Every item must have a laid-out child, or findViewHolderForAdapterPosition can return
        // null for positions 0 and 1.
        TestSupport.waitUntil(() -> grid.getChildCount() == grid.getAdapter().getItemCount());
        return grid;
    }

    private Fragment page(int tab) {
        // Pages are found by the tag a FragmentPagerAdapter gives them: android:switcher:<pager
        // id>:<position>.
        return browser.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
    }

    private Intent tap(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.click).performClick();
        return shadowOf(browser).getNextStartedActivity();
    }

    @Test
    public void elevenTabsEachShowingItsAlbumsFrames() {
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], tabs.getTabAt(i).getText().toString());
            RecyclerView grid = grid(i);
            // Each album holds two frames, so each grid shows exactly two cells.
            assertEquals(2, grid.getAdapter().getItemCount());
            String file = TITLES[i].toLowerCase().replace(' ', '_');
            assertEquals("file:///android_asset/frames/" + file + "_1.png", tap(grid, 0).getStringExtra("link"));
            assertEquals("file:///android_asset/frames/" + file + "_2.png", tap(grid, 1).getStringExtra("link"));
        }
    }

    @Test
    public void tappingAFrameOpensTheEditorWithItsLinkCategoryAndProFlag() {
        for (int i = 0; i < TITLES.length; i++) {
            Intent editor = tap(grid(i), 0);
            assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
            assertEquals(CODES[i], editor.getIntExtra("Position_Category", -1));
            // The default of true makes the check fail if the extra is missing, so the first frame
            // of every tab must send isPro as false explicitly.
            assertEquals(false, editor.getBooleanExtra("isPro", true));
        }
        // Index 9 is Gold, and its second frame is the pro frame under test.
        Intent gold = tap(grid(9), 1);
        assertEquals("file:///android_asset/frames/gold_2.png", gold.getStringExtra("link"));
        assertEquals(true, gold.getBooleanExtra("isPro", false));
    }

    @Test
    public void newBadgeShowsOnProFramesUntilTheirLinkIsUnlocked() {
        RecyclerView gold = grid(9);
        assertEquals(View.GONE, gold.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_new).getVisibility());
        assertEquals(View.VISIBLE, gold.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_new).getVisibility());

        // A frame is unlocked by a boolean in MyPREFERENCES keyed by its link. commit writes it
        // synchronously, before the rebind reads it.
        browser.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit()
                .putBoolean("file:///android_asset/frames/gold_2.png", true).commit();
        // With no animator, the item is rebound in place, so the holder at position 1 shows the
        // new state.
        gold.setItemAnimator(null);
        gold.getAdapter().notifyItemChanged(1);
        TestSupport.waitUntil(() -> gold.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_new).getVisibility() == View.GONE);
    }

    @Test
    public void backOpensHome() {
        browser.findViewById(R.id.ivBack).performClick();

        assertEquals(MainActivityslsh.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(browser.isFinishing());
    }
}
