/*
 * Handles search results. It parses each JSON object into a Listing2 and adds it to both the full
 * and the working apartment lists, while collecting the distinct states found. In finally, it
 * builds the tab list from the activity's state names, installs a new adapter, hides the loading
 * indicator and updates the map markers, whether or not parsing succeeded.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.Ui.SearchActivity;

import app.model.Listing2;
import app.ui.list.ApartmentAdapter2;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchResultCallback implements JSONArrayRequestListener {
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            int resultCount = response.length();
            for (int i = 0; i < resultCount; i++) {
                // The current object and listing are stored on the activity, so after the loop
                // they hold the last parsed result.
                activity.json = response.getJSONObject(i);
                activity.selectedApart = new Listing2(
                        activity.json.getString("state"),
                        activity.json.getString("city"),
                        activity.json.getString("street"),
                        activity.json.getString("address"),
                        activity.json.getString("name"),
                        activity.json.getString("code"),
                        activity.json.getString("category"),
                        activity.json.getInt("household"),
                        activity.json.getInt("parkingLot"),
                        activity.json.getDouble("ratio1"),
                        activity.json.getDouble("ratio2"),
                        activity.json.getInt("count"),
                        activity.json.getInt("price"),
                        activity.json.getString("year"),
                        activity.json.getDouble("min_area"),
                        activity.json.getDouble("max_area"),
                        activity.json.getInt("min_price"),
                        activity.json.getInt("max_price"),
                        activity.json.getString("imagePath"),
                        activity.json.getDouble("lat"),
                        activity.json.getDouble("lng"),
                        activity.json.getInt("agent")
                );
                // The contains check keeps each state only once in resultList, whatever order the
                // results arrive in.
                if (!activity.resultList.contains(activity.selectedApart.state)) {
                    activity.resultList.add(activity.selectedApart.state);
                }
                // The same listing object goes into both lists. allApartments holds every result,
                // and apartments is the list the adapter shows.
                activity.allApartments.add(activity.selectedApart);
                activity.apartments.add(activity.selectedApart);
            }
        } catch (JSONException e) {
            // A parse error stops the loop at the failing element; listings parsed before it stay
            // in the lists.
            e.printStackTrace();
        } finally {
            // Tabs follow the order of stateNames, not the order of the results. For example,
            // names [A, B, C] with results in states C and A give tabs [A, C].
            for (int i = 0; i < activity.stateNames.size(); i++) {
                if (activity.resultList.contains(activity.stateNames.get(i))) {
                    activity.sortTabs.add(activity.stateNames.get(i));
                }
            }
            // A new adapter is created each time, so the view picks up both the updated listings
            // and the tab list.
            activity.apartAdapter = new ApartmentAdapter2(activity, activity.apartments, activity.sortTabs);
            activity.apartRecyclerView.setAdapter(activity.apartAdapter);
            activity.setLoadingVisible(false);
            activity.updateMarkers();
        }
    }

    @Override
    public void onError(ANError error) {
        activity.setLoadingVisible(false);
    }
}
