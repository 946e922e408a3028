/*
 * Turns each element of a JSON array into a RentTerm in contractList and gathers each distinct
 * exclusive area into areaList. Whether or not parsing fails, the areas are then sorted, the area
 * chips bound and the near list fetched; on a network error only the loading indicator is hidden.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

import app.model.RentTerm;

import app.util.StringUtils;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 평형대 정렬
 */
public class DetailSortCallback implements com.androidnetworking.interfaces.JSONArrayRequestListener {
    public final DetailActivity activity;
    public DetailSortCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
        // The finally block below runs only after a response, so the indicator is hidden here on
        // failure.
        activity.setLoadingVisible(false);
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            activity.spareCount = response.length();
            for(int i = 0; i < activity.spareCount; i += 1) {
                activity.repoJson = response.getJSONObject(i);
                activity.areaValue = activity.repoJson.getDouble("exclusive");
                activity.selectedContract = new RentTerm(activity.repoJson.getString("time"), activity.repoJson.getString("code"), activity.repoJson.getString("category"), activity.areaValue, activity.repoJson.getInt("price"), activity.repoJson.getInt("payment"), activity.repoJson.getInt("floor"), activity.repoJson.getInt("constructionTime"));
                activity.contractList.add(activity.selectedContract);
                // contains compares with Double.equals, so an area such as 84.97 that appears
                // twice is stored once.
                if(!activity.areaList.contains(activity.areaValue)) activity.areaList.add(activity.areaValue);
            }
        }
        catch(final JSONException ex) { ex.printStackTrace(); }
        finally {
            // This runs in finally, so a JSONException partway through still binds chips for the
            // elements parsed before it.
            Collections.sort(activity.areaList, Double::compareTo);
            activity.bindAreaChips();
            DetailActivity.fetchNearList(activity);
        }
    }
}
