/*
 * Reads the "time" string of each object in a JSON array response into TmpActivity's periodInfo
 * list and records the count in itemCount; errors are only logged.
 */
package app.listeners;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.cyletia.homefinder_direct.Ui.TmpActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class TmpLoadCallback implements JSONArrayRequestListener {
    public final TmpActivity activity;

    public TmpLoadCallback(TmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            activity.itemCount = response.length();
            for (int i = 0; i < activity.itemCount; i++) {
                activity.contractJson = response.getJSONObject(i);
                // add(i, …) inserts at index i, so the new times keep response order and are
                // placed ahead of any entries already in the list.
                activity.periodInfo.add(i, activity.contractJson.getString("time"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ANError error) {
        Log.e("Tag", "Error: " + error);
    }
}
