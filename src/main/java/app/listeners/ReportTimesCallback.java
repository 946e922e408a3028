/*
 * Handles the JSON array of report periods. Each element's time string is added to the host
 * ReportActivity's periods list, then the owning ReportFragment builds its header, filters, lists
 * and chart.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.StringUtils;

public class ReportTimesCallback implements com.androidnetworking.interfaces.JSONArrayRequestListener {
    public final ReportFragment owner;

    @Override
    public void onResponse(JSONArray response) {
        try {
            // The count is stored in the fragment's pendingSelection field, which the loop then
            // uses as its bound.
            owner.pendingSelection = response.length();
            int i = 0;
            while (i < owner.pendingSelection) {
                owner.reportJson = response.getJSONObject(i);
                ((ReportActivity)owner.hostContext).periods.add(i, owner.reportJson.getString("time"));
                i+=1;
            }
            // These four calls run only after every period is added. A JSONException from any
            // element skips all of them.
            owner.bindHeader();
            owner.setupFilters();
            owner.setupRecyclerViews();
            owner.configureChart();
        } catch (JSONException joe) {
            joe.printStackTrace();
        }
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
    }

    public ReportTimesCallback(ReportFragment fragment) {
        this.owner = fragment;
    }


}
