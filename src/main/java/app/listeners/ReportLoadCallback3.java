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
            // itemCount and currentItem are stored on the activity, so they keep the last parsed
            // response after this loop ends.
            activity.itemCount = response.length();
            for (int i = 0; i < activity.itemCount; i++) {
                activity.currentItem = response.getJSONObject(i);
                activity.currentListing = new Listing(activity.currentItem.getInt("id"), activity.currentItem.getString("case"), activity.currentItem.getString("date"),
                        activity.currentItem.getString("time"), activity.currentItem.getString("category"), activity.currentItem.getString("address"),
                        activity.currentItem.getString("name"), activity.currentItem.getString("year"), activity.currentItem.getString("complex"), activity.currentItem.getInt("floor"),
                        activity.currentItem.getString("numOfHouse"), activity.currentItem.getDouble("area1"), activity.currentItem.getDouble("area2"), activity.currentItem.getInt("price1"),
                        activity.currentItem.getInt("price2"), activity.currentItem.getString("comment"), activity.currentItem.getString("url"), activity.currentItem.getString("code"),
                        activity.currentItem.getString("imagePath"), activity.currentItem.getDouble("lat"), activity.currentItem.getDouble("lng"));

                // Entries are appended, never cleared here, so a second response adds to the rows
                // already in listings.
                activity.listings.add(activity.currentListing);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on a parse failure alike, so the fragment always shows whatever
            // was collected. A network error reaches a() instead and never shows it.
            activity.reportFragment.showAuctions();
        }
    }
}
