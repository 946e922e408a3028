/*
 * Turns the first object of a JSON array response into a Listing2, stores the raw object on
 * TmpActivity as contractJson and opens the listing with openDetail. The loading dialog from
 * setLoadingVisible is hidden on every path: after success, after a parse failure and on a request
 * error.
 */
package app.listeners;

import app.model.Listing2;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.TmpActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TmpHouseCallback implements JSONArrayRequestListener {
    public final TmpActivity activity;

    public TmpHouseCallback(TmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        // An empty response shows a toast; then get(0) throws JSONException inside the try, so
        // openDetail is skipped while finally still hides the loading dialog.
        if (response.length() == 0) {
            activity.showLongToast(activity.getString(R.string.toast_not_available_report));
        }
        try {
            // Later objects in the array are not read.
            activity.contractJson = (JSONObject) response.get(0);
            // Each key must be present and convertible, for example household as an int; a single
            // missing key aborts before openDetail.
            Listing2 newHouse = new Listing2(activity.contractJson.getString("state"), activity.contractJson.getString("city"),
                    activity.contractJson.getString("street"), activity.contractJson.getString("address"),
                    activity.contractJson.getString("name"), activity.contractJson.getString("code"),
                    activity.contractJson.getString("category"), activity.contractJson.getInt("household"),
                    activity.contractJson.getInt("parkingLot"), activity.contractJson.getDouble("ratio1"),
                    activity.contractJson.getDouble("ratio2"), activity.contractJson.getInt("count"),
                    activity.contractJson.getInt("price"), activity.contractJson.getString("year"),
                    activity.contractJson.getDouble("min_area"), activity.contractJson.getDouble("max_area"),
                    activity.contractJson.getInt("min_price"), activity.contractJson.getInt("max_price"),
                    activity.contractJson.getString("imagePath"), activity.contractJson.getDouble("lat"),
                    activity.contractJson.getDouble("lng"), activity.contractJson.getInt("agent"));

            activity.openDetail(newHouse);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This sits in finally so the indicator is removed even when parsing throws.
            activity.setLoadingVisible(false);
        }
    }

    @Override
    public void onError(ANError error) {
        // An error only hides the indicator; no message is shown.
        activity.setLoadingVisible(false);
    }
}
