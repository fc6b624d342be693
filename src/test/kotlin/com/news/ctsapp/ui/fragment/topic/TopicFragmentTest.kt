/*
 * Adds TopicFragment to a plain activity and checks that its pager builds two child pages, a topic
 * list and a topic grid, inside the fragment's own child fragment manager. The first test maps
 * both lists' Epoxy models to topic titles, news ids and topic ids, then clicks a news row, a
 * "more" link and a grid cell and checks each started Intent. open() performs the same setup plus
 * a layout pass for the two later tests: one runs with the server unreachable and waits for both
 * progress bars to hide, and the other removes the fragment before topic.json answers.
 */
package com.news.ctsapp.ui.fragment.topic

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.news.ctsapp.R
import com.news.ctsapp.StubServer
import com.news.ctsapp.epoxy.tabtopic.TabTopicEpoxyModel
import com.news.ctsapp.epoxy.topicgrid.TopicGridEpoxyModel
import com.news.ctsapp.crashOnUndeliveredErrors
import com.news.ctsapp.idleUntil
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.topic.ItemTopicModel
import com.news.ctsapp.ui.detail.NewsDetailActivity
import com.news.ctsapp.ui.epoxyModels
import com.news.ctsapp.ui.layOut
import com.news.ctsapp.ui.topic.list.TopicListActivity
import com.news.ctsapp.ui.viewsWithId
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The topics tab's two pages from topic.json, and where their taps lead. */
@RunWith(RobolectricTestRunner::class)
class TopicFragmentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun topicsWithTheirNewsAndTheTopicGridOpenTheDetailOrTheTopicList() {
        StubServer.ensureStarted()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val topicFragment = TopicFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, topicFragment).commitNow()
        val tabs = topicFragment.requireView().findViewById<TabLayout>(R.id.tabs_topic)
        // The tab titles are checked straight after commitNow(), with no wait, so they are set
        // when the view is created.
        assertEquals(listOf("專題", "頻道"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // the pager adds both pages to the topic fragment's own fragments, none to the activity's
        val fragments = { topicFragment.childFragmentManager.fragments }
        // The wait lasts until both pages exist and have views.
        idleUntil { fragments().count { (it is TabTopicFragment || it is TabChannelFragment) && it.view != null } == 2 }
        assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments.filter { it is TabTopicFragment || it is TabChannelFragment })
        // single() fails if the pager made a page twice.
        val topicPage = fragments().filterIsInstance<TabTopicFragment>().single()
        val channelPage = fragments().filterIsInstance<TabChannelFragment>().single()
        val topicList = topicPage.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val grid = channelPage.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The topic list must have a bound child before its rows are clicked.
        idleUntil { topicList.epoxyModels().isNotEmpty() && grid.epoxyModels().isNotEmpty() && topicList.childCount > 0 }

        // The cast fails if the topic list holds any other model type, such as an ad.
        val topics = topicList.epoxyModels().map { (it as TabTopicEpoxyModel).itemTopicModel }
        assertEquals(listOf("颱風專題", "選舉專題", "防疫專題"), topics.map { it.topicTitle })
        assertEquals(listOf(20201105091000L, 20201105180000L, 20201105060000L), topics[0].topicList!!.map { it.id })
        // The grid's topic ids are strings, one per topic, in the same order as the titles.
        assertEquals(listOf("101", "102", "103"), grid.epoxyModels().map { (it as TopicGridEpoxyModel).itemTopicModel.topicId })

        // a news row of the first topic opens the detail, under the tab's fixed title
        topicList.viewsWithId(R.id.general_news_item_layout).first().performClick()
        var started = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, started.component!!.className)
        assertEquals(20201105091000L, started.getParcelableExtra<NewsDataModel>("KEY_NEWS_DATA")!!.id)
        assertEquals("綜合", started.getStringExtra("KEY_NEWS_TITLE"))

        // "more" opens the topic's list
        topicList.viewsWithId(R.id.text_topic_more).first().performClick()
        started = shadowOf(activity).nextStartedActivity
        assertEquals(TopicListActivity::class.java.name, started.component!!.className)
        assertEquals("101", started.getParcelableExtra<ItemTopicModel>("KEY_TOPIC_DATA")!!.topicId)
        assertEquals("颱風專題", started.getStringExtra("KEY_TOPIC_TITLE"))

        // a grid cell opens its topic's list
        idleUntil { grid.childCount == 3 }
        // Index 1 is the second topic (102) and opens its list with the topic's title.
        grid.viewsWithId(R.id.item_topic_grid)[1].performClick()
        started = shadowOf(activity).nextStartedActivity
        assertEquals(TopicListActivity::class.java.name, started.component!!.className)
        assertEquals("102", started.getParcelableExtra<ItemTopicModel>("KEY_TOPIC_DATA")!!.topicId)
        assertEquals("選舉專題", started.getStringExtra("KEY_TOPIC_TITLE"))
    }

    /** The topic fragment, added as the bottom bar adds it, and laid out as a frame does: its pages ask for topic.json. */
    private fun open(): Pair<FragmentActivity, TopicFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val topicFragment = TopicFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, topicFragment).commitNow()
        // Layout makes the pager create its pages, which the next line expects without any wait.
        activity.window.decorView.layOut(1080, 1920)
        assertEquals(2, topicFragment.childFragmentManager.fragments.count { it.view != null })
        return activity to topicFragment
    }

    @Test
    fun withoutTheServerBothPagesEndTheirLoading() = StubServer.unreachable {
        // The list of pages is taken once. requireView() throws if a page lost its view before the
        // condition holds.
        val pages = open().second.childFragmentManager.fragments
        idleUntil { pages.all { it.requireView().findViewById<View>(R.id.progress_bar).visibility == View.GONE } }
    }

    @Test
    fun leavingTheTabBeforeTheTopicsArriveEndsItsPagesQuietly() = crashOnUndeliveredErrors {
        StubServer.ensureStarted()
        val (activity, topicFragment) = open()
        // The fragment is removed before the topics can arrive.
        activity.supportFragmentManager.beginTransaction().remove(topicFragment).commitNow()
        // topic.json answers meanwhile; the pages are gone
        Thread.sleep(1_000)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
