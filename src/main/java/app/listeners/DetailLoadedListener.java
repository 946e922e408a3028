package app.listeners;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

/**
 * On success, starts location updates if the client isn't already active, showing the loading
 * indicator first.
 */
public final class DetailLoadedListener implements com.google.android.gms.tasks.OnSuccessListener
{
  public final DetailActivity activity;

  @Override
  public final void onSuccess(Object result)
  {
    DetailActivity a = activity;

    if (!a.locationClient.e ())
    {
      a.setLoadingVisible (true);
      a.locationClient.d ();
    }
  }
  
  public DetailLoadedListener (DetailActivity parent) { activity = parent; }
}
