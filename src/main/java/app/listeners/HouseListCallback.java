/*
 * Parses a JSON array of housing rows into CitySchoolRecord objects stored on a ListFragment,
 * splits them into two lists by category, and collects the distinct city names. It then sets up
 * the city chips and starts the education data fetch. Per-row parsing state is written to the
 * fragment's fields pendingIndex, jsonResponse and cityRecord instead of to locals. Request errors
 * are only logged, so a failed request ends the chain here.
 */
package app.listeners;

import org.json.JSONArray;
import org.json.JSONException;

import app.model.CitySchoolRecord;

public class HouseListCallback implements com.androidnetworking.interfaces.JSONArrayRequestListener {

    public final ListFragment store;

    public HouseListCallback(ListFragment store) {
        this.store = store;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        app.util.StringUtils.logError(error, app.util.StringUtils.newBuilder("Error: "), "Tag");
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        try {
            // The array length bounds the loop. An empty array goes straight to the chip setup and
            // the education fetch.
            store.pendingIndex = jsonArray.length();
            for (int i = 0; i < store.pendingIndex; i++) {
                store.jsonResponse = jsonArray.getJSONObject(i);
                store.cityRecord = new CitySchoolRecord(
                        store.jsonResponse.getString("time"),
                        store.jsonResponse.getString("state"),
                        store.jsonResponse.getString("city"),
                        store.jsonResponse.getString("street"),
                        store.jsonResponse.getString("category"),
                        store.jsonResponse.getInt("count"),
                        store.jsonResponse.getInt("price1"),
                        store.jsonResponse.getInt("count59"),
                        store.jsonResponse.getInt("price59"),
                        store.jsonResponse.getInt("count84"),
                        store.jsonResponse.getInt("price84"),
                        store.jsonResponse.getInt("count114"),
                        store.jsonResponse.getInt("price114"),
                        store.jsonResponse.getInt("price24"));
                String category = store.cityRecord.category;
                int kind = -1;
                // The switch tests hashCode first and then equals. A hash match whose text differs
                // leaves kind at -1.
                switch (category.hashCode()) {
                    case 1522816:
                        if (category.equals("매매")) {
                            kind = 0;
                        }
                    default:
                        break;
                    case 1636788:
                        if (category.equals("전세")) {
                            kind = 1;
                        }
                }

                // Kind 0 goes to cityRecords and kind 1 goes to stateRecords. Any other category
                // is kept out of both lists, but its city is still recorded below.
                switch (kind) {
                    case 0:
                        store.cityRecords.add(this.store.cityRecord);
                        break;
                    case 1:
                        store.stateRecords.add(this.store.cityRecord);
                        break;
                }

                // The contains check keeps cityNames free of duplicates and preserves the order in
                // which cities first appear.
                if (!store.cityNames.contains(store.cityRecord.city)) {
                    store.cityNames.add(this.store.cityRecord.city);
                }
            }

            ListFragment.setupCityChips(store);
            ListFragment.fetchEducationData(store);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
