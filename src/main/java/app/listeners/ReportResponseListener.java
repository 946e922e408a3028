/*
 * Builds the temp activity's reportListInfo from the first object of a JSON array reply and then
 * opens the report. Network errors are ignored, leaving the screen as it was.
 */
package app.listeners;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.TempActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Listing2;

public class ReportResponseListener implements com.androidnetworking.interfaces.JSONArrayRequestListener
{
  public final TempActivity activity;
  
  @Override
  public void onError(com.androidnetworking.error.ANError error) { }
  
  @Override
  public void onResponse(JSONArray response)
  {
    // An empty array shows a toast; the get(0) below then throws JSONException, which the catch
    // prints, so no report opens.
    if (response.length () == 0)
      activity.showLongToast (activity.getString (R.string.toast_not_available_report));
    
    try
    {
      // Only the first element is read; any further objects are ignored.
      activity.currentJson = (JSONObject) response.get (0);
      activity.reportListInfo = new Listing2 (activity.currentJson.getString ("state"),
          activity.currentJson.getString ("city"),
              activity.currentJson.getString ("street"),
              activity.currentJson.getString ("address"),
              activity.currentJson.getString ("name"),
              activity.currentJson.getString ("code"),
              activity.currentJson.getString ("category"),
              activity.currentJson.getInt ("household"),
              activity.currentJson.getInt ("parkingLot"),
              activity.currentJson.getDouble ("ratio1"),
              activity.currentJson.getDouble ("ratio2"),
              activity.currentJson.getInt ("count"),
              activity.currentJson.getInt ("price"),
              activity.currentJson.getString ("year"),
              activity.currentJson.getDouble ("min_area"),
              activity.currentJson.getDouble ("max_area"),
              activity.currentJson.getInt ("min_price"),
              activity.currentJson.getInt ("max_price"),
              activity.currentJson.getString ("imagePath"),
              activity.currentJson.getDouble ("lat"),
              activity.currentJson.getDouble ("lng"),
              activity.currentJson.getInt ("agent"));
      
      // Reached only when every key parsed, so openReport is skipped if any field is missing or
      // has the wrong type.
      activity.openReport ();
    }
    catch (JSONException e)
    {
      // Parse failures only print a trace; the user gets no message beyond the empty-array toast.
      e.printStackTrace ();
    }
  }
  
  public ReportResponseListener (TempActivity parent) { activity = parent; }
}
