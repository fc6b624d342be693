/*
 * Opens LiveDetailActivity with a programme's vid and title extras and reads its Epoxy list as
 * strings: a header with the show time, one row per video, and an ad. It then checks that a video
 * row plays its video, that a row's share button and the page's share button share the expected
 * URLs, and that the title comes from the extra. The second test asks for a vid the server lacks
 * and passes once the progress bar is hidden.
 */
package com.news.ctsapp.ui.livedetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.news.ctsapp.R
import com.news.ctsapp.StubServer
import com.news.ctsapp.epoxy.AdEpoxyModel
import com.news.ctsapp.epoxy.livedetail.LiveDetailBigEpoxyModel
import com.news.ctsapp.epoxy.livedetail.LiveDetailContentEpoxyModel
import com.news.ctsapp.idleUntil
import com.news.ctsapp.ui.epoxyModels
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

/** A programme's page from vod/<vid>.json: header, video rows that play and share, the programme's share. */
@RunWith(RobolectricTestRunner::class)
class LiveDetailActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun headerAndVideoRowsPlayAndShareAndTheProgrammeIsShared() {
        StubServer.ensureStarted()
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity::class.java)
            .putExtra("KEY_VID", "food_tour").putExtra("KEY_TITLE", "美食旅遊趣")
        val activity = Robolectric.buildActivity(LiveDetailActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // More than one bound child means the video rows below the header exist to be clicked.
        idleUntil { list.epoxyModels().isNotEmpty() && list.childCount > 1 }

        // The title shown is the KEY_TITLE extra.
        assertEquals("美食旅遊趣", activity.findViewById<TextView>(R.id.text_detail_news_title).text)
        val rows = list.epoxyModels().map {
            when (it) {
                is LiveDetailBigEpoxyModel -> "header " + it.vodInfoModel.show_time
                is LiveDetailContentEpoxyModel -> it.liveVodDataModel.youtube
                is AdEpoxyModel -> "ad"
                else -> it.javaClass.simpleName
            }
        }
        // The header is followed by the programme's two videos in order, then the ad.
        assertEquals(listOf("header 每週六 18:00", "vodVideo0201", "vodVideo0202", "ad"), rows)

        fun next() = shadowOf(activity).nextStartedActivity

        // Index 1 is the second video's row. It plays from time 0.
        list.viewsWithId(R.id.general_news_item_layout)[1].performClick()
        val started = next()
        assertEquals(YoutubeLightBoxActivity::class.java.name, started.component!!.className)
        assertEquals("vodVideo0202", started.getStringExtra("KEY_VIDEO_ID"))
        assertEquals(0, started.getIntExtra("KEY_VIDEO_TIME", -1))

        // Index 0 is the first video's share button, and the share text is that video's watch URL.
        list.viewsWithId(R.id.img_btn_share)[0].performClick()
        assertEquals("https://www.youtube.com/watch?v=vodVideo0201", next().sharedText())

        val share = activity.findViewById<View>(R.id.btn_share)
        assertEquals(View.VISIBLE, share.visibility)
        share.performClick()
        // The page's share text is built from the vid, for example ".../vod/food_tour".
        assertEquals("http://www.newsapp.example/vod/food_tour", next().sharedText())
    }

    @Test
    fun aProgrammeTheServerLacksEndsTheLoading() {
        StubServer.ensureStarted()
        // No KEY_TITLE extra is given. The test passes once the progress bar is GONE.
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveDetailActivity::class.java).putExtra("KEY_VID", "old_show")
        val activity = Robolectric.buildActivity(LiveDetailActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
    }
}
