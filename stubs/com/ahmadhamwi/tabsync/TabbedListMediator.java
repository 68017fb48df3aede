// Stand-in for io.github.ahmad-hamwi:tabsync, which no registry here serves: called members only.
package com.ahmadhamwi.tabsync;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Keeps what it is given; the app's own AddTabScroller keeps tabs and list in step.
 */
public class TabbedListMediator {

    private final RecyclerView recyclerView;
    private final TabLayout tabLayout;
    private final List<Integer> indices;
    private final boolean smoothScroll;

    public TabbedListMediator(RecyclerView recyclerView, TabLayout tabLayout, List<Integer> indices, boolean smoothScroll) {
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.indices = indices;
        this.smoothScroll = smoothScroll;
    }
}
