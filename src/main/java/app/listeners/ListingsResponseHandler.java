/*
 * Turns a JSON array response into Listing2 objects, appends them to the fragment's favoriteItems,
 * and then refreshes the fragment's list. Parsing overwrites the fragment's itemCount, currentJson
 * and selectedFavorite fields as scratch state for each element. refreshList runs after both
 * errors and responses, so the list is redrawn whatever the outcome.
 */
package app.listeners;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Listing2;

public class ListingsResponseHandler implements com.androidnetworking.interfaces.JSONArrayRequestListener {
    public final MapListFragment fragment;

    public ListingsResponseHandler(MapListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        // On a network error no items are added, and the list is redrawn with whatever it already
        // holds.
        fragment.refreshList();
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        try {
            // itemCount is set to the full array length before parsing, so it counts the elements
            // received, not the items added.
            fragment.itemCount = jsonArray.length();
            for (int i = 0; i < fragment.itemCount; i ++) {
                // A non-object element throws ClassCastException, which the JSONException handler
                // does not catch, though the finally block still refreshes the list.
                fragment.currentJson = (JSONObject) jsonArray.get(i);
                // Each key is read with a throwing getter, including category, price and agent,
                // which the constructor does not keep. A missing or mistyped field ends the loop
                // at that element, and items parsed before it stay in favoriteItems.
                fragment.selectedFavorite = new Listing2 (
                        fragment.currentJson.getString("state"),
                        fragment.currentJson.getString("city"),
                        fragment.currentJson.getString("street"),
                        fragment.currentJson.getString("address"),
                        fragment.currentJson.getString("name"),
                        fragment.currentJson.getString("code"),
                        fragment.currentJson.getString("category"),
                        fragment.currentJson.getInt("household"),
                        fragment.currentJson.getInt("parkingLot"),
                        fragment.currentJson.getDouble("ratio1"),
                        fragment.currentJson.getDouble("ratio2"),
                        fragment.currentJson.getInt("count"),
                        fragment.currentJson.getInt("price"),
                        fragment.currentJson.getString("year"),
                        fragment.currentJson.getDouble("min_area"),
                        fragment.currentJson.getDouble("max_area"),
                        fragment.currentJson.getInt("min_price"),
                        fragment.currentJson.getInt("max_price"),
                        fragment.currentJson.getString("imagePath"),
                        fragment.currentJson.getDouble("lat"),
                        fragment.currentJson.getDouble("lng"),
                        fragment.currentJson.getInt("agent")
                );
                fragment.favoriteItems.add(fragment.selectedFavorite);
            }
        } catch (JSONException t) {
            t.printStackTrace();
        } finally {
            // The refresh runs even after a parse failure, so partially added items still appear.
            fragment.refreshList();
        }
    }
}
