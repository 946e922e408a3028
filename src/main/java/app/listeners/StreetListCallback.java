/*
 * Parses street-level records into Listing2 objects for the owning fragment, collects the distinct
 * street names, sorts them, places "전체" first, then enables the tabs and filters the listings by
 * "전체". As in the auction callback, the loop works through fields on the fragment (pendingCount,
 * jsonData, selectedListing).
 */
package app.listeners;

import java.util.Collections;
import java.util.Comparator;

import app.model.Listing2;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.error.ANError;
import app.util.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class StreetListCallback implements JSONArrayRequestListener {

    public final HomeListFragment owner;

    public StreetListCallback(HomeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(ANError error) {
        // Only logged; there is no retry and no UI change.
        StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
    }

    @Override
    public void onResponse(JSONArray json) {
        try {
            HomeListFragment frag = owner;
            int count = json.length();
            frag.pendingCount = count;

            for (int i = 0; i < frag.pendingCount; i++) {
                frag.jsonData = json.getJSONObject(i);

                // All 22 keys must be present with convertible types; otherwise JSONException
                // stops the loop, and sorting, tabs and filtering are skipped.
                frag.selectedListing = new Listing2(
                        frag.jsonData.getString("state"),
                        frag.jsonData.getString("city"),
                        frag.jsonData.getString("street"),
                        frag.jsonData.getString("address"),
                        frag.jsonData.getString("name"),
                        frag.jsonData.getString("code"),
                        frag.jsonData.getString("category"),
                        frag.jsonData.getInt("household"),
                        frag.jsonData.getInt("parkingLot"),
                        frag.jsonData.getDouble("ratio1"),
                        frag.jsonData.getDouble("ratio2"),
                        frag.jsonData.getInt("count"),
                        frag.jsonData.getInt("price"),
                        frag.jsonData.getString("year"),
                        frag.jsonData.getDouble("min_area"),
                        frag.jsonData.getDouble("max_area"),
                        frag.jsonData.getInt("min_price"),
                        frag.jsonData.getInt("max_price"),
                        frag.jsonData.getString("imagePath"),
                        frag.jsonData.getDouble("lat"),
                        frag.jsonData.getDouble("lng"),
                        frag.jsonData.getInt("agent"));

                frag.allListings.add(frag.selectedListing);
                // The contains check is a linear scan, keeping each street name once.
                if (!frag.areaNames.contains(frag.jsonData.getString("street"))) {
                    frag.areaNames.add(frag.jsonData.getString("street"));
                }
            }
            // String.compareTo compares char values, so the order follows UTF-16 code units rather
            // than locale collation.
            Collections.sort(frag.areaNames, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    return s1.compareTo(s2);
                }
            });
            // Removing and then inserting at index 0 puts "전체" first exactly once, whether or not
            // a street had that name; for example, streets B, A, B give ["전체", A, B].
            frag.areaNames.remove("전체");
            frag.areaNames.add(0, "전체");
            HomeListFragment.enableTabs(frag);
            // The first view is filtered by the "전체" entry just placed at the head of areaNames.
            frag.filterListings("전체", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
