/*
 * Gives the ads SDK one shared completion callback to invoke after MobileAds initialization. The
 * callback ignores the InitializationStatus it receives, so adapter states are never read.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared listener for ad initialization completion; the app needs nothing done when the ads SDK
 * is ready.
 */
public final class AdsInitializationListener implements OnInitializationCompleteListener {

    // Singleton
    public static final AdsInitializationListener instance = new AdsInitializationListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
