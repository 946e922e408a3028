/*
 * Turns a JSON array of auction rows into Listing objects, appends them to TempActivity's
 * auctionList, then draws the activity's graph once all rows are added.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.TempActivity;

import org.json.JSONArray;
import org.json.JSONException;

import app.model.Listing;
import app.util.StringUtils;

public class TempListCallback implements com.androidnetworking.interfaces.JSONArrayRequestListener {
    public final TempActivity activity;

    @Override
    public void onResponse(JSONArray response) {
        try {
            // listCount, currentJson and auctionItem are activity fields used as loop scratch, so
            // after the loop they keep the last element's values.
            activity.listCount = response.length();
            int i = 0;
            while (i < activity.listCount) {
                activity.currentJson = response.getJSONObject(i);
                // Every key is read with a typed getter, so a missing key or a value of the wrong
                // type throws JSONException. Rows already added stay in auctionList, while the
                // remaining rows and loadGraph are skipped.
                activity.auctionItem = new Listing(activity.currentJson.getInt("id"), activity.currentJson.getString("case"), activity.currentJson.getString("date"), activity.currentJson.getString("time"), activity.currentJson.getString("category"), activity.currentJson.getString("address"), activity.currentJson.getString("name"), activity.currentJson.getString("year"), activity.currentJson.getString("complex"), activity.currentJson.getInt("floor"), activity.currentJson.getString("numOfHouse"), activity.currentJson.getDouble("area1"), activity.currentJson.getDouble("area2"), activity.currentJson.getInt("price1"), activity.currentJson.getInt("price2"), activity.currentJson.getString("comment"), activity.currentJson.getString("url"), activity.currentJson.getString("code"), activity.currentJson.getString("imagePath"), activity.currentJson.getDouble("lat"), activity.currentJson.getDouble("lng"));
                activity.auctionList.add(activity.auctionItem);
                i+=1;
            }
            TempActivity.loadGraph(activity);
        } catch (JSONException joe) {
            joe.printStackTrace();
        }
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
    }

    public TempListCallback(TempActivity activity) {
        this.activity = activity;
    }


}
