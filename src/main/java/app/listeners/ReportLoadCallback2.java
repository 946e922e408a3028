/*
 * Parses a JSON array of contract records into RentTerm objects on ReportActivity. Each one is
 * appended to contracts, and the distinct exclusive areas are collected. Whether or not parsing
 * succeeds, the areas are then sorted, the fragment's chips are populated and the view is
 * refreshed. The activity's itemJson, exclusiveArea and rentTerm fields are overwritten for each
 * item and end up holding the last one parsed.
 */
package app.listeners;

import android.util.Log;

import app.model.RentTerm;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.cyletia.homefinder_direct.Ui.ReportActivity;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class ReportLoadCallback2 implements JSONArrayRequestListener {
    public final ReportActivity activity;

    public ReportLoadCallback2(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            activity.itemCount = response.length();
            // A JSONException stops the loop, but the items added before it stay in contracts and
            // exclusiveAreas.
            for (int i = 0; i < activity.itemCount; i++) {
                activity.itemJson = response.getJSONObject(i);
                activity.exclusiveArea = activity.itemJson.getDouble("exclusive");
                activity.rentTerm = new RentTerm(activity.itemJson.getString("time"), activity.itemJson.getString("code"),
                        activity.itemJson.getString("category"), activity.exclusiveArea, activity.itemJson.getInt("price"), activity.itemJson.getInt("payment"),
                        activity.itemJson.getInt("floor"), activity.itemJson.getInt("constructionTime"));
                activity.contracts.add(activity.rentTerm);
                // Duplicates are detected by Double equality: areas 84.9, 59.9, 84.9 leave [84.9,
                // 59.9], which the sort below turns into [59.9, 84.9].
                if (!activity.exclusiveAreas.contains(activity.exclusiveArea)) {
                    activity.exclusiveAreas.add(activity.exclusiveArea);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The areas are sorted ascending before the fragment and the view are updated.
            Collections.sort(activity.exclusiveAreas, Double::compareTo);
            activity.reportFragment.populateChips();
            activity.refreshView();
            // surroundingApartments is set by ReportListCallback, so null here means that response has not
            // been stored.
            if (activity.surroundingApartments == null) {
                ReportActivity.handleEmptyResult(activity);
            }
        }
    }

    @Override
    public void onError(ANError error) {
        // A failure only logs and refreshes; contracts and exclusiveAreas are left untouched.
        Log.e("Tag", "Error: " + error);
        activity.refreshView();
    }
}
