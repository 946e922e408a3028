/*
 * Fills the detail activity's period list from each element's time field, then builds the header,
 * period labels, lists and chart in that order.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class DetailTimeLoadCallback implements com.androidnetworking.interfaces.JSONArrayRequestListener {
    public final DetailActivity activity;
    public DetailTimeLoadCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            activity.spareCount = response.length();
            for(int i = 0; i < activity.spareCount; i += 1) {
                activity.repoJson = response.getJSONObject(i);
                // add(i, …) inserts at index i, so if the list already holds entries, the earlier
                // ones shift right.
                activity.periodList.add(i, activity.repoJson.getString("time"));

            }
            activity.bindHeader();
            activity.buildPeriodLabels();
            activity.setupRecyclerViews();
            activity.setupChart();
        }
        catch(final JSONException ex) {
            // After a parse failure, none of the four setup calls run.
            ex.printStackTrace();
        }
    }
}
