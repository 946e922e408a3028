package app.listeners;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

/**
 * On success, connects the location client if it isn't already connected, showing the loading
 * indicator first.
 */
public final class DetailLoadedListener implements com.google.android.gms.tasks.OnSuccessListener
{
  public final DetailActivity activity;

  @Override
  public final void onSuccess(Object result)
  {
    DetailActivity a = activity;

    if (!a.locationClient.isConnected ())
    {
      a.setLoadingVisible (true);
      a.locationClient.connect ();
    }
  }
  
  public DetailLoadedListener (DetailActivity parent) { activity = parent; }
}
