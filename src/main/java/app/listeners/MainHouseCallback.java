/*
 * Handles a JSON array response for one housing complex. The first object is kept on MainActivity
 * as locationJson, turned into a Listing2 and passed to openReport. Errors from the request are
 * ignored.
 */
package app.listeners;

import app.model.Listing2;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainHouseCallback implements JSONArrayRequestListener {
    public final MainActivity activity;

    public MainHouseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        // An empty array only adds a toast. Execution still enters the try, where get(0) throws a
        // JSONException that the catch logs, so openReport is not reached.
        if (response.length() == 0) {
            activity.showLongToast(activity.getString(R.string.toast_not_available_report));
        }
        try {
            // Only index 0 is read. The object is stored on the activity before parsing, so
            // locationJson stays set even if building the Listing2 fails.
            activity.locationJson = (JSONObject) response.get(0);
            // Every listed key must exist with a convertible value; one missing key throws
            // JSONException and skips openReport.
            Listing2 newHouse = new Listing2(activity.locationJson.getString("state"), activity.locationJson.getString("city"),
                    activity.locationJson.getString("street"), activity.locationJson.getString("address"),
                    activity.locationJson.getString("name"), activity.locationJson.getString("code"),
                    activity.locationJson.getString("category"), activity.locationJson.getInt("household"),
                    activity.locationJson.getInt("parkingLot"), activity.locationJson.getDouble("ratio1"),
                    activity.locationJson.getDouble("ratio2"), activity.locationJson.getInt("count"),
                    activity.locationJson.getInt("price"), activity.locationJson.getString("year"),
                    activity.locationJson.getDouble("min_area"), activity.locationJson.getDouble("max_area"),
                    activity.locationJson.getInt("min_price"), activity.locationJson.getInt("max_price"),
                    activity.locationJson.getString("imagePath"), activity.locationJson.getDouble("lat"),
                    activity.locationJson.getDouble("lng"), activity.locationJson.getInt("agent"));

            activity.openReport(newHouse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failures stay silent, and the activity gets no callback.
     */
    @Override
    public void onError(ANError error) {
    }
}
