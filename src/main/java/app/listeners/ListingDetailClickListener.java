/*
 * Opens the detail screen for one search result, passing the listing and the search activity's
 * period info as extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.cyletia.homefinder_direct.Ui.DetailActivity;
import com.cyletia.homefinder_direct.Ui.SearchActivity;

import app.model.Listing2;

public final class ListingDetailClickListener implements View.OnClickListener
{
  public final SearchActivity activity;
  public final Listing2 listing;
  
  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent (activity, DetailActivity.class);
    // periodInfo is read at click time, so a change made after this listener was built is still
    // passed on.
    intent.putExtra ("extra_list_info", listing)
        .putExtra ("extra_period_info", activity.periodInfo);
    activity.startActivity (intent);
  }
  
  public ListingDetailClickListener (SearchActivity parent, Listing2 record)
  {
    activity = parent;
    listing = record;
  }
}
