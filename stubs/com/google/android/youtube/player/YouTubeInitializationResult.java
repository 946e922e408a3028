/* Stand-in for the YouTube Android Player API, which no registry serves: a player view that initializes at once and keeps the video it is asked to play; it shows no video. */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, INTERNAL_ERROR
}
