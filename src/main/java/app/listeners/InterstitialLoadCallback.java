/*
 * Callback for loading the splash screen's interstitial ad. On failure it clears the stored ad and
 * moves to the main screen; on success it stores the ad, marks it loaded, attaches
 * SplashAdListener and shows it unless navigation has already happened.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.SplashActivity;

/**
 * 스크린 종료 광고 불러오기 콜백
 */
public class InterstitialLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final SplashActivity activity;
    public InterstitialLoadCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        // Navigation still goes ahead, so a failed ad never blocks the splash screen.
        activity.interstitialAd = null;
        activity.navigateToMain();
    }
    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd loaded) {
        final com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = loaded;
        activity.interstitialAd = interstitialAd;
        activity.adLoaded = true;
        interstitialAd.setFullScreenContentCallback(new SplashAdListener(this));
        // The show is skipped once isNavigated is set, so an ad that loads late does not cover the
        // next screen.
        if (!activity.isNavigated) {
            activity.interstitialAd.show(activity);
        }
    }
}
