package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.cyletia.homefinder_direct.MyApplication;

/**
 * Shared listener for ad initialization completion; the callback only reads MyApplication.state.
 */
public final class StubListener implements OnInitializationCompleteListener {

    // Singleton
    public static final StubListener instance = new StubListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        int code = MyApplication.state;
    }
}
