/*
 * Reads the time string of each object in a JSON array response into the temp activity's
 * periodList, then asks the activity to load its list.
 */
package app.listeners;

import android.util.Log;

import com.cyletia.homefinder_direct.Ui.TempActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class TimeResponseHandler implements com.androidnetworking.interfaces.JSONArrayRequestListener {

    public final TempActivity activity;

    public TimeResponseHandler(TempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        // Errors are only logged; loadList is not called in this case.
        Log.d("Tag", "Error: " + error);
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        try {
            activity.listCount = jsonArray.length();
            for (int i = 0; i < activity.listCount; i ++) {
                activity.currentJson = jsonArray.getJSONObject(i);
                // Inserting at index i keeps the response order and places new entries ahead of
                // any already in the list.
                activity.periodList.add(i,activity.currentJson.getString("time"));
            }
            // loadList runs only after every element has parsed; a JSONException skips it.
            activity.loadList();
        } catch (JSONException t) {
            t.printStackTrace();
        }
    }
}
