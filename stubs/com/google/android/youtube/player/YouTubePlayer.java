/* Stand-in for the YouTube Android Player API, which no registry serves: a player view that initializes at once and keeps the video it is asked to play; it shows no video. */
package com.google.android.youtube.player;

public interface YouTubePlayer {
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** Playback events; a listener overrides the ones it wants. */
    interface PlaybackEventListener {
        default void onPlaying() {
        }

        default void onPaused() {
        }

        default void onStopped() {
        }
    }

    void setShowFullscreenButton(boolean show);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void loadVideo(String videoId, int timeMillis);
}
