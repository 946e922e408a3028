package app.listeners;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.MapActivity;

/**
 * The bottom bar's listener: each tab shows its own chip row and loads its items (0 houses and 1
 * auctions of the map area, 2 the saved houses).
 */
public final class MapActivityHolder implements me.ibrahimsn.lib.OnItemSelectedListener
{
  public final MapActivity activity;
  
  public MapActivityHolder (MapActivity parent) { activity = parent; }

  @Override
  public boolean onItemSelect (int pos)
  {
    activity.chipScroll1.setVisibility (pos == 0 ? View.VISIBLE : View.GONE);
    activity.chipScroll2.setVisibility (pos == 1 ? View.VISIBLE : View.GONE);
    activity.chipScroll3.setVisibility (pos == 2 ? View.VISIBLE : View.GONE);
    // The tab left may still wait for its answer: this tab loads anyway, and the left tab's
    // cards and markers go until this tab's list is in, so that no tap reads the other list.
    activity.isLoading = false;
    activity.itemRecyclerView.setVisibility (View.INVISIBLE);
    if (activity.googleMap != null) activity.googleMap.clear ();
    if (pos == 2 && activity.chipGroup.getCheckedChipId () != View.NO_ID) {
      activity.fetchListItems ();
    } else if (pos == 2) {
      activity.refreshList (); // checks the first chip, which loads its list
    } else if (activity.googleMap != null) {
      activity.onCameraIdle ();
    }
    return true;
  }
}
