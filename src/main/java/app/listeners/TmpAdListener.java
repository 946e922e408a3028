/*
 * Follows the life of a full-screen ad for the activity that owns parent. The stored ad is cleared
 * once it appears, and a new one is requested when it is dismissed or fails to show.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

public class TmpAdListener extends com.google.android.gms.ads.FullScreenContentCallback {
    public final TmpActivity.AdLoadCallback parent;

    public TmpAdListener(TmpActivity.AdLoadCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Both callbacks start loading the next interstitial.
        parent.activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        parent.activity.loadInterstitialAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the reference once the ad is on screen leaves the activity holding no loaded ad
        // until the next load finishes.
        parent.activity.interstitialAd = null;
    }
}
