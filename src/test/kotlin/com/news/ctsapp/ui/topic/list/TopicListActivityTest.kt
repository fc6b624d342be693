/*
 * Robolectric tests that start TopicListActivity with a topic passed as an intent extra, then wait
 * until its RecyclerView holds Epoxy models loaded from the stub server. The first test checks the
 * title, the order of rows, that a tap opens the detail screen, and that rows are rebuilt as big
 * pictures once the setting changes. The second test checks that a topic the server lacks still
 * ends the loading. The rows helper turns each model into a short label, so a whole list is
 * compared with one assertEquals. Koin's global context is stopped after each test so it does not
 * carry into the next.
 */
package com.news.ctsapp.ui.topic.list

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.news.ctsapp.R
import com.news.ctsapp.StubServer
import com.news.ctsapp.epoxy.AdEpoxyModel
import com.news.ctsapp.epoxy.generalNews.GeneralNewsEpoxyModel
import com.news.ctsapp.epoxy.generalNews.GeneralNewsbigEpoxyModel
import com.news.ctsapp.idleUntil
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.topic.ItemTopicModel
import com.news.ctsapp.ui.detail.NewsDetailActivity
import com.news.ctsapp.ui.epoxyModels
import com.news.ctsapp.ui.viewsWithId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A topic's news list from topic/<id>.json, as the topics tab opens it. */
@RunWith(RobolectricTestRunner::class)
class TopicListActivityTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Labels each model: a small news row becomes its id, such as "20201103143000"; a big row
     * becomes "big 20201103143000"; an ad becomes "ad". Any other model becomes its class name, so
     * an unexpected model shows by name when an assertion fails.
     */
    private fun rows(list: RecyclerView) = list.epoxyModels().map {
        when (it) {
            is GeneralNewsEpoxyModel -> it.news.id.toString()
            is GeneralNewsbigEpoxyModel -> "big " + it.news.id
            is AdEpoxyModel -> "ad"
            else -> it.javaClass.simpleName
        }
    }

    @Test
    fun topicNewsWithAnAdFollowTheSettingAndATapOpensTheDetail() {
        // The activity loads its list from the stub server, so the server must be running before
        // the activity is built.
        StubServer.ensureStarted()
        // The topic id "102" picks the topic; the title extra is what the header shows and what is
        // handed on to the detail screen.
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicListActivity::class.java)
            .putExtra("KEY_TOPIC_DATA", ItemTopicModel("102", "選舉專題", null, emptyList()))
            .putExtra("KEY_TOPIC_TITLE", "選舉專題")
        val controller = Robolectric.buildActivity(TopicListActivity::class.java, intent).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for the RecyclerView to have laid out child views as well as models, since the
        // click below needs a real item view.
        idleUntil { list.epoxyModels().isNotEmpty() && list.childCount > 0 }

        assertEquals("選舉專題", activity.findViewById<android.widget.TextView>(R.id.text_detail_news_title).text)
        // The three news rows are small-picture rows in server order, and the ad comes last.
        assertEquals(listOf("20201103143000", "20201104220000", "20201105083000", "ad"), rows(list))

        // Index 1 is the second news row, so the detail screen must receive id 20201104220000.
        list.viewsWithId(R.id.general_news_item_layout)[1].performClick()
        // Under Robolectric the started intent is recorded, not launched, so its target and extras
        // can be read here.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, started.component!!.className)
        assertEquals(20201104220000L, started.getParcelableExtra<NewsDataModel>("KEY_NEWS_DATA")!!.id)
        assertEquals("選舉專題", started.getStringExtra("KEY_NEWS_TITLE"))

        // big pictures chosen meanwhile: the list is rebuilt from the items it has on return
        activity.getSharedPreferences("CTS_PREF", Context.MODE_PRIVATE).edit().putBoolean("PREF_IS_SMALL_PIC_SELECTED", false).commit()
        // Pausing then resuming stands for coming back from the detail screen; the changed setting
        // only has to take effect on resume.
        controller.pause().resume()
        val big = activity.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { big.epoxyModels().isNotEmpty() }
        // Same ids in the same order with the ad still last; only the row type changes.
        assertEquals(listOf("big 20201103143000", "big 20201104220000", "big 20201105083000", "ad"), rows(big))
    }

    @Test
    fun aTopicTheServerLacksEndsTheLoading() {
        // Topic "999" has no file on the stub server.
        StubServer.ensureStarted()
        val intent = Intent(RuntimeEnvironment.getApplication(), TopicListActivity::class.java)
            .putExtra("KEY_TOPIC_DATA", ItemTopicModel("999", "舊專題", null, emptyList()))
        val activity = Robolectric.buildActivity(TopicListActivity::class.java, intent).setup().get()
        // The test passes only if the progress bar reaches GONE after the failed load.
        idleUntil { activity.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
    }
}
