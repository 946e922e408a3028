package app.listeners;

import com.cyletia.homefinder_direct.Ui.SplashActivity;

/**
 * 스크린 종료 광고 불러오기 콜백
 */
public class InterstitialLoadCallback extends d.h.b.b.a.x.b_2 {
    public final SplashActivity activity;
    public InterstitialLoadCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void a(d.h.b.b.a.k_2 error) {
        // On load failure the ad reference is cleared and the app continues to the main screen.
        activity.interstitialAd = null;
        activity.navigateToMain();
    }
    @Override
    public void b(Object loaded) {
        final d.h.b.b.a.x.a_2 interstitialAd = (d.h.b.b.a.x.a_2) loaded;
        activity.interstitialAd = interstitialAd;
        activity.unusedFlag = true;
        interstitialAd.b(new SplashAdListener(this));
        // The ad is shown only if navigation has not already happened, so a late load does not
        // appear after the splash moved on.
        if (!activity.isNavigated) {
            activity.interstitialAd.d(activity);
        }
    }
}
