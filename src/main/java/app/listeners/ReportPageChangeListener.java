/*
 * Reacts to the report pager's page changes. The third page view is visible only on page 2. Pages
 * 1 and 2 load their data when first shown, and scroll callbacks are ignored.
 */
package app.listeners;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

import java.util.ArrayList;

public class ReportPageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    public final ReportActivity activity;

    @Override
    public void onPageScrolled(int i, float v, int i1) {}

    @Override
    public void onPageSelected(int page) {
        switch (page) {
            case 0:
                activity.thirdPageView.setVisibility(View.GONE);
                break;
            case 1:
                activity.thirdPageView.setVisibility(View.GONE);
                // elementarySchools serves as the loaded flag: all three lists are created before
                // the request goes out, so later visits to page 1 skip it even while it is still
                // running.
                if (activity.elementarySchools == null) {
                    activity.handleProgressCommand("show");
                    if (activity.elementarySchools == null) activity.elementarySchools = new ArrayList<>();
                    if (activity.middleSchools == null) activity.middleSchools = new ArrayList<>();
                    if (activity.highSchools == null) activity.highSchools = new ArrayList<>();

                    com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_rep_education.php/");
                    // Coordinates are sent as text through string concatenation, so a latitude of
                    // 37.5 goes out as "37.5".
                    String latString = activity.apartment.getLatLng().latitude + "";
                    builder.addBodyParameter("lat", latString);
                    String lngString = activity.apartment.getLatLng().longitude + "";
                    builder.addBodyParameter("lng", lngString);
                    builder.setPriority(com.androidnetworking.common.Priority.HIGH);
                    com.androidnetworking.common.ANRequest request = builder.build();

                    ReportLoadCallback callback = new ReportLoadCallback(activity);
                    request.getAsJSONArray(callback);
                }
                break;
            case 2:
                activity.thirdPageView.setVisibility(View.VISIBLE);
                // loadThirdPage runs on every visit to page 2 for as long as tourGroup1 is still
                // null.
                if (activity.tourGroup1 == null) {
                    ReportActivity.loadThirdPage(activity);
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {}

    public ReportPageChangeListener(ReportActivity activity) {
        this.activity = activity;
    }

}
