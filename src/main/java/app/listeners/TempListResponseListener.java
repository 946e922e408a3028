/*
 * Parses a JSON array reply into SubwayStation records appended to the temp activity's futureList,
 * then has temp5Fragment rebuild its list, region chips and summary before loading ends. The loop
 * keeps its state in activity fields (listCount, currentJson, futureItem).
 */
package app.listeners;

import android.util.Log;

import com.cyletia.homefinder_direct.Ui.TempActivity;

import org.json.JSONArray;
import org.json.JSONException;

import app.model.SubwayStation;

public class TempListResponseListener implements com.androidnetworking.interfaces.JSONArrayRequestListener
{
  public final TempActivity activity;
  
  @Override
  public void onError(com.androidnetworking.error.ANError error)
  {
    Log.e ("Tag", "Error: " + error);
    
    // On a network error it ends loading rather than requesting the same data again.
    activity.finishLoading ();
  }
  
  @Override
  public void onResponse(JSONArray response)
  {
    try
    {
      // An empty array adds nothing but still runs the refresh steps and finishLoading.
      activity.listCount = response.length ();
      
      for (int i = 0; i < activity.listCount; i++)
      {
        activity.currentJson = response.getJSONObject (i);
        activity.futureItem = new SubwayStation (
            activity.currentJson.getInt ("id"),
            activity.currentJson.getString ("line"),
            activity.currentJson.getString ("category"),
            activity.currentJson.getString ("start"),
            activity.currentJson.getString ("end"),
            activity.currentJson.getString ("open"),
            activity.currentJson.getString ("station"),
            activity.currentJson.getString ("state"),
            activity.currentJson.getString ("city"),
            activity.currentJson.getString ("address"),
            activity.currentJson.getDouble ("lat"),
            activity.currentJson.getDouble ("lng"));
        activity.futureList.add (activity.futureItem);
      }
  
      // The refreshes run only after the whole array parsed, so the fragment reads a complete
      // futureList.
      activity.temp5Fragment.refreshSchoolList ();
      activity.temp5Fragment.populateRegionChips ();
      activity.temp5Fragment.updateSummary ();
      // Scrolls back to the top so the new content is seen from its start.
      activity.temp5Fragment.mScrollView.scrollTo (0, 0);
      
      activity.finishLoading ();
    }
    catch (JSONException e)
    {
      // On a bad key or value the stations read so far stay in futureList, and the refreshes and
      // finishLoading are skipped.
      e.printStackTrace ();
    }
  }
  
  public TempListResponseListener (TempActivity parent) { activity = parent; }
}
