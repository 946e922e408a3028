/*
 * Dialog button listener that opens a listing's heatingType value as a web address in a browser.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.model.Listing;

public final class MapOpenUrlClickListener implements DialogInterface.OnClickListener
{
  public final MapActivity activity;
  public final Listing item;

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    MapActivity a = activity;
    Listing listing = item;
    String url = listing.heatingType;
    
    try
    {
      Intent browser = new Intent (Intent.ACTION_VIEW, Uri.parse (url));
      a.startActivity (browser);
    }
    catch (Exception ex)
    {
      // Any failure, such as no app able to handle the view intent or a null or malformed address,
      // ends in a short toast instead of a crash.
      a.showShortToast (a.getString (R.string.toast_not_available_url));
      ex.printStackTrace ();
    }
  }
  
  public MapOpenUrlClickListener (MapActivity parent, Listing auction)
  {
    activity = parent;
    item = auction;
  }
}
