/* Stand-in for the YouTube Android Player API, which no registry serves: a player view that initializes at once and keeps the video it is asked to play; it shows no video. */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private String videoId;
    private boolean playing;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The video loaded last, or null. */
    public String getVideoId() {
        return videoId;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Always succeeds and ignores the key, where the real view needs the YouTube app and can
        // fail.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, new YouTubePlayer() {
            private PlaybackEventListener playbackListener;

            @Override
            public void setShowFullscreenButton(boolean show) {
            }

            @Override
            public void setPlaybackEventListener(PlaybackEventListener listener) {
                playbackListener = listener;
            }

            // Reports playing at once and ignores the start time, with no buffering step as in the
            // real player.
            @Override
            public void loadVideo(String id, int timeMillis) {
                videoId = id;
                playing = true;
                if (playbackListener != null) {
                    playbackListener.onPlaying();
                }
            }
        }, false));
    }
}
