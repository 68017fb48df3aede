package com.calrelio.circlepictureborderframepropic.tabdata

import com.google.android.material.tabs.TabLayout

object AddTabData {

    /**
     * One tab per category, titled with its name.
     */
    fun loadTabs(tabLayout: TabLayout, categories: List<Category>) {
        for (category in categories) {
            tabLayout.addTab(tabLayout.newTab().setText(category.categoryName))
        }
    }
}
