/*
 * Builds the splash screen and idles the main looper so everything queued on it runs. It then
 * expects that, with interstitialAd left null, the screen has marked itself navigated, is
 * finishing, and has started TmpActivity.
 */
package com.cyletia.homefinder_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyletia.homefinder_direct.Ui.SplashActivity;
import com.cyletia.homefinder_direct.Ui.TmpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The interstitial reports no fill, so the splash goes straight on to the home screen. */
    @Test
    public void splashWithoutAdOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without this idle, the queued steps that decide navigation would not yet have run.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(splash.interstitialAd);
        assertTrue(splash.isNavigated);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TmpActivity.class.getName(), next.getComponent().getClassName());
    }
}
