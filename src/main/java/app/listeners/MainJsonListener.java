/*
 * Takes the JSON array from a network request and fills the main activity's period list with the
 * "time" string of each element. Errors are only logged, which leaves the list unchanged.
 */
package app.listeners;

import android.util.Log;

import com.cyletia.homefinder_direct.Ui.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class MainJsonListener implements com.androidnetworking.interfaces.JSONArrayRequestListener {
    public final MainActivity activity;

    public MainJsonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        Log.e("Tag", "Error: " + error);
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        try {
            // itemCount is set before the loop and bounds it, so it equals the array length even
            // if parsing stops early.
            activity.itemCount = jsonArray.length();
            for (int i = 0; i < activity.itemCount; i++) {
                // locationJson is overwritten on each pass and ends up holding the last element
                // read.
                activity.locationJson = jsonArray.getJSONObject(i);
                // add(i, ...) inserts at index i and shifts any entries already in the list.
                activity.periodList.add(i, activity.locationJson.getString("time"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
