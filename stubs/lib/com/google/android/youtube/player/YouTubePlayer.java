package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's player. It plays nothing: it remembers the video
 * it was given and where to start (see YouTubePlayerView.StandInPlayer).
 */
public interface YouTubePlayer {
    void loadVideo(String videoId);

    void loadVideo(String videoId, int timeMillis);

    void cueVideo(String videoId);

    void cueVideo(String videoId, int timeMillis);

    void play();

    void pause();

    boolean isPlaying();

    int getCurrentTimeMillis();

    void release();

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
