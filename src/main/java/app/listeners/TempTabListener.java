/*
 * Adjusts TempActivity's controls whenever its ViewPager settles on a page. Each of the four pages
 * sets the visibility of the tab layout, the map view and the channel scroller, and turns the
 * three spinners on or off. Pages 0, 2 and 3 also show a single action prompt. The map page
 * redraws the markers for the chosen inner tab, and the education and channel pages request their
 * data only while it has not been loaded yet. Scroll callbacks do nothing.
 */
package app.listeners;

import android.view.View;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.TempActivity;

import app.config.YoutubeKeyStore;

import java.util.ArrayList;

public class TempTabListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    public final TempActivity activity;

    public TempTabListener(final TempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {

        // Positions outside 0 to 3 change nothing.
        switch (i) {

            case 0:
                // The map view is hidden only when the tab layout is currently shown, so the two
                // views switch together.
                if (activity.mTabLayout.isShown()) {
                    activity.mTabLayout.setVisibility(View.GONE);
                    activity.mMapView.setVisibility(View.GONE);
                }
                if (activity.mChannelHSV.isShown()) {
                    activity.mChannelHSV.setVisibility(View.GONE);
                }
                activity.mSpinner1.setEnabled(true);
                activity.mSpinner2.setEnabled(true);
                activity.mSpinner3.setEnabled(true);
                activity.showSingleAction(activity.getString(R.string.txt_local_map), activity.getString(R.string.btn_local_map));
                break;
            case 1:
                if (!activity.mTabLayout.isShown()) {
                    activity.mTabLayout.setVisibility(View.VISIBLE);
                    activity.mMapView.setVisibility(View.VISIBLE);
                }
                if (activity.mChannelHSV.isShown()) {
                    activity.mChannelHSV.setVisibility(View.GONE);
                }
                // The inner tab position picks what is drawn: 0 apartment markers, 1 auction
                // markers, 2 favorites; any other position leaves the spinners and the map
                // untouched.
                int j = activity.mTabLayout.getSelectedTabPosition();
                switch (j) {
                    case 0:
                        activity.mSpinner1.setEnabled(true);
                        activity.mSpinner2.setEnabled(true);
                        activity.mSpinner3.setEnabled(true);
                        // Markers are redrawn from temp2Fragment's list before the remembered
                        // apartIndex is selected.
                        activity.showApartMarkers(activity.temp2Fragment.apartList);
                        activity.selectApart(activity.apartIndex);
                        break;
                    case 1:
                        activity.mSpinner1.setEnabled(true);
                        activity.mSpinner2.setEnabled(true);
                        // The auction tab turns off only the third spinner.
                        activity.mSpinner3.setEnabled(false);
                        activity.showAuctionMarkers(activity.temp2Fragment.auctionList);
                        activity.selectAuction(activity.auctionIndex);
                        break;
                    case 2:
                        activity.mSpinner1.setEnabled(false);
                        activity.mSpinner2.setEnabled(false);
                        activity.mSpinner3.setEnabled(false);
                        activity.temp2Fragment.refreshFavorites();
                        break;
                }
                break;
            case 2:

                // Unlike pages 0 and 3, this page hides all three views without checking whether
                // they are shown.
                activity.mTabLayout.setVisibility(View.GONE);
                activity.mMapView.setVisibility(View.GONE);
                activity.mChannelHSV.setVisibility(View.GONE);

                activity.mSpinner1.setEnabled(true);
                activity.mSpinner2.setEnabled(true);
                activity.mSpinner3.setEnabled(false);

                // The education data loads only while elementarySchools is still null, so returning
                // to this page does not request it again.
                if (activity.elementarySchools == null) {
                    TempActivity.loadEducation(activity);
                }
                activity.showSingleAction(activity.getString(R.string.txt_comment_review), activity.getString(R.string.txt_dialog_end_6));
                break;
            case 3:
                if (activity.mTabLayout.isShown()) {
                    activity.mTabLayout.setVisibility(View.GONE);
                    activity.mMapView.setVisibility(View.GONE);
                }
                if (!activity.mChannelHSV.isShown()) {
                    activity.mChannelHSV.setVisibility(View.VISIBLE);
                }
                activity.mSpinner1.setEnabled(false);
                activity.mSpinner2.setEnabled(false);
                activity.mSpinner3.setEnabled(false);

                // the channel list is requested only once per fragment
                if (activity.temp4Fragment != null) {
                    if (activity.temp4Fragment.cachedItems == null) {
                        // cachedItems is set to an empty list before the request, so it marks the
                        // list as loaded even if the request fails or returns nothing.
                        activity.temp4Fragment.cachedItems = new ArrayList<>();
                        // The URL asks only for the listed channels' snippet and statistics fields
                        // and adds the key from YoutubeKeyStore.
                        activity.temp4Fragment.requestUrl = "https://www.googleapis.com/youtube/v3/channels?part=snippet,statistics&fields=items(id,snippet(title,description,thumbnails(medium(url))),statistics(subscriberCount,videoCount))&id=" +
                                "UCcloDgiDqz8twby7zvG-USg,UC2QeHNJFfuQWB4cy3M-745g,UCzVxelIsmKDrNQTUHpzokQg,UCysO8h0ZdipoFZd-2-EZ4uQ,UCWCV4thYfhyn-uVlT7Iwu8Q" +
                                "&key=" + YoutubeKeyStore.youtubeKey;
                        com.androidnetworking.common.ANRequest.GetRequestBuilder builder = new com.androidnetworking.common.ANRequest.GetRequestBuilder<>(activity.temp4Fragment.requestUrl);
                        builder.setPriority(com.androidnetworking.common.Priority.HIGH);
                        com.androidnetworking.common.ANRequest request = builder.build();
                        // ChannelVideosCallback gets the fragment and handles the JSON reply
                        // asynchronously.
                        ChannelVideosCallback listener = new ChannelVideosCallback(activity.temp4Fragment);
                        request.getAsJSONObject(listener);
                    }
                }
                // The prompt appears on every visit, whether or not a request was started.
                activity.showSingleAction(activity.getString(R.string.txt_local_youtube), activity.getString(R.string.btn_local_youtube));
                break;
        }
    }
}
