/* Stand-in for Google Mobile Ads (play-services-ads), which this build does not ship: no ad is ever served. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Height is fixed at 50, unlike the real adaptive size.
        return new AdSize(width, 50);
    }
}
