package app.listeners;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

import app.model.Listing2;
import app.ui.list.ApartAdapter;

import d.b.a.a.a_2;

import java.util.ArrayList;

public class AuctionListCallback implements d.c.f.d_2 {

    public final DetailActivity activity;

    public AuctionListCallback(DetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(d.c.d.a_2 error) {
        a_2.L(error, a_2.D("Error: "), "Tag");
    }

    @Override
    public void b(Object response) {
        activity.nearList = (ArrayList<Listing2>) response;

        //현재 보고있는 list는 삭제
        for(int j=0; j<activity.nearList.size(); j++){
            if(activity.selectedInfo.name.equals(activity.nearList.get(j).name) && activity.selectedInfo.year.equals(activity.nearList.get(j).year)){
                activity.nearList.remove(j);
                j--;
            }
        }

        ApartAdapter adapter = new ApartAdapter(activity, activity.nearList);
        activity.nearRecyclerView.setAdapter(adapter);

        if(activity.nearList != null && activity.nearList.size() > 0){
            activity.noneCard1.setVisibility(View.GONE);
            activity.nearCard.setVisibility(View.VISIBLE);
        }

        //본건 주변 경매계산
        activity.auctionList.clear();
        d.c.b.a_2.d_2 builder = new d.c.b.a_2.d_2<>("http://203.0.113.10/fetch_auct.php/");
        String uStr = new StringBuilder().append(activity.selectedInfo.getLatLng().l).append("").toString();
        String vStr = new StringBuilder().append(activity.selectedInfo.getLatLng().m).append("").toString();
        builder.e.put("lat", uStr);
        builder.e.put("lng", vStr);
        builder.a = d.c.b.d_2.HIGH;
        d.c.b.a_2 request = new d.c.b.a_2<>(builder);
        request.h = 3;
        request.s = new AuctionJsonArrayCallback(activity);
        d.c.g.b_2.b().a(request);
    }
}
