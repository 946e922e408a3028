/*
 * Turns a JSON array reply into Listing2 records appended to the fragment's favListings, then asks
 * the fragment to show them. The loop keeps its state in fields on the fragment itself
 * (pendingCount, jsonData, selectedListing), not in locals. On a request error it only logs and
 * does not call showFavorites.
 */
package app.listeners;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Listing2;

public class FetchListResponseListener implements com.androidnetworking.interfaces.JSONArrayRequestListener
{
  public final HomeListFragment activity;
  
  @Override
  public void onError(com.androidnetworking.error.ANError error)
  {
    Log.e ("Tag", "Error: " + error);
  }
  
  @Override
  public void onResponse(JSONArray response)
  {
    try
    {
      // The array length is kept on the fragment as the loop bound; an empty array adds nothing
      // and goes straight to showFavorites.
      activity.pendingCount = response.length ();
      
      for (int i = 0; i < activity.pendingCount; i++)
      {
        activity.jsonData = (JSONObject) response.get (i);
        activity.selectedListing = new Listing2 (
            activity.jsonData.getString ("state"),
            activity.jsonData.getString ("city"),
            activity.jsonData.getString ("street"),
            activity.jsonData.getString ("address"),
            activity.jsonData.getString ("name"),
            activity.jsonData.getString ("code"),
            activity.jsonData.getString ("category"),
            activity.jsonData.getInt ("household"),
            activity.jsonData.getInt ("parkingLot"),
            activity.jsonData.getDouble ("ratio1"),
            activity.jsonData.getDouble ("ratio2"),
            activity.jsonData.getInt ("count"),
            activity.jsonData.getInt ("price"),
            activity.jsonData.getString ("year"),
            activity.jsonData.getDouble ("min_area"),
            activity.jsonData.getDouble ("max_area"),
            activity.jsonData.getInt ("min_price"),
            activity.jsonData.getInt ("max_price"),
            activity.jsonData.getString ("imagePath"),
            activity.jsonData.getDouble ("lat"),
            activity.jsonData.getDouble ("lng"),
            activity.jsonData.getInt ("agent"));
        activity.favListings.add (activity.selectedListing);
      }
    }
    catch (JSONException e)
    {
      // A missing key or wrong-typed value stops the loop; records already added stay in
      // favListings.
      e.printStackTrace ();
    }
    finally
    {
      // Runs whether parsing finished or failed, so the fragment redraws with whatever records it
      // has.
      activity.showFavorites ();
    }
  }
  
  public FetchListResponseListener (HomeListFragment parent)
  {
    activity = parent;
  }
}
