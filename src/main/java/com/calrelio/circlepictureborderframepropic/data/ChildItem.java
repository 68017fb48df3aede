/*
 * Plain data holder for one child entry; only Preview and Category_ID also get accessors.
 */
package com.calrelio.circlepictureborderframepropic.data;

public class ChildItem {

    public String cat_name,cat_id;
    public int Category_ID;
    public String Preview;
    public int position;
    public int type;

    /**
     * Boxed, so it defaults to null rather than false.
     */
    public Boolean isPro;


    public String getPreview() {
        return Preview;
    }

    public void setPreview(String preview) {
        Preview = preview;
    }

    public int getCategory_ID() {
        return Category_ID;
    }

    public void setCategory_ID(int category_ID) {
        Category_ID = category_ID;
    }

}
