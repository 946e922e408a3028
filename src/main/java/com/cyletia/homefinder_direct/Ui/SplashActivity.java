/*
 * Shows a looping Lottie animation while an interstitial ad loads, and schedules a
 * SplashRetryRunnable for 4.5 seconds later. navigateToMain opens TmpActivity and finishes the
 * splash, and isNavigated lets only its first call act.
 */
package com.cyletia.homefinder_direct.Ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.cyletia.homefinder_direct.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.listeners.InterstitialLoadCallback;
import app.listeners.SplashRetryRunnable;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends Activity {
    public InterstitialAd interstitialAd;
    public LottieAnimationView lottieView;
    public boolean adLoaded;
    public boolean isNavigated;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        lottieView = findViewById(R.id.av_lottie);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.grayDark));
        lottieView.setAnimation("lego_loader.json");
        lottieView.setVisibility(View.VISIBLE);
        lottieView.playAnimation();
        // A repeat count of -1 makes the animation loop until navigateToMain cancels it.
        lottieView.setRepeatCount(-1);

        new Handler(getMainLooper()).postDelayed(new SplashRetryRunnable(this),
                4500L
        );

        AdRequest adRequest = new AdRequest.Builder().build();
        // The load result is passed to InterstitialLoadCallback, built with this activity.
        InterstitialAd.load(
                this,
                getString(R.string.interstitial_id),
                adRequest,
                new InterstitialLoadCallback(SplashActivity.this));

    }

    public final void navigateToMain() {
        // The flag is set before the finishing check, so any later call returns at once even if
        // this one started nothing.
        if (isNavigated) {
            return;
        }
        isNavigated = true;
        // Skips starting TmpActivity when the splash is already finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            Intent mainIntent = new Intent(SplashActivity.this, TmpActivity.class);
            lottieView.cancelAnimation();
            startActivity(mainIntent);
            finish();
        }
    }
}
