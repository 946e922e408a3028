/*
 * Handles the JSON reply to a tour-item request for a ReportActivity and writes each parsing step
 * into that activity's fields. onResponse walks from response to body to items and builds a
 * ComplexInfo for each item, using defaults where optional fields are missing. It then files each
 * item into one of seven tourGroup lists by matching getRooms() against code1 to code7. Its
 * finally block dismisses the progress dialog and asks the map fragment to load the tours, whether
 * or not parsing succeeded. onError only logs and calls showError.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

import app.model.ComplexInfo;
import app.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportResponseListener2 implements com.androidnetworking.interfaces.JSONObjectRequestListener {
    public final ReportActivity activity;

    public ReportResponseListener2(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            activity.response = response.getJSONObject("response");
            activity.body = activity.response.getJSONObject("body");
            activity.items = activity.body.getJSONObject("items");
            // {"item":[ ... ]} when several items are returned, {"item":{ ... }} for a single one
            if (activity.items.toString().charAt(8) == '[') {
                // Reached when position 8 of the serialized items is '['. Positions 0 to 7 hold
                // {"item":, so the character after the colon tells a list apart from a single
                // object.
                activity.itemList = activity.items.getJSONArray("item");
                // itemCount is fixed here, and the loop reads one object for each index.
                activity.itemCount = activity.itemList.length();
                for (int i = 0; i < activity.itemCount; i++) {
                    activity.itemJson = activity.itemList.getJSONObject(i);
                    // contentid and contenttypeid are required: a missing one throws, ends the
                    // loop and leaves earlier items in their groups. Every other field falls back
                    // to 0, 0.0 or an empty string.
                    activity.currentItem = new ComplexInfo(activity.itemJson.getInt("contentid"), activity.itemJson.getInt("contenttypeid"), activity.itemJson.has("dist") ? activity.itemJson.getInt("dist") : 0, activity.itemJson.has("readcount") ? activity.itemJson.getInt("readcount") : 0, activity.itemJson.has("mapy") ? activity.itemJson.getDouble("mapy") : 0.0, activity.itemJson.has("mapx") ? activity.itemJson.getDouble("mapx") : 0.0, activity.itemJson.has("title") ? activity.itemJson.getString("title") : "", activity.itemJson.has("addr1") ? activity.itemJson.getString("addr1") : "", activity.itemJson.has("cat3") ? activity.itemJson.getString("cat3") : "", activity.itemJson.has("modifiedtime") ? activity.itemJson.getString("modifiedtime") : "", activity.itemJson.has("tel") ? activity.itemJson.getString("tel") : "", activity.itemJson.has("firstimage") ? activity.itemJson.getString("firstimage") :"", activity.itemJson.has("firstimage2") ? activity.itemJson.getString("firstimage2") : "");

                    // The first matching code wins. An item whose getRooms() matches none of the
                    // seven codes is not stored anywhere.
                    if (activity.currentItem.getRooms() == activity.code1) {
                        activity.tourGroup1.add(activity.currentItem);
                    }
                    else if (activity.currentItem.getRooms() == activity.code2) {
                        activity.tourGroup2.add(activity.currentItem);
                    }
                    else if (activity.currentItem.getRooms() == activity.code3) {
                        activity.tourGroup3.add(activity.currentItem);
                    }
                    else if (activity.currentItem.getRooms() == activity.code4) {
                        activity.tourGroup4.add(activity.currentItem);
                    }
                    else if (activity.currentItem.getRooms() == activity.code5) {
                        activity.tourGroup5.add(activity.currentItem);
                    }
                    else if (activity.currentItem.getRooms() == activity.code6) {
                        activity.tourGroup6.add(activity.currentItem);
                    }
                    else if (activity.currentItem.getRooms() == activity.code7) {
                        activity.tourGroup7.add(activity.currentItem);
                    }
                }
            } else {
                // The single-item reply gets the same parsing and grouping as one pass of the loop
                // above.
                activity.itemJson = activity.items.getJSONObject("item");
                activity.currentItem = new ComplexInfo(activity.itemJson.getInt("contentid"), activity.itemJson.getInt("contenttypeid"), activity.itemJson.has("dist") ? activity.itemJson.getInt("dist") : 0, activity.itemJson.has("readcount") ? activity.itemJson.getInt("readcount") : 0, activity.itemJson.has("mapy") ? activity.itemJson.getDouble("mapy") : 0.0, activity.itemJson.has("mapx") ? activity.itemJson.getDouble("mapx") : 0.0, activity.itemJson.has("title") ? activity.itemJson.getString("title") : "", activity.itemJson.has("addr1") ? activity.itemJson.getString("addr1") : "", activity.itemJson.has("cat3") ? activity.itemJson.getString("cat3") : "", activity.itemJson.has("modifiedtime") ? activity.itemJson.getString("modifiedtime") : "", activity.itemJson.has("tel") ? activity.itemJson.getString("tel") : "", activity.itemJson.has("firstimage")? activity.itemJson.getString("firstimage") : "", activity.itemJson.has("firstimage2")? activity.itemJson.getString("firstimage2") : "");
                if (activity.currentItem.getRooms() == activity.code1) {
                    activity.tourGroup1.add(activity.currentItem);
                }
                else if (activity.currentItem.getRooms() == activity.code2) {
                    activity.tourGroup2.add(activity.currentItem);
                }
                else if (activity.currentItem.getRooms() == activity.code3) {
                    activity.tourGroup3.add(activity.currentItem);
                }
                else if (activity.currentItem.getRooms() == activity.code4) {
                    activity.tourGroup4.add(activity.currentItem);
                }
                else if (activity.currentItem.getRooms() == activity.code5) {
                    activity.tourGroup5.add(activity.currentItem);
                }
                else if (activity.currentItem.getRooms() == activity.code6) {
                    activity.tourGroup6.add(activity.currentItem);
                }
                else if (activity.currentItem.getRooms() == activity.code7) {
                    activity.tourGroup7.add(activity.currentItem);
                }
            }
        } catch (JSONException e) {
            // The error is only printed, and the groups keep whatever was added before the
            // failure.
            e.printStackTrace();
        } finally {
            // Runs after success or failure, so the dialog closes and loadTour sees the groups as
            // they stand, whether full, partly filled or empty.
            activity.handleProgressCommand("dismiss");
            activity.mapFragment.loadTour();
        }
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        // Logs under the fixed tag "Tag"; the groups and the map fragment are left untouched on
        // this path.
        StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
        activity.showError();
    }
}
