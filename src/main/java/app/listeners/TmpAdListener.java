package app.listeners;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

/**
 * Ad callbacks for TmpActivity's interstitial.
 */
public class TmpAdListener extends d.h.b.b.a.j_2 {
    public final TmpActivity.AdLoadCallback parent;

    public TmpAdListener(TmpActivity.AdLoadCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void a() {
        // Both a() and b() start loading the next interstitial.
        parent.activity.loadInterstitialAd();
    }

    @Override
    public void b(d.h.b.b.a.a_2 adError) {
        parent.activity.loadInterstitialAd();
    }

    @Override
    public void c() {
        // Clears the ad reference so a used ad is not shown again.
        parent.activity.interstitialAd = null;
    }
}
