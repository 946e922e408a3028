/*
 * Loads school records for TempActivity: each JSON element becomes a SchoolInfo, filed into the
 * elementary, middle or high school list by its name field, and TempActivity.loadFuture then
 * starts the next load. Loop state (listCount, currentJson, schoolItem) lives on the activity. A
 * static flag gives a network error one repeat of loadEducation before loading is finished with
 * whatever already exists.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.TempActivity;

import app.model.SchoolInfo;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.error.ANError;
import app.util.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class SchoolListCallback implements JSONArrayRequestListener {

    public final TempActivity activity;

    /**
     * Static, so it is shared by every SchoolListCallback instance, not kept per request;
     * TempDataCallback keeps its own separate flag.
     */
    private static boolean retried;

    public SchoolListCallback(TempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ANError error) {
        StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
        // On a network error the education load is called again once; a second error ends loading.
        if (retried) {
            // The flag is reset before finishing so a later education load again gets one repeat.
            retried = false;
            activity.finishLoading();
            return;
        }
        retried = true;
        // The repeat is issued straight from the error callback; loadFuture is not reached on this
        // path.
        TempActivity.loadEducation(activity);
    }

    @Override
    public void onResponse(JSONArray json) {
        // Any successful response clears the flag, so the next error again gets one repeat.
        retried = false;
        try {
            TempActivity act = activity;
            int count = json.length();
            // Stored on the activity and used as the loop bound.
            act.listCount = count;

            for (int i = 0; i < act.listCount; i++) {
                act.currentJson = json.getJSONObject(i);

                // Each element must contain all 54 keys with convertible types, or a getter throws
                // JSONException and parsing stops at that element.
                act.schoolItem = new SchoolInfo(
                        act.currentJson.getInt("period"),
                        act.currentJson.getString("zone"),
                        act.currentJson.getString("cat"),
                        act.currentJson.getString("school"),
                        act.currentJson.getString("acronym"),
                        act.currentJson.getString("sep1"),
                        act.currentJson.getString("sep2"),
                        act.currentJson.getString("sep3"),
                        act.currentJson.getString("sep4"),
                        act.currentJson.getString("dof"),
                        act.currentJson.getString("address"),
                        act.currentJson.getDouble("lat"),
                        act.currentJson.getDouble("lng"),
                        act.currentJson.getString("imagePath"),
                        act.currentJson.getString("contact"),
                        act.currentJson.getString("homepage"),
                        act.currentJson.getInt("nOfM1"),
                        act.currentJson.getInt("nOfW1"),
                        act.currentJson.getInt("nOfM2"),
                        act.currentJson.getInt("nOfW2"),
                        act.currentJson.getInt("nOfM3"),
                        act.currentJson.getInt("nOfW3"),
                        act.currentJson.getInt("nOfM4"),
                        act.currentJson.getInt("nOfW4"),
                        act.currentJson.getInt("nOfM5"),
                        act.currentJson.getInt("nOfW5"),
                        act.currentJson.getInt("nOfM6"),
                        act.currentJson.getInt("nOfW6"),
                        act.currentJson.getInt("nOfMe"),
                        act.currentJson.getInt("nOfWe"),
                        act.currentJson.getInt("nOfC1"),
                        act.currentJson.getInt("nOfC2"),
                        act.currentJson.getInt("nOfC3"),
                        act.currentJson.getInt("nOfC4"),
                        act.currentJson.getInt("nOfC5"),
                        act.currentJson.getInt("nOfC6"),
                        act.currentJson.getInt("nOfCe"),
                        act.currentJson.getInt("nOfMT"),
                        act.currentJson.getInt("nOfWT"),
                        act.currentJson.getInt("nOfMTT"),
                        act.currentJson.getInt("nOfWTT"),
                        act.currentJson.getString("lunch"),
                        act.currentJson.getInt("path1"),
                        act.currentJson.getInt("path2"),
                        act.currentJson.getInt("path3"),
                        act.currentJson.getInt("path4"),
                        act.currentJson.getInt("path5"),
                        act.currentJson.getInt("path6"),
                        act.currentJson.getInt("path7"),
                        act.currentJson.getInt("path8"),
                        act.currentJson.getInt("path9"),
                        act.currentJson.getInt("path10"),
                        act.currentJson.getInt("path11"),
                        act.currentJson.getDouble("distance"));

                // Matching is on the exact string; any other name leaves the item only in
                // schoolItem and adds it to no list.
                switch (act.schoolItem.name) {
                    case "초등학교":
                        // TempDataCallback checks whether elementarySchools is null before calling
                        // this loader, so the list must already exist here.
                        act.elementarySchools.add(act.schoolItem);
                        break;
                    case "중학교":
                        // middleSchools and highSchools must also be non-null here, or add throws
                        // NullPointerException.
                        act.middleSchools.add(act.schoolItem);
                        break;
                    case "고등학교":
                        act.highSchools.add(act.schoolItem);
                        break;
                }
            }

            // Reached only after every element parses; a JSONException skips it, so loadFuture
            // does not run and the items already filed stay in their lists.
            TempActivity.loadFuture(act);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
