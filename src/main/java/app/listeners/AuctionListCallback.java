/*
 * Receives the parsed list of nearby apartments for the current DetailActivity and drops entries
 * that match the one being viewed. The rest are shown in nearRecyclerView. It then chains a POST
 * for auctions around the same coordinates, whose reply AuctionJsonArrayCallback handles. The
 * response is cast unchecked to ArrayList<Listing2>, so the request must have been parsed into
 * that type.
 */
package app.listeners;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

import app.model.Listing2;
import app.ui.list.ApartAdapter;

import app.util.StringUtils;

import java.util.ArrayList;

public class AuctionListCallback implements com.androidnetworking.interfaces.ParsedRequestListener {

    public final DetailActivity activity;

    public AuctionListCallback(DetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(com.androidnetworking.error.ANError error) {
        StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
        activity.setLoadingVisible(false);
    }

    @Override
    public void onResponse(Object response) {
        activity.nearList = (ArrayList<Listing2>) response;

        //현재 보고있는 list는 삭제
        for(int j=0; j<activity.nearList.size(); j++){
            // An entry counts as a match only when both name and year are equal. After a removal,
            // j is decremented so the element shifted into slot j is also checked: removing index
            // 2 of five re-tests the former index 3.
            if(activity.selectedInfo.name.equals(activity.nearList.get(j).name) && activity.selectedInfo.year.equals(activity.nearList.get(j).year)){
                activity.nearList.remove(j);
                j--;
            }
        }

        ApartAdapter adapter = new ApartAdapter(activity, activity.nearList);
        activity.nearRecyclerView.setAdapter(adapter);

        // An empty list leaves the visibility of noneCard1 and nearCard unchanged.
        if(activity.nearList != null && activity.nearList.size() > 0){
            activity.noneCard1.setVisibility(View.GONE);
            activity.nearCard.setVisibility(View.VISIBLE);
        }

        //본건 주변 경매계산
        activity.auctionList.clear();
        // auctionList is cleared just before this request, so the JSON array callback appends to
        // an empty list.
        com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_auct.php/");
        // Coordinates are sent as their decimal string form, e.g. a latitude of 37.5 becomes
        // "37.5".
        String uStr = new StringBuilder().append(activity.selectedInfo.getLatLng().latitude).append("").toString();
        String vStr = new StringBuilder().append(activity.selectedInfo.getLatLng().longitude).append("").toString();
        builder.addBodyParameter("lat", uStr);
        builder.addBodyParameter("lng", vStr);
        builder.setPriority(com.androidnetworking.common.Priority.HIGH);
        com.androidnetworking.common.ANRequest request = builder.build();
        request.getAsJSONArray(new AuctionJsonArrayCallback(activity));
    }
}
