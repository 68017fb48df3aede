package com.calrelio.circlepictureborderframepropic;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Ad_class {

    /**
     * Asks the banner view of a screen for an ad.
     */
    public static void Show_banner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
