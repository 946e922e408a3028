/*
 * Dialog button listener that opens a listing's heatingType value as a web address, falling back
 * to a short toast when starting the view intent fails.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.TmpActivity;

import app.model.Listing;

public final class TmpUrlClickListener implements DialogInterface.OnClickListener
{
  public final TmpActivity activity;
  public final Listing item;

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    TmpActivity a = activity;
    Listing listing = item;
    // The value comes from the listing given at construction, not from any current selection of
    // the activity.
    String url = listing.heatingType;
    
    try
    {
      Intent browser = new Intent (Intent.ACTION_VIEW, Uri.parse (url));
      a.startActivity (browser);
    }
    catch (Exception ex)
    {
      a.showShortToast (a.getString (R.string.toast_not_available_url));
      ex.printStackTrace ();
    }
  }
  
  public TmpUrlClickListener (TmpActivity parent, Listing auction)
  {
    activity = parent;
    item = auction;
  }
}
