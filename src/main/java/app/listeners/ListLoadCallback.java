/*
 * Fills a ListFragment with SubwayStation entries taken from a JSON array response. It then
 * refreshes the fragment's school adapter, chips, tabs and scroll position. The loop writes into
 * fields the fragment owns: the item count, the object being read, the station being built, and
 * the futureSchools list it appends to. The same four refresh steps run after success, after a
 * parse error, when another throwable is thrown, and when the request itself fails.
 */
package app.listeners;

import org.json.JSONArray;
import org.json.JSONException;

import app.model.SubwayStation;

public class ListLoadCallback implements com.androidnetworking.interfaces.JSONArrayRequestListener {
    public final ListFragment fragment;

    @Override
    public void onResponse(JSONArray jSONArray) {
        try {
            // The count is kept on the fragment and bounds the loop; an empty array adds nothing
            // but still refreshes the UI.
            fragment.pendingIndex = jSONArray.length();
            for (int i = 0; i < fragment.pendingIndex; i++) {
                ListFragment educationFragment = fragment;
                educationFragment.jsonResponse = jSONArray.getJSONObject(i);
                // Every object needs all twelve keys; a missing key or a wrong type throws
                // JSONException, which ends the loop and keeps the stations added so far.
                fragment.currentFutureSchool = new SubwayStation(
                        fragment.jsonResponse.getInt("id"),
                        fragment.jsonResponse.getString("line"),
                        fragment.jsonResponse.getString("category"),
                        fragment.jsonResponse.getString("start"),
                        fragment.jsonResponse.getString("end"),
                        fragment.jsonResponse.getString("open"),
                        fragment.jsonResponse.getString("station"),
                        fragment.jsonResponse.getString("state"),
                        fragment.jsonResponse.getString("city"),
                        fragment.jsonResponse.getString("address"),
                        fragment.jsonResponse.getDouble("lat"),
                        fragment.jsonResponse.getDouble("lng")
                );
                fragment.futureSchools.add(fragment.currentFutureSchool);
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        } catch (Throwable th) {
            this.fragment.updateSchoolAdapter();
            ListFragment.buildSchoolChips(this.fragment);
            ListFragment.enableTabs(this.fragment);
            this.fragment.scrollView.scrollTo(0, 0);
            throw th;
        }
        this.fragment.updateSchoolAdapter();
        ListFragment.buildSchoolChips(this.fragment);
        ListFragment.enableTabs(this.fragment);
        this.fragment.scrollView.scrollTo(0, 0);
    }

    @Override
    public void onError(com.androidnetworking.error.ANError traceError) {
        // A failed request runs the same refresh and leaves futureSchools as it was.
        this.fragment.updateSchoolAdapter();
        ListFragment.buildSchoolChips(this.fragment);
        ListFragment.enableTabs(this.fragment);
        this.fragment.scrollView.scrollTo(0, 0);
    }

    public ListLoadCallback(ListFragment educationTestFragment) {
        this.fragment = educationTestFragment;
    }
}
