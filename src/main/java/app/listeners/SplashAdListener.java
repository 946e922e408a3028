package app.listeners;

import ads.callback.AdCallback;
import ads.callback.LoadError;

/**
 * Routes ad outcomes to navigation, so that a failure or a close both go on to the main screen.
 */
public class SplashAdListener extends AdCallback {
    public final InterstitialLoadCallback owner;

    public SplashAdListener(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailedToLoad(LoadError error) {
        owner.activity.navigateToMain();
    }

    @Override
    public void onDismissed() {
        // Dismissal only drops the ad reference and does not navigate; navigation happens on close
        // or failure.
        owner.activity.interstitialAd = null;
    }

    @Override
    public void onClosed() {
        owner.activity.navigateToMain();
    }
}
