/*
 * Handles the JSON array reply for a map marker request. It parses the first object into a
 * Listing2 and opens the house detail with it. On success, on a parse failure and on a network
 * error alike, it hides the loading indicator and clears the activity's isLoading flag.
 */
package app.listeners;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.model.Listing2;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapResponseCallback implements JSONArrayRequestListener {
    public final MapActivity activity;

    public MapResponseCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        // An empty reply only adds a toast, and the code still goes on into the parse below.
        if (response.length() == 0) {
            activity.showLongToast(activity.getString(R.string.toast_not_available_report));
        }
        try {
            // The raw first object is kept on the activity as currentJson before any field is
            // read.
            activity.currentJson = (JSONObject) response.get(0);
            // Strict getters make a missing key throw JSONException, which skips openHouseDetail.
            Listing2 house = new Listing2(
                    activity.currentJson.getString("state"),
                    activity.currentJson.getString("city"),
                    activity.currentJson.getString("street"),
                    activity.currentJson.getString("address"),
                    activity.currentJson.getString("name"),
                    activity.currentJson.getString("code"),
                    activity.currentJson.getString("category"),
                    activity.currentJson.getInt("household"),
                    activity.currentJson.getInt("parkingLot"),
                    activity.currentJson.getDouble("ratio1"),
                    activity.currentJson.getDouble("ratio2"),
                    activity.currentJson.getInt("count"),
                    activity.currentJson.getInt("price"),
                    activity.currentJson.getString("year"),
                    activity.currentJson.getDouble("min_area"),
                    activity.currentJson.getDouble("max_area"),
                    activity.currentJson.getInt("min_price"),
                    activity.currentJson.getInt("max_price"),
                    activity.currentJson.getString("imagePath"),
                    activity.currentJson.getDouble("lat"),
                    activity.currentJson.getDouble("lng"),
                    activity.currentJson.getInt("agent")
            );
            activity.openHouseDetail(house);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            activity.setLoadingVisible(false);
            // The flag is reset in finally and in onError, so it never stays set after a reply
            // arrives.
            activity.isLoading = false;
        }
    }

    @Override
    public void onError(ANError error) {
        activity.setLoadingVisible(false);
        activity.isLoading = false;
    }
}
