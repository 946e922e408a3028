/*
 * Changes the main screen's header views when the ViewPager settles on a page. For each of pages 0
 * to 3 it hides some views, shows others and asks that page's fragment to load or refresh. Page 3
 * also fills the video fragment's channel list once, shuffles it, loads five thumbnails and
 * simulates a tap on the first. After any selection, the first child of tabLayout1 and all of its
 * children are enabled. Scroll callbacks are ignored.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import app.model.Bookmark;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MainActivity;

import java.util.Collections;

public class MainPageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            // Page 0 shows the message line and refreshes the summary from the activity's tab
            // position and item count. MainJsonListener sets that count to the response length.
            case 0:
                this.activity.toolbar.setVisibility(View.GONE);
                this.activity.constraintLayout.setVisibility(View.GONE);
                this.activity.hsv.setVisibility(View.GONE);
                this.activity.actionText.setVisibility(View.GONE);
                this.activity.tabLayout1.setVisibility(View.VISIBLE);
                this.activity.tabLayout2.setVisibility(View.VISIBLE);
                this.activity.messageText2.setVisibility(View.VISIBLE);
                this.activity.updateSummary(this.activity.tabPosition, this.activity.itemCount);
                break;
            // Page 1 shows constraintLayout and actionText but does not set their text, so
            // messageText1 and actionText keep whatever was set last. It then reloads the auction
            // fragment for its selected chip.
            case 1:
                this.activity.toolbar.setVisibility(View.GONE);
                this.activity.hsv.setVisibility(View.GONE);
                this.activity.messageText2.setVisibility(View.GONE);
                this.activity.tabLayout1.setVisibility(View.VISIBLE);
                this.activity.tabLayout2.setVisibility(View.VISIBLE);
                this.activity.constraintLayout.setVisibility(View.VISIBLE);
                this.activity.actionText.setVisibility(View.VISIBLE);
                this.activity.auctionFragment.reloadForSelectedChip();
                break;
            // Pages 2 and 3 both set messageText1 and actionText to the same string resources, so
            // arriving on either one restores these labels, whatever an earlier page showed.
            case 2:
                this.activity.toolbar.setVisibility(View.GONE);
                this.activity.hsv.setVisibility(View.GONE);
                this.activity.messageText2.setVisibility(View.GONE);
                this.activity.constraintLayout.setVisibility(View.GONE);
                this.activity.messageText1.setText(this.activity.getString(R.string.txt_beg));
                this.activity.actionText.setText(this.activity.getString(R.string.btn_rate));
                this.activity.tabLayout1.setVisibility(View.VISIBLE);
                this.activity.tabLayout2.setVisibility(View.VISIBLE);
                this.activity.actionText.setVisibility(View.VISIBLE);
                // The graph is loaded on every selection of this page, not only the first.
                this.activity.favoriteFragment.loadGraphData();
                break;
            // Page 3 is the only page that shows the toolbar and hsv and hides both tab layouts.
            case 3:
                this.activity.tabLayout1.setVisibility(View.GONE);
                this.activity.tabLayout2.setVisibility(View.GONE);
                this.activity.messageText2.setVisibility(View.GONE);
                this.activity.constraintLayout.setVisibility(View.GONE);
                this.activity.messageText1.setText(this.activity.getString(R.string.txt_beg));
                this.activity.actionText.setText(this.activity.getString(R.string.btn_rate));
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.hsv.setVisibility(View.VISIBLE);
                this.activity.actionText.setVisibility(View.VISIBLE);
                final YouTubeFragment fragment = this.activity.mapFragment;
                // The list is filled only while it is empty. The seeding, shuffle, thumbnail loads
                // and click below run on the first visit and are skipped afterwards, so the first
                // shuffled order is kept.
                if (fragment.categories.size() == 0) {
                    // Five fixed Bookmark entries are added. Their order here has no effect,
                    // because the shuffle below reorders them.
                    fragment.categories.add(new Bookmark("쇼킹부동산", "UCcloDgiDqz8twby7zvG-USg", "https://yt3.ggpht.com/a/AGF-l7_v7Tv_COlsGNEpvuhxmesHg0J0QnUPmjLmxw=s240-c-k-c0xffffffff-no-rj-mo", "https://yt3.ggpht.com/2GbFvMeeXsVUxCuxS8sg7-5QMNz2pCgrzMrQ-SFtRT4XPUu_JotcNzB_fTCawsj43Iw3OvC-lw=w640-fcrop64=1,32b75a57cd48a5a8-k-c0xffffffff-no-nd-rj", 252000L));
                    fragment.categories.add(new Bookmark("부동산 읽어주는 남자", "UC2QeHNJFfuQWB4cy3M-745g", "https://yt3.ggpht.com/a/AGF-l7_4S13Hvs4qxY5aUCxEd5wnQ649YJ9LoCJSGw=s240-c-k-c0xffffffff-no-rj-mo", "https://yt3.ggpht.com/nJ4gparO9kPI2ZE8sJqgcftYtSLuz30HMoSj8XlmXp-of2MWYpKtWaS11RTLg5HF4mGOQG4D=w640-fcrop64=1,32b75a57cd48a5a8-k-c0xffffffff-no-nd-rj", 329000L));
                    fragment.categories.add(new Bookmark("부동산분석왕 TV", "UCzVxelIsmKDrNQTUHpzokQg", "https://yt3.ggpht.com/a/AGF-l7__7HN4oqEma4c_qd56KXz8u-AwfCvkUavfWA=s240-c-k-c0xffffffff-no-rj-mo", "https://yt3.ggpht.com/-TOAMw1FaST2F4td3I9qR6WBqaE1mD3xrGIqcqqiy9kXBI2rpqcLm6W6zZRbXcl72wD1aX8DSxc=w640-fcrop64=1,32b75a57cd48a5a8-k-c0xffffffff-no-nd-rj", 120000L));
                    fragment.categories.add(new Bookmark("놀라운부동산", "UCysO8h0ZdipoFZd-2-EZ4uQ", "https://yt3.ggpht.com/a/AGF-l78s_2bkbdqVpZD9-Ra88MJXmDrK0DmGaeaUrA=s240-c-k-c0xffffffff-no-rj-mo", "https://yt3.ggpht.com/P930vCNev_xpYgLJglRJSzlyx4tyTOmS2UR03AtDt5GrdvWoq1lrClcpmgehTNh5yV2u5D91=w640-fcrop64=1,32b75a57cd48a5a8-k-c0xffffffff-no-nd-rj", 140000L));
                    fragment.categories.add(new Bookmark("부동산메신저", "UCWCV4thYfhyn-uVlT7Iwu8Q", "https://yt3.ggpht.com/a/AGF-l79Gsx-DBJhlSs8tuWvLPkd0N_ZEngulaFXZAQ=s240-c-k-c0xffffffff-no-rj-mo", "https://yt3.ggpht.com/aRVWs6Z16RQbRGEPzKoDjHGvRCqL3cqLsY9ZFq9RFeWRYIodwZV-5qJ4W7UIyU_bn_VtR66b=w640-fcrop64=1,32b75a57cd48a5a8-k-c0xffffffff-no-nd-rj", 34700L));
                    // The shuffle decides which entry lands in slot 0, and that entry drives both
                    // iv1's image and the initial channelId.
                    Collections.shuffle(fragment.categories);
                    // Each of iv1 to iv5 loads the type of the bookmark in the matching slot; for
                    // example, slot 2 goes to iv3. This needs at least five entries, which the
                    // seeding above provides. The options decode as RGB_565, which drops alpha and
                    // halves per-pixel memory compared with ARGB_8888. They also cache the
                    // original fetched data on disk and request high priority.
                    com.bumptech.glide.Glide.with(fragment.context).load(fragment.categories.get(0).type)
                            .apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH))
                            .into(((MainActivity) fragment.context).iv1);
                    com.bumptech.glide.Glide.with(fragment.context).load(fragment.categories.get(1).type)
                            .apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH))
                            .into(((MainActivity) fragment.context).iv2);
                    com.bumptech.glide.Glide.with(fragment.context).load(fragment.categories.get(2).type)
                            .apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH))
                            .into(((MainActivity) fragment.context).iv3);
                    com.bumptech.glide.Glide.with(fragment.context).load(fragment.categories.get(3).type)
                            .apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH))
                            .into(((MainActivity) fragment.context).iv4);
                    com.bumptech.glide.Glide.with(fragment.context).load(fragment.categories.get(4).type)
                            .apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.HIGH))
                            .into(((MainActivity) fragment.context).iv5);

                    // channelId is taken from slot 0, which matches the image in iv1. It is set
                    // before callOnClick runs iv1's click handler directly.
                    fragment.channelId = fragment.categories.get(0).subtitle;
                    ((MainActivity) fragment.context).iv1.callOnClick();
                }
                break;
        }
        // Runs after every selection, including positions outside 0 to 3. The first child of
        // tabLayout1 is cast to LinearLayout, and it and each of its child views are enabled.
        LinearLayout layout = (LinearLayout) this.activity.tabLayout1.getChildAt(0);
        layout.setEnabled(true);
        layout = (LinearLayout) this.activity.tabLayout1.getChildAt(0);
        layout.setEnabled(true);
        for (int i = 0; i < layout.getChildCount(); i++)
            layout.getChildAt(i).setEnabled(true);
        for (int i = 0; i < layout.getChildCount(); i++)
            layout.getChildAt(i).setEnabled(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }
}
