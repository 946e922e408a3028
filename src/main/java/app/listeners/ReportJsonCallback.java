/*
 * Handles the report lookup's JSON array reply. The first object is stored as itemJson and turned
 * into a new Listing2 in listInfo. When the device is online, a ReportActivity is then started
 * with the periods and that listing as extras. onError is empty, so a failed request changes
 * nothing.
 */
package app.listeners;

import android.content.Intent;

import app.model.Listing2;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.ReportActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportJsonCallback implements com.androidnetworking.interfaces.JSONArrayRequestListener {

    public final ReportActivity activity;

    @Override
    public void onError(com.androidnetworking.error.ANError error) {}

    @Override
    public void onResponse(JSONArray response) {
        // An empty array shows the toast but still reaches get(0), which throws JSONException; the
        // catch ends the call, so no activity starts.
        if (response.length() == 0)
            activity.showShortToast(activity.getString(R.string.toast_not_available_report));

        try {
            activity.itemJson = (JSONObject) response.get(0);
            // Values are passed by position, so their order must match Listing2's constructor.
            // Each getter throws JSONException for a missing key or a wrongly typed value, which
            // also skips the navigation.
            activity.listInfo = new Listing2(
                    activity.itemJson.getString("state"),
                    activity.itemJson.getString("city"),
                    activity.itemJson.getString("street"),
                    activity.itemJson.getString("address"),
                    activity.itemJson.getString("name"),
                    activity.itemJson.getString("code"),
                    activity.itemJson.getString("category"),
                    activity.itemJson.getInt("household"),
                    activity.itemJson.getInt("parkingLot"),
                    activity.itemJson.getDouble("ratio1"),
                    activity.itemJson.getDouble("ratio2"),
                    activity.itemJson.getInt("count"),
                    activity.itemJson.getInt("price"),
                    activity.itemJson.getString("year"),
                    activity.itemJson.getDouble("min_area"),
                    activity.itemJson.getDouble("max_area"),
                    activity.itemJson.getInt("min_price"),
                    activity.itemJson.getInt("max_price"),
                    activity.itemJson.getString("imagePath"),
                    activity.itemJson.getDouble("lat"),
                    activity.itemJson.getDouble("lng"),
                    activity.itemJson.getInt("agent")
            );

            // The online check comes after parsing, so itemJson and listInfo are updated even when
            // the offline toast is shown.
            if (app.util.StringUtils.isNetworkConnected(activity)) {
                Intent intent = new Intent(activity, ReportActivity.class);
                intent.putExtra("extra_period_info", activity.periods);
                intent.putExtra("extra_list_info", activity.listInfo);
                activity.startActivity(intent);
            } else {
                activity.showShortToast("인터넷 연결 상태를 확인하세요.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ReportJsonCallback(ReportActivity activity) {
        this.activity = activity;
    }

}
