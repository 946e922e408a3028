/*
 * Opens YoutubeActivity for the clicked VideoListAdapter row. The RegionInfo at the holder's
 * adapter position minus one is passed under the extra key extra_video_info, and the activity is
 * started for a result with request code 100. A result comes back to the host activity's
 * onActivityResult under that code.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.RegionInfo;

import android.app.Activity;
import com.cyletia.homefinder_direct.Ui.YoutubeActivity;

import java.util.Objects;

public final class VideoClickListener implements View.OnClickListener {

    public final VideoListAdapter adapter;

	public final VideoListAdapter.VideoViewHolder holder;

    @Override public final void onClick(View view) {
        Context context = adapter.context;
        Activity activity;
        RegionInfo video;
        // Clicks are ignored unless the adapter's context is an activity, which hosts the list.
        if (context instanceof Activity) {
            activity = (Activity)adapter.context;
            // Adapter position 1 maps to videos index 0. Position 0 or NO_POSITION would give an
            // index below zero, which get rejects.
            video = adapter.videos.get(holder.getAdapterPosition() - 1);

            Objects.requireNonNull(activity);
            Intent intent = new Intent(activity, YoutubeActivity.class);
            // putExtra with an object only compiles if RegionInfo is Serializable or Parcelable,
            // and the value is copied into the Intent.
            intent.putExtra("extra_video_info", video);
            activity.startActivityForResult(intent, 100);
        }
    }

    public VideoClickListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder) {

        super();
        this.adapter = adapter;
        this.holder = holder;

    }

}
