/*
 * Loads time-series price records for TempActivity: each element becomes a CitySchoolRecord filed
 * by category into graphItems ("매매") or graphAltItems ("전세"). On the first successful load it
 * attaches a new TabPagerAdapter and finishes loading; on later loads it refreshes both fragments
 * and, when elementarySchools exists, chains into the education load. A static flag gives a
 * network error one repeat of loadGraph.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.TempActivity;

import app.model.CitySchoolRecord;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.error.ANError;
import app.util.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class TempDataCallback implements JSONArrayRequestListener {

    public final TempActivity activity;

    /**
     * Static, so it is shared across all TempDataCallback instances and is separate from
     * SchoolListCallback's flag.
     */
    private static boolean retried;

    public TempDataCallback(TempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ANError error) {
        StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
        // On a network error the graph load is called again once; a second error ends loading.
        if (retried) {
            // Reset before finishing so the next graph load again gets one repeat.
            retried = false;
            activity.finishLoading();
            return;
        }
        retried = true;
        TempActivity.loadGraph(activity);
    }

    @Override
    public void onResponse(JSONArray json) {
        // Any success clears the flag, so a later error again gets one repeat.
        retried = false;
        try {
            TempActivity act = activity;
            int count = json.length();
            act.listCount = count;

            for (int i = 0; i < act.listCount; i++) {
                act.currentJson = json.getJSONObject(i);

                // Each element needs all 14 keys with convertible types, or JSONException ends
                // parsing at that element.
                act.graphItem = new CitySchoolRecord(
                        act.currentJson.getString("time"),
                        act.currentJson.getString("state"),
                        act.currentJson.getString("city"),
                        act.currentJson.getString("street"),
                        act.currentJson.getString("category"),
                        act.currentJson.getInt("count"),
                        act.currentJson.getInt("price1"),
                        act.currentJson.getInt("count59"),
                        act.currentJson.getInt("price59"),
                        act.currentJson.getInt("count84"),
                        act.currentJson.getInt("price84"),
                        act.currentJson.getInt("count114"),
                        act.currentJson.getInt("price114"),
                        act.currentJson.getInt("price24"));

                // Other category strings are parsed but added to neither list.
                switch (act.graphItem.category) {
                    case "매매":
                        act.graphItems.add(act.graphItem);
                        break;
                    case "전세":
                        act.graphAltItems.add(act.graphItem);
                        break;
                }
            }

            // A null pagerAdapter marks the first load; the refresh calls on temp1Fragment and
            // temp2Fragment are made only in the else branch.
            if (act.pagerAdapter == null) {
                act.pagerAdapter = act.new TabPagerAdapter(act.getSupportFragmentManager());
                act.mViewPager.setAdapter(act.pagerAdapter);
                // The first load ends here without the education load.
                act.finishLoading();
            } else {
                // The five refresh calls run before education is considered, so the views show the
                // new graph data even when no education load follows.
                act.temp1Fragment.updateAuctionView();
                act.temp1Fragment.updateApartmentList();
                act.temp1Fragment.updateChart();
                act.temp2Fragment.updateApartList();
                act.temp2Fragment.updateAuctionList();

                // The education load runs only when elementarySchools has been created; otherwise
                // loading finishes here.
                if (act.elementarySchools != null) {
                    TempActivity.loadEducation(act);
                } else {
                    act.finishLoading();
                }
            }
        } catch (JSONException e) {
            // A parse failure skips adapter setup, refreshes and finishLoading alike.
            e.printStackTrace();
        }
    }
}
