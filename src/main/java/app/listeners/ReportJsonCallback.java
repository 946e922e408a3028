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
        if (response.length() == 0)
            activity.showToast(activity.getString(R.string.toast_not_available_report));

        try {
            activity.reportJson = (JSONObject) response.get(0);
            activity.listInfo = new Listing2(
                    activity.reportJson.getString("state"),
                    activity.reportJson.getString("city"),
                    activity.reportJson.getString("street"),
                    activity.reportJson.getString("address"),
                    activity.reportJson.getString("name"),
                    activity.reportJson.getString("code"),
                    activity.reportJson.getString("category"),
                    activity.reportJson.getInt("household"),
                    activity.reportJson.getInt("parkingLot"),
                    activity.reportJson.getDouble("ratio1"),
                    activity.reportJson.getDouble("ratio2"),
                    activity.reportJson.getInt("count"),
                    activity.reportJson.getInt("price"),
                    activity.reportJson.getString("year"),
                    activity.reportJson.getDouble("min_area"),
                    activity.reportJson.getDouble("max_area"),
                    activity.reportJson.getInt("min_price"),
                    activity.reportJson.getInt("max_price"),
                    activity.reportJson.getString("imagePath"),
                    activity.reportJson.getDouble("lat"),
                    activity.reportJson.getDouble("lng"),
                    activity.reportJson.getInt("agent")
            );

            if (app.util.StringUtils.q(activity)) {
                Intent intent = new Intent(activity, ReportActivity.class);
                intent.putExtra("extra_period_info", activity.periodInfo);
                intent.putExtra("extra_list_info", activity.listInfo);
                activity.startActivity(intent);
            } else {
                activity.showMessage("인터넷 연결 상태를 확인하세요.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ReportJsonCallback(ReportActivity activity) {
        this.activity = activity;
    }

}
