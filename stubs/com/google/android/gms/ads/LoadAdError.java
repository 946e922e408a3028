/* Stand-in for Google Mobile Ads (play-services-ads), which this build does not ship: no ad is ever served. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
