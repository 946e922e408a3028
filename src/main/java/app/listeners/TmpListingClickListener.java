/*
 * Click listener bound to one Listing2 record that hands it to the activity's openDetail when its
 * view is tapped; one listener is made per record.
 */
package app.listeners;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

import app.model.Listing2;

public final class TmpListingClickListener implements View.OnClickListener
{
  public final TmpActivity activity;
  public final Listing2 listing;
  
  @Override
  public final void onClick(View v)
  {
    activity.openDetail (listing);
  }
  
  public TmpListingClickListener (TmpActivity parent, Listing2 record)
  {
    activity = parent;
    listing = record;
  }
}
