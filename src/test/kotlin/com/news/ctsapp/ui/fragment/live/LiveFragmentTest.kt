/*
 * Adds LiveFragment to a plain activity under Robolectric and reads its Epoxy list as strings. The
 * first test checks the order of live cards, the ad and programme rows, then clicks views inside
 * them and checks each started Intent through next(). The second test runs with the server
 * unreachable and passes once the progress bar is hidden.
 */
package com.news.ctsapp.ui.fragment.live

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.news.ctsapp.R
import com.news.ctsapp.StubServer
import com.news.ctsapp.epoxy.AdEpoxyModel
import com.news.ctsapp.epoxy.live.LiveEpoxyModel
import com.news.ctsapp.epoxy.live.LiveVodTitleEpoxyModel
import com.news.ctsapp.idleUntil
import com.news.ctsapp.ui.epoxyModels
import com.news.ctsapp.ui.livedetail.LiveDetailActivity
import com.news.ctsapp.ui.sharedText
import com.news.ctsapp.ui.viewsWithId
import com.news.ctsapp.ui.youtube.YoutubeLightBoxActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** live.json's live cards, ad and programme rows, and where their taps lead. */
@RunWith(RobolectricTestRunner::class)
class LiveFragmentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun liveCardsAndProgrammeRowsPlayShareAndOpenTheProgramme() {
        StubServer.ensureStarted()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LiveFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The test waits for both models and at least one bound child, so the clicks below find
        // views.
        idleUntil { list.epoxyModels().isNotEmpty() && list.childCount > 0 }

        val rows = list.epoxyModels().map {
            when (it) {
                is LiveEpoxyModel -> "live " + it.liveDataModel.youtube
                is LiveVodTitleEpoxyModel -> "programme " + it.liveVodModel.vid + " " + it.liveVodModel.vodList!!.map { v -> v.youtube }
                is AdEpoxyModel -> "ad"
                else -> it.javaClass.simpleName
            }
        }
        // only programmes marked live on the server are listed
        assertEquals(listOf("live liveVideo01", "live liveVideo02", "ad",
            "programme news_talk [vodVideo0101, vodVideo0102]", "programme food_tour [vodVideo0201, vodVideo0202]"), rows)

        // Each call takes one Intent off the activity's queue, so every check reads the Intent of
        // the click just before it.
        fun next() = shadowOf(activity).nextStartedActivity

        // The first image belongs to the first live card. Its player opens at time 0.
        list.viewsWithId(R.id.imageNews).first().performClick()
        var started = next()
        assertEquals(YoutubeLightBoxActivity::class.java.name, started.component!!.className)
        assertEquals("liveVideo01", started.getStringExtra("KEY_VIDEO_ID"))
        assertEquals(0, started.getIntExtra("KEY_VIDEO_TIME", -1))

        // Index 1 is the second live card's share button, and the share text is that video's watch
        // URL.
        list.viewsWithId(R.id.image_share)[1].performClick()
        assertEquals("https://www.youtube.com/watch?v=liveVideo02", next().sharedText())

        // Position 3 is the first programme row. It may lie below the first screen, so the test
        // scrolls to it and waits until its news items are bound.
        list.scrollToPosition(3)
        idleUntil { list.viewsWithId(R.id.item_live_news).isNotEmpty() }
        // The first news item inside the first programme row plays that programme's first video.
        list.viewsWithId(R.id.item_live_news).first().performClick()
        started = next()
        assertEquals(YoutubeLightBoxActivity::class.java.name, started.component!!.className)
        assertEquals("vodVideo0101", started.getStringExtra("KEY_VIDEO_ID"))

        // "More" on the first programme passes its vid and its title. The title comes from the
        // model, not from the rows listed above.
        list.viewsWithId(R.id.text_live_more).first().performClick()
        started = next()
        assertEquals(LiveDetailActivity::class.java.name, started.component!!.className)
        assertEquals("news_talk", started.getStringExtra("KEY_VID"))
        assertEquals("新聞面對面", started.getStringExtra("KEY_TITLE"))
    }

    @Test
    fun withoutTheServerTheLoadingEnds() = StubServer.unreachable {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LiveFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Passes once the progress bar is GONE, even though the list never gets data.
        idleUntil { fragment.requireView().findViewById<View>(R.id.progress_bar).visibility == View.GONE }
    }
}
