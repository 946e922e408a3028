/*
 * Handles the JSON array reply for a detail request. It builds a Listing2 from the first object,
 * keeps both the raw object and the listing on the detail activity, and opens the detail view with
 * it. The loading indicator is hidden on every path: success, a parse failure, or a network error.
 */
package app.listeners;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.DetailActivity;

import app.model.Listing2;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailResponseCallback implements JSONArrayRequestListener {
    public final DetailActivity activity;

    public DetailResponseCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        // An empty reply shows a "not available" toast, and processing then goes on into the try
        // block.
        if (response.length() == 0) {
            activity.showLongToast(activity.getString(R.string.toast_not_available_report));
        }
        try {
            try {
                // The raw object is stored on the activity before parsing, so it is already set
                // even if a later field read fails.
                activity.repoJson = (JSONObject) response.get(0);
                // Every field is read with a strict getter, so one missing or mistyped key throws
                // JSONException. In that case nothing is opened and pendingInfo keeps its previous
                // value.
                activity.pendingInfo = new Listing2(
                        activity.repoJson.getString("state"),
                        activity.repoJson.getString("city"),
                        activity.repoJson.getString("street"),
                        activity.repoJson.getString("address"),
                        activity.repoJson.getString("name"),
                        activity.repoJson.getString("code"),
                        activity.repoJson.getString("category"),
                        activity.repoJson.getInt("household"),
                        activity.repoJson.getInt("parkingLot"),
                        activity.repoJson.getDouble("ratio1"),
                        activity.repoJson.getDouble("ratio2"),
                        activity.repoJson.getInt("count"),
                        activity.repoJson.getInt("price"),
                        activity.repoJson.getString("year"),
                        activity.repoJson.getDouble("min_area"),
                        activity.repoJson.getDouble("max_area"),
                        activity.repoJson.getInt("min_price"),
                        activity.repoJson.getInt("max_price"),
                        activity.repoJson.getString("imagePath"),
                        activity.repoJson.getDouble("lat"),
                        activity.repoJson.getDouble("lng"),
                        activity.repoJson.getInt("agent")
                );
                activity.openDetail(activity.pendingInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
            // This sits in finally, so the indicator clears even when parsing throws.
            activity.setLoadingVisible(false);
        }
    }

    @Override
    public void onError(ANError error) {
        // A failed request only hides the indicator, with no message to the user.
        activity.setLoadingVisible(false);
    }
}
