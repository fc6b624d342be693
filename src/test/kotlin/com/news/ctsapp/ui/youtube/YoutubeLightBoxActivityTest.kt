package com.news.ctsapp.ui.youtube

import android.content.Intent
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import com.google.android.youtube.player.YouTubePlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The video id and start time reach the player. */
@RunWith(RobolectricTestRunner::class)
class YoutubeLightBoxActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePlayerGetsTheVideoAndItsStartTime() {
        val intent = Intent(RuntimeEnvironment.getApplication(), YoutubeLightBoxActivity::class.java)
            .putExtra("KEY_VIDEO_ID", "vodVideo0201").putExtra("KEY_VIDEO_TIME", 90_000)
        val activity = Robolectric.buildActivity(YoutubeLightBoxActivity::class.java, intent).setup().get()
        // The player view is the first child of the content root; its player is null until the
        // activity has called initialize.
        val player = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as YouTubePlayerView).player
        assertEquals("vodVideo0201", player.videoId)
        assertEquals(90_000, player.currentTimeMillis)
        assertEquals(true, player.isPlaying)
    }
}
