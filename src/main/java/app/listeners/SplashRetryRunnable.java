package app.listeners;

import com.cyletia.homefinder_direct.Ui.SplashActivity;

/**
 * Goes to the main screen unless an interstitial has loaded, in which case it stops the animation.
 */
public final class SplashRetryRunnable implements Runnable
{
  public final SplashActivity activity;
  
  @Override
  public final void run()
  {
    SplashActivity a = activity;
    
    if (!a.adLoaded)
      a.navigateToMain ();
    else
      a.lottieView.cancelAnimation ();
  }
  
  public SplashRetryRunnable (SplashActivity parent) { activity = parent; }
}
