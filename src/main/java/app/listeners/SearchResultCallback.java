package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.Ui.SearchActivity;

import app.model.Listing2;
import app.ui.list.ApartmentAdapter2;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Builds the search results from a JSON array, writing every parsed item into shared fields of the
 * activity, then installs a new adapter and refreshes the map.
 */
public class SearchResultCallback implements JSONArrayRequestListener {
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            // The count is stored on the activity so other code can read how many rows came back;
            // an empty array skips the loop but still reaches the finally block.
            activity.resultCount = response.length();
            for (int i = 0; i < activity.resultCount; i++) {
                // A missing or mistyped key in any object throws JSONException, which ends the
                // loop; items already parsed stay in both lists.
                activity.currentJson = response.getJSONObject(i);
                activity.currentItem = new Listing2(
                        activity.currentJson.getString("state"),
                        activity.currentJson.getString("city"),
                        activity.currentJson.getString("street"),
                        activity.currentJson.getString("address"),
                        activity.currentJson.getString("name"),
                        activity.currentJson.getString("code"),
                        activity.currentJson.getString("category"),
                        activity.currentJson.getInt("household"),
                        activity.currentJson.getInt("parkingLot"),
                        activity.currentJson.getDouble("ratio1"),
                        activity.currentJson.getDouble("ratio2"),
                        activity.currentJson.getInt("count"),
                        activity.currentJson.getInt("price"),
                        activity.currentJson.getString("year"),
                        activity.currentJson.getDouble("min_area"),
                        activity.currentJson.getDouble("max_area"),
                        activity.currentJson.getInt("min_price"),
                        activity.currentJson.getInt("max_price"),
                        activity.currentJson.getString("imagePath"),
                        activity.currentJson.getDouble("lat"),
                        activity.currentJson.getDouble("lng"),
                        activity.currentJson.getInt("agent")
                );
                // Only records which states appear; the add alone would behave the same if
                // stateSet is a set.
                if (!activity.stateSet.contains(activity.currentItem.state)) {
                    activity.stateSet.add(activity.currentItem.state);
                }
                activity.itemList.add(activity.currentItem);
                activity.displayItems.add(activity.currentItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Walks stateOrder rather than stateSet so availableStates follows that fixed order
            // and holds only states that occurred. It appends without clearing, so a second
            // response adds repeats.
            for (int i = 0; i < activity.stateOrder.size(); i++) {
                if (activity.stateSet.contains(activity.stateOrder.get(i))) {
                    activity.availableStates.add(activity.stateOrder.get(i));
                }
            }
            // Runs even after a parse failure, so the list shows whatever was parsed before the
            // error.
            activity.adapter = new ApartmentAdapter2(activity, activity.displayItems, activity.availableStates);
            activity.recyclerView.setAdapter(activity.adapter);
            activity.setLoadingVisible(false);
            activity.updateMarkers();
        }
    }

    @Override
    public void onError(ANError error) {
        activity.setLoadingVisible(false);
    }
}
