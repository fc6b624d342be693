/*
 * A player view that never contacts the YouTube service.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the YouTube Android Player API's player view. It plays nothing: initialize hands
 * the listener a player that remembers the video and start time it is given and shows the video id
 * on a black panel.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView label;
    private StandInPlayer player;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        player = new StandInPlayer();
        // Success is reported at once, inside initialize, with no service connection.
        listener.onInitializationSuccess(this, player, false);
    }

    /**
     * The player handed out by initialize, or null before it.
     */
    public StandInPlayer getPlayer() {
        return player;
    }

    public class StandInPlayer implements YouTubePlayer {
        private String videoId;
        private int timeMillis;
        private boolean playing;

        public String getVideoId() {
            return videoId;
        }

        @Override
        public void loadVideo(String videoId) {
            loadVideo(videoId, 0);
        }

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            cueVideo(videoId, timeMillis);
            playing = true;
        }

        @Override
        public void cueVideo(String videoId) {
            cueVideo(videoId, 0);
        }

        @Override
        public void cueVideo(String videoId, int timeMillis) {
            this.videoId = videoId;
            this.timeMillis = timeMillis;
            playing = false;
            label.setText(videoId);
        }

        @Override
        public void play() {
            playing = videoId != null;
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getCurrentTimeMillis() {
            // The start time is given back unchanged; it does not advance as a real playback
            // position would.
            return timeMillis;
        }

        @Override
        public void release() {
            videoId = null;
            playing = false;
            label.setText(null);
        }
    }
}
