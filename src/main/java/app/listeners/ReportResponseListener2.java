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

    /**
     * Reads response.body.items. Each item is built into a ComplexInfo, with 0, 0.0 or "" used for
     * optional fields that are absent, and is then added to the first list whose code matches its
     * rooms value. Items that match none of the seven codes are dropped.
     */
    @Override
    public void onResponse(JSONObject response) {
        try {
            ReportActivity.setResponse(activity, response.getJSONObject("response"));
            ReportActivity.setBody(activity, ReportActivity.getResponse(activity).getJSONObject("body"));
            ReportActivity.setItems(activity, ReportActivity.getBody(activity).getJSONObject("items"));
            // {"item":[ ... ]} when several items are returned, {"item":{ ... }} for a single one
            if (ReportActivity.getItems(activity).toString().charAt(8) == '[') {
                ReportActivity.setItemList(activity, ReportActivity.getItems(activity).getJSONArray("item"));
                ReportActivity.setItemCount(activity, ReportActivity.getItemList(activity).length());
                for (int i = 0; i < ReportActivity.getItemCount(activity); i++) {
                    ReportActivity.setItem(activity, ReportActivity.getItemList(activity).getJSONObject(i));
                    activity.currentItem = new ComplexInfo(ReportActivity.getItem(activity).getInt("contentid"), ReportActivity.getItem(activity).getInt("contenttypeid"), ReportActivity.getItem(activity).has("dist") ? ReportActivity.getItem(activity).getInt("dist") : 0, ReportActivity.getItem(activity).has("readcount") ? ReportActivity.getItem(activity).getInt("readcount") : 0, ReportActivity.getItem(activity).has("mapy") ? ReportActivity.getItem(activity).getDouble("mapy") : 0.0, ReportActivity.getItem(activity).has("mapx") ? ReportActivity.getItem(activity).getDouble("mapx") : 0.0, ReportActivity.getItem(activity).has("title") ? ReportActivity.getItem(activity).getString("title") : "", ReportActivity.getItem(activity).has("addr1") ? ReportActivity.getItem(activity).getString("addr1") : "", ReportActivity.getItem(activity).has("cat3") ? ReportActivity.getItem(activity).getString("cat3") : "", ReportActivity.getItem(activity).has("modifiedtime") ? ReportActivity.getItem(activity).getString("modifiedtime") : "", ReportActivity.getItem(activity).has("tel") ? ReportActivity.getItem(activity).getString("tel") : "", ReportActivity.getItem(activity).has("firstimage") ? ReportActivity.getItem(activity).getString("firstimage") :"", ReportActivity.getItem(activity).has("firstimage2") ? ReportActivity.getItem(activity).getString("firstimage2") : "");

                    if (activity.currentItem.getRooms() == ReportActivity.getCode1(activity)) {
                        activity.list1.add(activity.currentItem);
                    }
                    else if (activity.currentItem.getRooms() == ReportActivity.getCode2(activity)) {
                        activity.list2.add(activity.currentItem);
                    }
                    else if (activity.currentItem.getRooms() == ReportActivity.getCode3(activity)) {
                        activity.list3.add(activity.currentItem);
                    }
                    else if (activity.currentItem.getRooms() == ReportActivity.getCode4(activity)) {
                        activity.list4.add(activity.currentItem);
                    }
                    else if (activity.currentItem.getRooms() == ReportActivity.getCode5(activity)) {
                        activity.list5.add(activity.currentItem);
                    }
                    else if (activity.currentItem.getRooms() == ReportActivity.getCode6(activity)) {
                        activity.list6.add(activity.currentItem);
                    }
                    else if (activity.currentItem.getRooms() == ReportActivity.getCode7(activity)) {
                        activity.list7.add(activity.currentItem);
                    }
                }
            } else {
                ReportActivity.setItem(activity, ReportActivity.getItems(activity).getJSONObject("item"));
                activity.currentItem = new ComplexInfo(ReportActivity.getItem(activity).getInt("contentid"), ReportActivity.getItem(activity).getInt("contenttypeid"), ReportActivity.getItem(activity).has("dist") ? ReportActivity.getItem(activity).getInt("dist") : 0, ReportActivity.getItem(activity).has("readcount") ? ReportActivity.getItem(activity).getInt("readcount") : 0, ReportActivity.getItem(activity).has("mapy") ? ReportActivity.getItem(activity).getDouble("mapy") : 0.0, ReportActivity.getItem(activity).has("mapx") ? ReportActivity.getItem(activity).getDouble("mapx") : 0.0, ReportActivity.getItem(activity).has("title") ? ReportActivity.getItem(activity).getString("title") : "", ReportActivity.getItem(activity).has("addr1") ? ReportActivity.getItem(activity).getString("addr1") : "", ReportActivity.getItem(activity).has("cat3") ? ReportActivity.getItem(activity).getString("cat3") : "", ReportActivity.getItem(activity).has("modifiedtime") ? ReportActivity.getItem(activity).getString("modifiedtime") : "", ReportActivity.getItem(activity).has("tel") ? ReportActivity.getItem(activity).getString("tel") : "", ReportActivity.getItem(activity).has("firstimage")? ReportActivity.getItem(activity).getString("firstimage") : "", ReportActivity.getItem(activity).has("firstimage2")? ReportActivity.getItem(activity).getString("firstimage2") : "");
                if (activity.currentItem.getRooms() == ReportActivity.getCode1(activity)) {
                    activity.list1.add(activity.currentItem);
                }
                else if (activity.currentItem.getRooms() == ReportActivity.getCode2(activity)) {
                    activity.list2.add(activity.currentItem);
                }
                else if (activity.currentItem.getRooms() == ReportActivity.getCode3(activity)) {
                    activity.list3.add(activity.currentItem);
                }
                else if (activity.currentItem.getRooms() == ReportActivity.getCode4(activity)) {
                    activity.list4.add(activity.currentItem);
                }
                else if (activity.currentItem.getRooms() == ReportActivity.getCode5(activity)) {
                    activity.list5.add(activity.currentItem);
                }
                else if (activity.currentItem.getRooms() == ReportActivity.getCode6(activity)) {
                    activity.list6.add(activity.currentItem);
                }
                else if (activity.currentItem.getRooms() == ReportActivity.getCode7(activity)) {
                    activity.list7.add(activity.currentItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            activity.dismissDialog("dismiss");
            activity.itemAdapter.refresh();
        }
    }

    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
        activity.showError();
    }
}
