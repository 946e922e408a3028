/*
 * Runs once per process, before any activity, so the ads SDK starts a single time and reports
 * completion to the shared listener, which ignores it.
 */
package com.cyletia.homefinder_direct;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import app.ui.AdsInitializationListener;

/**
 * The app's Application: starts the ads SDK once, with the shared completion listener.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, AdsInitializationListener.instance);
    }
}
