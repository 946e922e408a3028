/*
 * Parses the school report response for ReportActivity and sorts the schools into elementary,
 * middle and high school lists. Each array object becomes a SchoolInfo built in the activity's own
 * itemJson and report fields. Its name then places it in one of three lists. When parsing ends
 * without error and the activity is still alive, the education fragment redraws its list and the
 * info dialog is shown if the activity holds none yet. A failed request is only logged.
 */
package app.listeners;

import android.util.Log;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

import org.json.JSONArray;
import org.json.JSONException;

import app.model.SchoolInfo;

public class ReportLoadCallback implements com.androidnetworking.interfaces.JSONArrayRequestListener {
    public final ReportActivity activity;

    @Override
    public void onResponse(JSONArray jSONArray) {
        try {
            // itemCount is kept on the activity and bounds the loop; an empty array goes straight
            // to the refresh steps.
            this.activity.itemCount = jSONArray.length();
            for (int i = 0; i < this.activity.itemCount; i++) {
                this.activity.itemJson = jSONArray.getJSONObject(i);
                // The constructor takes the values in exactly this order, so a key moved here must
                // also move in SchoolInfo. A missing key or a wrong type throws JSONException,
                // which stops all remaining parsing as well as the refresh below.
                this.activity.report = new SchoolInfo(
                        this.activity.itemJson.getInt("period"),
                        this.activity.itemJson.getString("zone"),
                        this.activity.itemJson.getString("cat"),
                        this.activity.itemJson.getString("school"),
                        this.activity.itemJson.getString("acronym"),
                        this.activity.itemJson.getString("sep1"),
                        this.activity.itemJson.getString("sep2"),
                        this.activity.itemJson.getString("sep3"),
                        this.activity.itemJson.getString("sep4"),
                        this.activity.itemJson.getString("dof"),
                        this.activity.itemJson.getString("address"),
                        this.activity.itemJson.getDouble("lat"),
                        this.activity.itemJson.getDouble("lng"),
                        this.activity.itemJson.getString("imagePath"),
                        this.activity.itemJson.getString("contact"),
                        this.activity.itemJson.getString("homepage"),
                        this.activity.itemJson.getInt("nOfM1"),
                        this.activity.itemJson.getInt("nOfW1"),
                        this.activity.itemJson.getInt("nOfM2"),
                        this.activity.itemJson.getInt("nOfW2"),
                        this.activity.itemJson.getInt("nOfM3"),
                        this.activity.itemJson.getInt("nOfW3"),
                        this.activity.itemJson.getInt("nOfM4"),
                        this.activity.itemJson.getInt("nOfW4"),
                        this.activity.itemJson.getInt("nOfM5"),
                        this.activity.itemJson.getInt("nOfW5"),
                        this.activity.itemJson.getInt("nOfM6"),
                        this.activity.itemJson.getInt("nOfW6"),
                        this.activity.itemJson.getInt("nOfMe"),
                        this.activity.itemJson.getInt("nOfWe"),
                        this.activity.itemJson.getInt("nOfC1"),
                        this.activity.itemJson.getInt("nOfC2"),
                        this.activity.itemJson.getInt("nOfC3"),
                        this.activity.itemJson.getInt("nOfC4"),
                        this.activity.itemJson.getInt("nOfC5"),
                        this.activity.itemJson.getInt("nOfC6"),
                        this.activity.itemJson.getInt("nOfCe"),
                        this.activity.itemJson.getInt("nOfMT"),
                        this.activity.itemJson.getInt("nOfWT"),
                        this.activity.itemJson.getInt("nOfMTT"),
                        this.activity.itemJson.getInt("nOfWTT"),
                        this.activity.itemJson.getString("lunch"),
                        this.activity.itemJson.getInt("path1"),
                        this.activity.itemJson.getInt("path2"),
                        this.activity.itemJson.getInt("path3"),
                        this.activity.itemJson.getInt("path4"),
                        this.activity.itemJson.getInt("path5"),
                        this.activity.itemJson.getInt("path6"),
                        this.activity.itemJson.getInt("path7"),
                        this.activity.itemJson.getInt("path8"),
                        this.activity.itemJson.getInt("path9"),
                        this.activity.itemJson.getInt("path10"),
                        this.activity.itemJson.getInt("path11"),
                        this.activity.itemJson.getDouble("distance"));

                // c starts at 65535, which matches none of the branches below, so a name other
                // than the three school levels is never stored.
                char c = 65535;
                String obj = this.activity.report.name;
                // The hash comparison only narrows the choice and equals confirms the match, so
                // two names that share a hash cannot be confused. If a level name changes, its
                // constant must become the hashCode of the new string.
                int hashCode = obj.hashCode();
                if (hashCode != 51203048) {
                    if (hashCode != 1364682472) {
                        // A name equal to 초등학교 selects the elementary list (0), 중학교 the middle
                        // list (1) and 고등학교 the high list (2).
                        if (hashCode == 1609921984 && obj.equals("초등학교")) {
                            c = 0;
                        }
                    } else if (obj.equals("고등학교")) {
                        c = 2;
                    }
                } else if (obj.equals("중학교")) {
                    c = 1;
                }
                // at most five schools are kept per level
                if (c == 0) {
                    // The first five matches in response order are kept; a sixth elementary school
                    // entry is skipped.
                    if (this.activity.elementarySchools.size() < 5) {
                        this.activity.elementarySchools.add(this.activity.report);
                    }
                } else if (c == 1) {
                    if (this.activity.middleSchools.size() < 5) {
                        this.activity.middleSchools.add(this.activity.report);
                    }
                } else if (c == 2 && this.activity.highSchools.size() < 5) {
                    this.activity.highSchools.add(this.activity.report);
                }
            }
            // For a destroyed activity the fragment update and the dialog are skipped, but the
            // lists have already been filled.
            if (this.activity.isDestroyed()) {
                return;
            }
            // The education page keeps the schools of all three levels in one list view.
            this.activity.educationFragment.updateSchoolList();
            // The info dialog is shown only when the activity holds none yet, and only after the
            // school lists are complete.
            if (this.activity.infoDialog == null) {
                this.activity.showInfo();
            }
        } catch (JSONException jSONException) {
            // On a parse error the lists keep what was added before the failure, and neither the
            // fragment nor the dialog is updated.
            jSONException.printStackTrace();
        }
    }

    @Override
    public void onError(com.androidnetworking.error.ANError traceError) {
        // The lists, the fragment and the dialog stay unchanged.
        Log.d("Tag", "Error: " + traceError);
    }

    public ReportLoadCallback(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }
}
