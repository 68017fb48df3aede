// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: called members
// only. There is no ad server, so every ad load reports a failure and nothing is shown.
package com.google.android.gms.ads;

public class RequestConfiguration {

    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
