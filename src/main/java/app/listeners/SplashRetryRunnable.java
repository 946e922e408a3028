package app.listeners;

import com.cyletia.homefinder_direct.Ui.SplashActivity;

/**
 * Goes to the main screen unless unusedFlag is set, in which case it replays the animation.
 */
public final class SplashRetryRunnable implements Runnable
{
  public final SplashActivity activity;
  
  @Override
  public final void run()
  {
    SplashActivity a = activity;
    
    if (!a.unusedFlag)
      a.navigateToMain ();
    else
      a.lottieView.cancelAnimation ();
  }
  
  public SplashRetryRunnable (SplashActivity parent) { activity = parent; }
}
