/*
 * Plays one YouTube video full screen in an activity built on the YouTube player library. onCreate
 * reads a RegionInfo from the starting intent and starts player initialization. The library then
 * calls onInitializationSuccess, which loads the video whose id is taken from that RegionInfo.
 * onResume keeps the window in immersive full-screen mode, and leaving with back returns RESULT_OK
 * to the caller.
 */
package com.cyletia.homefinder_direct.Ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubePlayerView;
import com.cyletia.homefinder_direct.R;

import app.config.YoutubeKeyStore;
import app.model.RegionInfo;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

public class YoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    public YoutubeKeyStore keyProvider;
    public YouTubePlayer player;
    public RegionInfo videoInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.grayDark));

        // getSerializableExtra returns null when the intent has no extra under this key; the value
        // is only read later, once the player is ready.
        videoInfo = (RegionInfo) getIntent().getSerializableExtra("extra_video_info");

        keyProvider = new YoutubeKeyStore(this);

        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // The activity receives the initialization result through onInitializationFailure or
        // onInitializationSuccess, one of which is called once the player is ready.
        youTubePlayerView.initialize(YoutubeKeyStore.youtubeKey, this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // These flags are reapplied on every resume, so the hidden bars and full-screen layout
        // return when the activity comes back to the foreground. With IMMERSIVE rather than the
        // sticky variant, bars shown by a swipe stay visible until the flags are set again.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        // Lets the window extend beyond the screen decorations.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * On failure nothing is loaded or shown, and the activity stays open.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        // Hides the player's own fullscreen toggle, since the activity window is already full
        // screen.
        player.setShowFullscreenButton(false);
        YouTubePlayer.PlaybackEventListener listener = new YouTubePlayer.PlaybackEventListener() {
            @Override
            public void onPlaying() {
            }

            @Override
            public void onPaused() {
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onBuffering(boolean isBuffering) {
            }

            @Override
            public void onSeekTo(int newPositionMillis) {
            }
        };
        player.setPlaybackEventListener(listener);
        // The district field of the region info holds the video id, played from its start.
        String query = videoInfo.district;
        // loadVideo starts at 0 ms and begins playing once loaded; videoInfo must be non-null
        // here, so the intent has to carry extra_video_info.
        player.loadVideo(query, 0);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity; a result set
        // after finishing would not reach the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

}
