// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: called members
// only. There is no ad server, so every ad load reports a failure and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * A banner's place in a layout; it stays empty, as no ad ever loads.
 */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * With no ad server to ask, the load fails at once and the banner stays empty.
     */
    public void loadAd(AdRequest adRequest) {
        Log.w("Ads", "No ad server: no banner for " + adUnitId);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        removeAllViews();
    }
}
