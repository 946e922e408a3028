/*
 * Stores a picked sort option and reapplies the auction list's filters.
 */
package app.listeners;

import android.content.DialogInterface;

public final class SortOrderClickListener implements DialogInterface.OnClickListener
{
  public final AuctionListFragment activity;

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    AuctionListFragment a = activity;
    // which is the chosen row's index, so the order of the dialog's items defines the saved
    // values.
    a.prefs.edit ().putInt ("pref_sort_auction_list", which).apply ();
    a.applyFilters ();
  }
  
  public SortOrderClickListener (AuctionListFragment parent) { activity = parent; }
}
