/*
 * Saves the seekbar's chosen range as the map's auction price filter, relabels the price chip to
 * match, and reloads the list.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class PriceFilterClickListener implements DialogInterface.OnClickListener
{
  public final MapActivity activity;
  public final CrystalRangeSeekbar seekbar;

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    MapActivity a = activity;
    SharedPreferences.Editor prefsEdit = a.prefs.edit ();
    
    // Selected values are truncated to int before storing.
    prefsEdit.putInt ("pref_price_1_min_map", seekbar.getSelectedMinValue ().intValue ());
    prefsEdit.putInt ("pref_price_1_max_map", seekbar.getSelectedMaxValue ().intValue ());
    prefsEdit.apply ();
  
    // apply() updates the in-memory preferences at once, so these reads see the new values. 0 and
    // 30 count as no bound: 0–30 gives the default chip text, 0–12 the max with its suffix, 5–30
    // the min with its suffix, and 5–12 the text 5~12 plus the unit.
    if (a.prefs.getInt ("pref_price_1_min_map", 0) == 0
        && a.prefs.getInt ("pref_price_1_max_map", 30) == 30)
      a.chipAuctionPrice1.setText (a.getString (R.string.chip_sort10));
    else if (a.prefs.getInt ("pref_price_1_min_map", 0) == 0)
      a.chipAuctionPrice1.setText (
          a.prefs.getInt ("pref_price_1_max_map", 30) + "\uc5b5 \uc774\ud558");
    else if (a.prefs.getInt ("pref_price_1_max_map", 30) == 30)
      a.chipAuctionPrice1.setText (
          a.prefs.getInt ("pref_price_1_min_map", 0) + "\uc5b5 \uc774\uc0c1");
    else
      a.chipAuctionPrice1.setText (
          a.prefs.getInt ("pref_price_1_min_map", 0) + "~" +
              a.prefs.getInt ("pref_price_1_max_map", 30) + "\uc5b5");
    
    a.refreshList ();
  }
  
  public PriceFilterClickListener (MapActivity parent, CrystalRangeSeekbar range)
  {
    activity = parent;
    seekbar = range;
  }
}
