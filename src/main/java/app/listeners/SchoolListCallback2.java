/*
 * Parses a JSON array of school rows into SchoolInfo objects on a ListFragment, sorts them into
 * three groups by name, and then calls fetchFutureSchools. As in HouseListCallback, per-row state
 * lives in the fragment's fields pendingIndex, jsonResponse and schoolRecord. On a request error,
 * onError logs it and may call fetchEducationData again, limited by the retried flag.
 */
package app.listeners;

import org.json.JSONArray;
import org.json.JSONException;

import app.model.SchoolInfo;

public class SchoolListCallback2 implements com.androidnetworking.interfaces.JSONArrayRequestListener {

    public final ListFragment store;

    /**
     * Static, so it is shared by every instance. An error in any instance uses up the single
     * retry, and a response in any instance restores it.
     */
    private static boolean retried;

    public SchoolListCallback2(ListFragment store) {
        this.store = store;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        // On the first error the chain continues by fetching education data again; a repeated
        // failure stops the chain until a response succeeds.
        app.util.StringUtils.logError(error, app.util.StringUtils.newBuilder("Error: "), "Tag");
        if (!retried) {
            retried = true;
            ListFragment.fetchEducationData(this.store);
        }
    }

    @Override
    public void onResponse(JSONArray jsonArray) {
        // Cleared before parsing starts, so a parse failure still leaves one retry available for
        // the next request error.
        retried = false;
        try {
            // The array length bounds the loop. An empty array goes straight to
            // fetchFutureSchools.
            store.pendingIndex = jsonArray.length();
            for (int i = 0; i < store.pendingIndex; i++) {
                store.jsonResponse = jsonArray.getJSONObject(i);
                // All 54 keys must be present with convertible types, in the order the SchoolInfo
                // constructor takes them. A missing key throws JSONException, which ends the loop.
                store.schoolRecord = new SchoolInfo(
                        store.jsonResponse.getInt("period"),
                        store.jsonResponse.getString("zone"),
                        store.jsonResponse.getString("cat"),
                        store.jsonResponse.getString("school"),
                        store.jsonResponse.getString("acronym"),
                        store.jsonResponse.getString("sep1"),
                        store.jsonResponse.getString("sep2"),
                        store.jsonResponse.getString("sep3"),
                        store.jsonResponse.getString("sep4"),
                        store.jsonResponse.getString("dof"),
                        store.jsonResponse.getString("address"),
                        store.jsonResponse.getDouble("lat"),
                        store.jsonResponse.getDouble("lng"),
                        store.jsonResponse.getString("imagePath"),
                        store.jsonResponse.getString("contact"),
                        store.jsonResponse.getString("homepage"),
                        store.jsonResponse.getInt("nOfM1"),
                        store.jsonResponse.getInt("nOfW1"),
                        store.jsonResponse.getInt("nOfM2"),
                        store.jsonResponse.getInt("nOfW2"),
                        store.jsonResponse.getInt("nOfM3"),
                        store.jsonResponse.getInt("nOfW3"),
                        store.jsonResponse.getInt("nOfM4"),
                        store.jsonResponse.getInt("nOfW4"),
                        store.jsonResponse.getInt("nOfM5"),
                        store.jsonResponse.getInt("nOfW5"),
                        store.jsonResponse.getInt("nOfM6"),
                        store.jsonResponse.getInt("nOfW6"),
                        store.jsonResponse.getInt("nOfMe"),
                        store.jsonResponse.getInt("nOfWe"),
                        store.jsonResponse.getInt("nOfC1"),
                        store.jsonResponse.getInt("nOfC2"),
                        store.jsonResponse.getInt("nOfC3"),
                        store.jsonResponse.getInt("nOfC4"),
                        store.jsonResponse.getInt("nOfC5"),
                        store.jsonResponse.getInt("nOfC6"),
                        store.jsonResponse.getInt("nOfCe"),
                        store.jsonResponse.getInt("nOfMT"),
                        store.jsonResponse.getInt("nOfWT"),
                        store.jsonResponse.getInt("nOfMTT"),
                        store.jsonResponse.getInt("nOfWTT"),
                        store.jsonResponse.getString("lunch"),
                        store.jsonResponse.getInt("path1"),
                        store.jsonResponse.getInt("path2"),
                        store.jsonResponse.getInt("path3"),
                        store.jsonResponse.getInt("path4"),
                        store.jsonResponse.getInt("path5"),
                        store.jsonResponse.getInt("path6"),
                        store.jsonResponse.getInt("path7"),
                        store.jsonResponse.getInt("path8"),
                        store.jsonResponse.getInt("path9"),
                        store.jsonResponse.getInt("path10"),
                        store.jsonResponse.getInt("path11"),
                        store.jsonResponse.getDouble("distance")
                );

                // Groups by exact match on the record's name. The three listed values go to
                // schoolsGroup6, schoolsGroup5 and schoolsGroup7 in that order, and any other
                // value is left out of every group.
                switch (store.schoolRecord.name) {
                    case "중학교":
                        store.schoolsGroup6.add(store.schoolRecord);
                        break;
                    case "초등학교":
                        store.schoolsGroup5.add(store.schoolRecord);
                        break;
                    case "고등학교":
                        store.schoolsGroup7.add(store.schoolRecord);
                        break;
                }
            }

            // Reached only if every row parsed. After a JSONException the exception is printed and
            // the chain stops here.
            ListFragment.fetchFutureSchools(store);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
