/*
 * Reacts to full-screen interstitial ad events for the activity held by the load callback. The app
 * moves on to the main screen when the ad is dismissed or fails to show.
 */
package app.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

public class SplashAdListener extends FullScreenContentCallback {
    public final InterstitialLoadCallback owner;

    public SplashAdListener(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Navigation also happens on failure, so a broken ad does not leave the user stuck.
        owner.activity.navigateToMain();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The activity's ad reference is cleared once the ad is on screen, because an interstitial
        // ad object can only be shown once.
        owner.activity.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.navigateToMain();
    }
}
