package com.obdelin.recycleviewlib;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Keeps a TabLayout and a RecyclerView in step: selecting a tab scrolls the list to that tab's
 * first item, and any other scroll of the list selects the tab whose items hold the first visible
 * one. indexOffsets.get(i) is the list position of tab i's first item.
 */
public class AddTabScroller {

    private final TabLayout tabLayout;
    private final RecyclerView recyclerView;
    private final List<Integer> indexOffsets;
    private AddState state = AddState.IDLE;
    public final Config config = new Config();

    public AddTabScroller(TabLayout tabLayout, RecyclerView recyclerView, List<Integer> indexOffsets) {
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.indexOffsets = indexOffsets;
    }

    /**
     * How a tab selection scrolls the list.
     */
    public static class Config {
        private ScrollMe scrollMe = ScrollMe.Direct.INSTANCE;

        public void scrollDirectly() {
            scrollMe = ScrollMe.Direct.INSTANCE;
        }

        public void scrollSmoothly(int limit) {
            scrollMe = new ScrollMe.LimitedSmooth(limit);
        }
    }

    public void attach() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab that the list's own scrolling selected does not scroll the list back.
                if (state != AddState.RECYCLERVIEW_SCROLLING) {
                    state = AddState.TAB_SELECTED;
                    RecyclerViewTab.scrollToPosition(recyclerView, indexOffsets.get(tab.getPosition()), config.scrollMe);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    state = AddState.RECYCLERVIEW_SCROLLING;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    state = AddState.IDLE;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolls that a tab selection started don't select tabs.
                if (state == AddState.TAB_SELECTED) {
                    return;
                }
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int tab = 0;
                while (tab + 1 < tabLayout.getTabCount() && indexOffsets.get(tab + 1) <= first) {
                    tab++;
                }
                if (tab != tabLayout.getSelectedTabPosition()) {
                    tabLayout.getTabAt(tab).select();
                }
            }
        });
    }

    /**
     * The index of the selected tab.
     */
    public int getSelectedTabIndex() {
        return tabLayout.getSelectedTabPosition();
    }
}
