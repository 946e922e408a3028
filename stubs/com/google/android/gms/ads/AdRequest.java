/* Stand-in for Google Mobile Ads (play-services-ads), which this build does not ship: no ad is ever served. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
