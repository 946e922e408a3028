/*
 * Turns a JSON array of school records into SchoolInfo objects for the detail activity and shows
 * them in an education bottom sheet. onResponse parses each element into the activity's selected
 * school and then appends it to one of three level lists, each capped at five. The finally block
 * always hides the loading indicator. It then opens EducationStatsSheet with the three lists and
 * activity.selectedInfo when any list has an entry, or shows a not-available toast otherwise.
 * onError only logs and hides the indicator, so a network failure shows neither sheet nor toast.
 */
package app.listeners;

import android.os.Bundle;
import android.util.Log;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.DetailActivity;

import app.education.stats.EducationStatsSheet;
import app.model.SchoolInfo;

import org.json.JSONArray;
import org.json.JSONException;

public class DetailLoadCallback implements com.androidnetworking.interfaces.JSONArrayRequestListener {

    private final DetailActivity activity;

    public DetailLoadCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        Log.e("Tag", "Error: " + error.getLocalizedMessage());
        activity.setLoadingVisible(false);
    }

    @Override
    public void onResponse(JSONArray response) {
        try {
            // The count is stored on the activity rather than in a local variable. An empty array
            // skips the loop and goes straight to the finally block, which then shows the toast
            // unless the lists already held entries.
            activity.spareCount = response.length();
            for (int i = 0; i < activity.spareCount; i++) {
                // Each element replaces activity.repoJson, so after the loop that field holds the
                // last element parsed.
                activity.repoJson = response.getJSONObject(i);
                // Every key must be present with a convertible value. A missing or malformed one
                // throws JSONException, which ends the loop while keeping the schools already
                // added to the lists.
                DetailActivity.setSelectedSchool(activity, new SchoolInfo(activity.repoJson.getInt("period"), activity.repoJson.getString("cat"), activity.repoJson.getString("school"),
                        activity.repoJson.getString("sep1"), activity.repoJson.getString("sep2"), activity.repoJson.getString("sep3"), activity.repoJson.getString("sep4"),
                        activity.repoJson.getString("dof"), activity.repoJson.getString("address"), DetailActivity.getRepoJson(activity).getDouble("lat"), DetailActivity.getRepoJson(activity).getDouble("lng"),
                        DetailActivity.getRepoJson(activity).getString("imagePath"), DetailActivity.getRepoJson(activity).getString("contact"), DetailActivity.getRepoJson(activity).getString("homepage"), DetailActivity.getRepoJson(activity).getInt("nOfM1"),
                        DetailActivity.getRepoJson(activity).getInt("nOfW1"), DetailActivity.getRepoJson(activity).getInt("nOfM2"), DetailActivity.getRepoJson(activity).getInt("nOfW2"), DetailActivity.getRepoJson(activity).getInt("nOfM3"),
                        DetailActivity.getRepoJson(activity).getInt("nOfW3"), DetailActivity.getRepoJson(activity).getInt("nOfM4"), DetailActivity.getRepoJson(activity).getInt("nOfW4"), DetailActivity.getRepoJson(activity).getInt("nOfM5"),
                        DetailActivity.getRepoJson(activity).getInt("nOfW5"), DetailActivity.getRepoJson(activity).getInt("nOfM6"), DetailActivity.getRepoJson(activity).getInt("nOfW6"),
                        DetailActivity.getRepoJson(activity).getInt("nOfMe"), DetailActivity.getRepoJson(activity).getInt("nOfWe"), DetailActivity.getRepoJson(activity).getInt("nOfC1"), DetailActivity.getRepoJson(activity).getInt("nOfC2"),
                        DetailActivity.getRepoJson(activity).getInt("nOfC3"), DetailActivity.getRepoJson(activity).getInt("nOfC4"), DetailActivity.getRepoJson(activity).getInt("nOfC5"), DetailActivity.getRepoJson(activity).getInt("nOfC6"),
                        DetailActivity.getRepoJson(activity).getInt("nOfCe"), DetailActivity.getRepoJson(activity).getInt("nOfMT"), DetailActivity.getRepoJson(activity).getInt("nOfWT"),
                        DetailActivity.getRepoJson(activity).getInt("nOfMTT"), DetailActivity.getRepoJson(activity).getInt("nOfWTT"), DetailActivity.getRepoJson(activity).getInt("path1"), DetailActivity.getRepoJson(activity).getInt("path2"),
                        DetailActivity.getRepoJson(activity).getInt("path3"), DetailActivity.getRepoJson(activity).getInt("path4"), DetailActivity.getRepoJson(activity).getInt("path5"), DetailActivity.getRepoJson(activity).getInt("path6"),
                        DetailActivity.getRepoJson(activity).getInt("path7"), DetailActivity.getRepoJson(activity).getInt("path8"), DetailActivity.getRepoJson(activity).getInt("path9"),
                        DetailActivity.getRepoJson(activity).getInt("path10"), DetailActivity.getRepoJson(activity).getInt("path11"), DetailActivity.getRepoJson(activity).getDouble("distance")));
                // Keep at most five schools of each level
                switch (DetailActivity.getSelectedSchool(activity).getName()) {
                    // The new SchoolInfo's name is matched against three literal level names. Any
                    // other name matches no case, so that school is stored as selected but added
                    // to no list.
                    case "초등학교":
                        // Schools are taken in response order, so with seven of this level the
                        // first five are kept and the last two dropped. Nothing here clears the
                        // list, so entries present before this response also count toward the
                        // five.
                        if (DetailActivity.getSchoolList1(activity).size() < 5) {
                            DetailActivity.getSchoolList1(activity).add(DetailActivity.getSelectedSchool(activity));
                        }
                        break;
                    case "중학교":
                        if (DetailActivity.getSchoolList2(activity).size() < 5) {
                            DetailActivity.getSchoolList2(activity).add(DetailActivity.getSelectedSchool(activity));
                        }
                        break;
                    case "고등학교":
                        if (DetailActivity.getSchoolList3(activity).size() < 5) {
                            DetailActivity.getSchoolList3(activity).add(DetailActivity.getSelectedSchool(activity));
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This block also runs after a parse failure, so a partial result still opens the
            // sheet when it holds at least one school.
            activity.setLoadingVisible(false);
            if (activity.schoolList1.size() > 0 || activity.schoolList2.size() > 0 || activity.schoolList3.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_edu_list_1", activity.schoolList1);
                bundle.putSerializable("extra_edu_list_2", activity.schoolList2);
                bundle.putSerializable("extra_edu_list_3", activity.schoolList3);
                bundle.putSerializable("extra_list_info", activity.selectedInfo);
                // A new sheet is built on every response and shown under the tag bottom_sheet_3.
                // The field bottomSheet3 keeps a reference to the newest one.
                activity.bottomSheet3 = new EducationStatsSheet();
                activity.bottomSheet3.setArguments(bundle);
                activity.bottomSheet3.show(activity.getSupportFragmentManager(), "bottom_sheet_3");
            } else {
                activity.showShortToast(activity.getString(R.string.toast_not_available));
            }
        }
    }
}
