/*
 * Scrolls a RecyclerView to an adapter position in the way a ScrollMe value picks: jump, smooth,
 * or a smooth scroll capped to a limited number of items. The capped mode first jumps near the
 * target, then posts the smooth scroll so it starts from there.
 */
package com.obdelin.recycleviewlib;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewTab {

    /**
     * A null mode matches no branch, so nothing scrolls.
     */
    public static void scrollToPosition(RecyclerView recyclerView, int position, ScrollMe using) {
        if(using instanceof ScrollMe.Direct) {
            recyclerView.scrollToPosition(position);
        } else if(using instanceof ScrollMe.Smooth) {
            recyclerView.smoothScrollToPosition(position);
        } else if(using instanceof ScrollMe.LimitedSmooth) {
            smoothScrollToPosition(recyclerView, position, ((ScrollMe.LimitedSmooth)using).getLimit());
        }
    }

    public static void smoothScrollToPosition(final RecyclerView recyclerView, int position, int limit) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Without a layout manager nothing can scroll.
        if (manager == null) return;

        // Non-linear managers get an uncapped smooth scroll.
        if (!(manager instanceof LinearLayoutManager)) {
            recyclerView.smoothScrollToPosition(position);
            return;
        }
        int currentPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();

        // jump close to the target first so the smooth scroll covers at most "limit" items
        int baseItemPosition = currentPosition;
        int distanceInItems = position - baseItemPosition;

        // Example: first visible 0, target 100, limit 10 gives distance 100, so the jump lands on
        // 90; going back from 50 to 5 lands on 15.
        if (distanceInItems > limit) {
            baseItemPosition = position - limit;
        } else if (distanceInItems < -limit) {
            baseItemPosition = position + limit;
        }

        // Within the limit, no jump is made and the smooth scroll covers the whole distance.
        if (baseItemPosition != currentPosition) {
            manager.scrollToPosition(baseItemPosition);
        }

        // Posting defers the smooth scroll until after the jump's layout pass, so it starts from
        // the new position.
        recyclerView.post(() -> recyclerView.smoothScrollToPosition(position));
    }
}
