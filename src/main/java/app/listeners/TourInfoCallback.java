/*
 * Handles a JSON reply with a response/body/items envelope. Each entry under "item" becomes a
 * ComplexInfo appended to the activity's mapList. The list and the selected listing are then
 * passed to a new TourDetailFragment shown as a bottom sheet. Parsing uses DetailActivity fields
 * (repoJson, extraJson1 to extraJson3, jsonArray, spareCount, selectedMapPlace) as scratch state;
 * repoJson and spareCount are also written by AuctionJsonArrayCallback. The bottom sheet is shown
 * even when parsing fails.
 */
package app.listeners;

import android.os.Bundle;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

import app.education.stats.TourDetailFragment;
import app.model.ComplexInfo;

import app.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TourInfoCallback implements com.androidnetworking.interfaces.JSONObjectRequestListener {

    public final DetailActivity activity;

    public TourInfoCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        // A network failure logs the error and hides the loading indicator without showing the
        // bottom sheet.
        StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");

        activity.setLoadingVisible(false);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Each getJSONObject on the envelope throws if its key is missing, which skips
            // straight to the finally block with nothing new in mapList.
            activity.repoJson = response.getJSONObject("response");
            activity.extraJson1 = activity.repoJson.getJSONObject("body");
            activity.extraJson2 = activity.extraJson1.getJSONObject("items");

            // "item" is an array when several results come back, otherwise a single object
            if (activity.extraJson2.toString().charAt(8) == '['){

                activity.jsonArray = activity.extraJson2.getJSONArray("item");

                // If one entry fails to parse, the entries parsed before it stay in mapList.
                activity.spareCount = activity.jsonArray.length();
                for(int i = 0; i < activity.spareCount; ++i) {
                    activity.extraJson3 = activity.jsonArray.getJSONObject(i);
                    // Only contentid and contenttypeid are required. Every other field falls back
                    // to 0 or an empty string when absent, so a missing id aborts parsing while a
                    // missing title does not.
                    activity.selectedMapPlace = new ComplexInfo(activity.extraJson3.getInt("contentid"),
                            activity.extraJson3.getInt("contenttypeid"),
                            activity.extraJson3.has("dist") ? activity.extraJson3.getInt("dist") : 0,
                            activity.extraJson3.has("readcount") ? activity.extraJson3.getInt("readcount"): 0,
                            activity.extraJson3.has("mapy") ? activity.extraJson3.getDouble("mapy") : 0,
                            activity.extraJson3.has("mapx") ? activity.extraJson3.getDouble("mapx") : 0,
                            activity.extraJson3.has("cat2") ? activity.extraJson3.getString("cat2"): "",
                            activity.extraJson3.has("cat3") ? activity.extraJson3.getString("cat3"): "",
                            activity.extraJson3.has("title") ? activity.extraJson3.getString("title") : "",
                            activity.extraJson3.has("addr1") ? activity.extraJson3.getString("addr1") : "",
                            activity.extraJson3.has("modifiedtime") ? activity.extraJson3.getString("modifiedtime")  : "",
                            activity.extraJson3.has("tel") ? activity.extraJson3.getString("tel") : "",
                            activity.extraJson3.has("firstimage") ? activity.extraJson3.getString("firstimage") : "",
                            activity.extraJson3.has("firstimage2") ? activity.extraJson3.getString("firstimage2") : "");
                    activity.mapList.add(activity.selectedMapPlace);
                }

            } else {

                // The single-object case builds the same ComplexInfo with the same defaults and
                // adds exactly one entry.
                activity.extraJson3 = activity.extraJson2.getJSONObject("item");
                activity.selectedMapPlace = new ComplexInfo(activity.extraJson3.getInt("contentid"),
                        activity.extraJson3.getInt("contenttypeid"),
                        activity.extraJson3.has("dist") ? activity.extraJson3.getInt("dist") : 0,
                        activity.extraJson3.has("readcount") ? activity.extraJson3.getInt("readcount") : 0,
                        activity.extraJson3.has("mapy") ? activity.extraJson3.getDouble("mapy") : 0,
                        activity.extraJson3.has("mapx") ? activity.extraJson3.getDouble("mapx") : 0,
                        activity.extraJson3.has("cat2") ? activity.extraJson3.getString("cat2") : "",
                        activity.extraJson3.has("cat3") ? activity.extraJson3.getString("cat3") : "",
                        activity.extraJson3.has("title") ? activity.extraJson3.getString("title") : "",
                        activity.extraJson3.has("addr1") ? activity.extraJson3.getString("addr1") : "",
                        activity.extraJson3.has("modifiedtime") ? activity.extraJson3.getString("modifiedtime") : "",
                        activity.extraJson3.has("tel") ? activity.extraJson3.getString("tel") : "",
                        activity.extraJson3.has("firstimage") ? activity.extraJson3.getString("firstimage") : "",
                        activity.extraJson3.has("firstimage2") ? activity.extraJson3.getString("firstimage2") : "");
                activity.mapList.add(activity.selectedMapPlace);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            Bundle args = new Bundle();
            // The sheet receives mapList as built so far, including partial results after a parse
            // failure, plus selectedInfo, both as Serializable arguments.
            args.putSerializable("extra_tour_list", activity.mapList);
            args.putSerializable("extra_list_info", activity.selectedInfo);

            // A new TourDetailFragment is created on every response, kept in bottomSheet2, and
            // shown under the tag "bottom_sheet_2".
            activity.bottomSheet2 = new TourDetailFragment();
            activity.bottomSheet2.setArguments(args);
            activity.bottomSheet2.show(activity.getSupportFragmentManager(), "bottom_sheet_2");

            activity.setLoadingVisible(false);

        }
    }
}
