/*
 * Dialog button listener that opens the heatingType value of the main activity's selected auction
 * in a browser, showing a short toast if that fails.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MainActivity;

public final class OpenUrlClickListener2 implements DialogInterface.OnClickListener
{
  public final MainActivity activity;

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    MainActivity a = activity;
    // The auction is read when the button is pressed, not when the listener is built, so
    // selectedAuction must be set before the tap.
    String url = a.selectedAuction.heatingType;
    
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
  
  public OpenUrlClickListener2 (MainActivity parent) { activity = parent; }
}
