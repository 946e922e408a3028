/*
 * Handles a report request's JSON array. The first element is stored on the activity and bound to
 * the report fragment's summary. onReportLoaded then runs whether or not parsing succeeded, but it
 * is not reached from onError.
 */
package app.listeners;

import android.util.Log;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportResponseListener3 implements com.androidnetworking.interfaces.JSONArrayRequestListener {
    public final ReportActivity activity;

    public ReportResponseListener3(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        Log.e("Tag", "Error: " + error);
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        try {
            // On an empty array, get(0) throws JSONException, which leads to binding null below.
            activity.itemJson = (JSONObject) jsonArray.get(0);
            activity.reportFragment.bindSummary(activity.itemJson);
        } catch (JSONException e) {
            activity.reportFragment.bindSummary(null);
            e.printStackTrace();
        } finally {
            // The finally block runs onReportLoaded after either the success binding or the null
            // binding.
            ReportActivity.onReportLoaded(activity);
        }
    }
}
