/*
 * Pairs a title with a list of ChildItem entries, set at construction and replaceable through
 * setters.
 */
package com.calrelio.circlepictureborderframepropic.data;

import java.util.List;

public class ParentItem {
    private String ParentItemTitle;
    private List<ChildItem> ChildItemList;

    // Constructor
    public ParentItem(String ParentItemTitle, List<ChildItem> ChildItemList)
    {
        this.ParentItemTitle = ParentItemTitle;
        // Stores the caller's list reference, so later changes to that list show here.
        this.ChildItemList = ChildItemList;
    }

    // Getters
    public String getParentItemTitle()
    {
        return ParentItemTitle;
    }

    public List<ChildItem> getChildItemList()
    {
        // Returns the stored reference itself, so callers can modify the held list.
        return ChildItemList;
    }

    // Setters

    public void setParentItemTitle(String ParentItemTitle)
    {
        this.ParentItemTitle = ParentItemTitle;
    }

    public void setChildItemList(List<ChildItem> ChildItemList)
    {
        this.ChildItemList = ChildItemList;
    }
}
