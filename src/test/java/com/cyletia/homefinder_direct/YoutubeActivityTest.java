/*
 * Robolectric test that opens YoutubeActivity with a RegionInfo under "extra_video_info" and
 * checks that the view with id youtube_view was given that video's id and is playing.
 */
package com.cyletia.homefinder_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.model.RegionInfo;

import com.cyletia.homefinder_direct.Ui.YoutubeActivity;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YoutubeActivityTest {

    /** The chosen video (its id rides in the region info's district) plays in the player. */
    @Test
    public void playsTheChosenVideo() throws Exception {
        RegionInfo video = new RegionInfo("2025-12-28T09:00:00Z", "v0_00", "", "아파트 시장 이야기 1-1", "", "https://yt.example/v/0_0.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class).putExtra("extra_video_info", video);
        YoutubeActivity activity = Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
        // The player field is set some time after setup, so the test polls before it reads the
        // view.
        Backend.waitFor(() -> activity.player != null);
        YouTubePlayerView view = activity.findViewById(R.id.youtube_view);
        assertEquals("v0_00", view.getVideoId());
        assertTrue(view.isPlaying());
    }
}
