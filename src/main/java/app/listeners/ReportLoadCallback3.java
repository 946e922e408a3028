/*
 * Parses a JSON array of auction records into Listing objects for the report activity and then
 * displays them. Each element is read into activity.itemJson, built into activity.currentListing
 * and appended to activity.auctions, so the first two fields end up holding the last element. The
 * report fragment's showAuctions runs after parsing, while onError only logs.
 */
package app.listeners;

import android.util.Log;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

import app.model.Listing;

import org.json.JSONArray;
import org.json.JSONException;

public class ReportLoadCallback3 implements com.androidnetworking.interfaces.JSONArrayRequestListener {

    private final ReportActivity activity;

    public ReportLoadCallback3(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        Log.e("Tag", "Error: " + error.getLocalizedMessage());
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            // An empty array skips the loop, but the fragment is still asked to show auctions.
            activity.itemCount = response.length();
            for (int i = 0; i < activity.itemCount; i++) {
                activity.itemJson = response.getJSONObject(i);
                // All 21 keys are required. A missing or wrongly typed value throws JSONException,
                // stopping at that element while earlier listings stay added.
                activity.currentListing = new Listing(activity.itemJson.getInt("id"), activity.itemJson.getString("case"), activity.itemJson.getString("date"),
                        activity.itemJson.getString("time"), activity.itemJson.getString("category"), activity.itemJson.getString("address"),
                        activity.itemJson.getString("name"), activity.itemJson.getString("year"), activity.itemJson.getString("complex"), activity.itemJson.getInt("floor"),
                        activity.itemJson.getString("numOfHouse"), activity.itemJson.getDouble("area1"), activity.itemJson.getDouble("area2"), activity.itemJson.getInt("price1"),
                        activity.itemJson.getInt("price2"), activity.itemJson.getString("comment"), activity.itemJson.getString("url"), activity.itemJson.getString("code"),
                        activity.itemJson.getString("imagePath"), activity.itemJson.getDouble("lat"), activity.itemJson.getDouble("lng"));

                // Listings are appended to whatever auctions already holds, because nothing here
                // clears the list first.
                activity.auctions.add(activity.currentListing);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on a parse failure alike, so the fragment always shows whatever
            // was collected. A network error reaches onError instead and never shows it.
            activity.reportFragment.showAuctions();
        }
    }
}
