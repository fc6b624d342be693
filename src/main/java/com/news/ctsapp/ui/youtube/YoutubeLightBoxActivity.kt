/*
 * Plays a video in its own activity. onCreate builds a player view and starts its initialization.
 * Acting as the listener, the activity then either loads the video from its intent extras or logs
 * the failure and closes.
 */
package com.news.ctsapp.ui.youtube

import android.os.Bundle

import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView

import timber.log.Timber

/**
 * Plays one YouTube video: the id in KEY_VIDEO_ID, from KEY_VIDEO_TIME (milliseconds) on.
 */
class YoutubeLightBoxActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {

    companion object {
        const val KEY_VIDEO_ID = "KEY_VIDEO_ID"
        const val KEY_VIDEO_TIME = "KEY_VIDEO_TIME"
        /**
         * The app's YouTube API key: the project holds none (the player stand-in asks for none).
         */
        const val DEVELOPER_KEY = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val playerView = YouTubePlayerView(this)
        setContentView(playerView)
        // The outcome arrives on one of the two callbacks below, which this activity implements.
        playerView.initialize(DEVELOPER_KEY, this)
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
        // When the player has restored its own state, the video is not loaded again, which would
        // restart it from the time in the extra.
        if (!wasRestored) {
            player.loadVideo(intent.getStringExtra(KEY_VIDEO_ID), intent.getIntExtra(KEY_VIDEO_TIME, 0))
        }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, result: YouTubeInitializationResult) {
        // Logs the reason and closes the screen, since there is nothing to play.
        Timber.w("YouTube player failed to start: $result")
        finish()
    }
}
