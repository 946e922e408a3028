/*
 * Handles the reply to the nearby-auction request that AuctionListCallback sends. Each JSON object
 * in the returned array becomes a Listing, which is appended to the activity's auctionList; the
 * list is then bound and the loading indicator hidden. On a network error it only logs and hides
 * the indicator, so auctionList stays as the caller cleared it. All working state (spareCount,
 * repoJson, selectedAuction) lives on the shared DetailActivity.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

import app.model.Listing;

import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class AuctionJsonArrayCallback implements com.androidnetworking.interfaces.JSONArrayRequestListener {
    public final DetailActivity activity;

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");

        activity.setLoadingVisible(false);
    }

    @Override
    public void onResponse(JSONArray response) {

        try {
            // The array length is stored in activity.spareCount and used as the loop bound. An
            // empty array adds nothing but still reaches the finally block.
            activity.spareCount = response.length();
            for(int i = 0; i < activity.spareCount; ++i) {
                activity.repoJson = response.getJSONObject(i);
                // Every key is read with a strict getter, so a missing or mistyped field throws
                // JSONException and stops the loop. The listings parsed before that point are
                // kept.
                activity.selectedAuction = new Listing(activity.repoJson.getInt("id"), activity.repoJson.getString("case"), activity.repoJson.getString("date"), activity.repoJson.getString("time"), activity.repoJson.getString("category"), activity.repoJson.getString("address"), activity.repoJson.getString("name"), activity.repoJson.getString("year"), activity.repoJson.getString("complex"), activity.repoJson.getInt("floor"), activity.repoJson.getString("numOfHouse"), activity.repoJson.getDouble("area1"), activity.repoJson.getDouble("area2"), activity.repoJson.getInt("price1"), activity.repoJson.getInt("price2"), activity.repoJson.getString("comment"), activity.repoJson.getString("url"), activity.repoJson.getString("code"), activity.repoJson.getString("imagePath"), activity.repoJson.getDouble("lat"), activity.repoJson.getDouble("lng"));
                activity.auctionList.add(activity.selectedAuction);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            // Runs whether or not parsing failed, so the UI is always bound with whatever listings
            // were added and the showcase is shown.
            activity.bindAuctionList();
            activity.setLoadingVisible(false);

            activity.showShowcase();

        }
    }

    public AuctionJsonArrayCallback(DetailActivity activity) {
        this.activity = activity;
    }
}
