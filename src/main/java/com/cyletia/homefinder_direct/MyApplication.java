package com.cyletia.homefinder_direct;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import app.ui.StubListener;

/**
 * The app's Application: starts the ads SDK once, with the shared completion listener.
 */
public class MyApplication extends Application {
    // Read by StubListener when the ads SDK reports that it is ready.
    public static int state;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, StubListener.instance);
    }
}
