/*
 * Network callback that turns a JSON array of auction records into Listing objects, appends each
 * to the owning fragment's auctionListings, then enables the tabs and shows the list. Parsing goes
 * through the fragment's own fields (pendingCount, jsonData, selectedAuction), so the fragment
 * holds the loop state and keeps the last parsed item afterwards.
 */
package app.listeners;

import org.json.JSONArray;
import org.json.JSONException;

import app.model.Listing;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.error.ANError;
import app.util.StringUtils;

public class ItemListCallback implements JSONArrayRequestListener {

    public final HomeListFragment owner;

    public ItemListCallback(HomeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ANError error) {
        // Errors are only logged; the list and tabs are left as they were, with no retry.
        StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
    }

    @Override
    public void onResponse(JSONArray json) {
        try {
            HomeListFragment frag = owner;
            int count = json.length();
            // The element count is stored on the fragment, and the loop bound reads it from there.
            frag.pendingCount = count;

            for (int i = 0; i < frag.pendingCount; i++) {
                frag.jsonData = json.getJSONObject(i);

                // Every key must be present with a convertible type; otherwise a getter throws
                // JSONException and the loop stops at that element.
                frag.selectedAuction = new Listing(
                        frag.jsonData.getInt("id"),
                        frag.jsonData.getString("case"),
                        frag.jsonData.getString("date"),
                        frag.jsonData.getString("time"),
                        frag.jsonData.getString("category"),
                        frag.jsonData.getString("address"),
                        frag.jsonData.getString("name"),
                        frag.jsonData.getString("year"),
                        frag.jsonData.getString("complex"),
                        frag.jsonData.getInt("floor"),
                        frag.jsonData.getString("numOfHouse"),
                        frag.jsonData.getDouble("area1"),
                        frag.jsonData.getDouble("area2"),
                        frag.jsonData.getInt("price1"),
                        frag.jsonData.getInt("price2"),
                        frag.jsonData.getString("comment"),
                        frag.jsonData.getString("url"),
                        frag.jsonData.getString("code"),
                        frag.jsonData.getString("imagePath"),
                        frag.jsonData.getDouble("lat"),
                        frag.jsonData.getDouble("lng"));

                // Items are appended to auctionListings, not replacing what it already holds.
                frag.auctionListings.add(frag.selectedAuction);
            }

            // Reached only after every element parses; a JSONException skips both calls, leaving
            // any listings already added but not shown.
            HomeListFragment.enableTabs(frag);
            HomeListFragment.showAuctionList(frag);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
