/*
 * Drives HomeFragment under Robolectric against StubServer by adding a fresh HomeFragment to a
 * plain FragmentActivity and laying the window out so the pager builds its child pages. Each test
 * then reads the tab titles, the Epoxy rows of the featured page (IndexNewsFragment) and the
 * category pages (GeneralNewsFragment), and the Intents that taps start. The helpers build on one
 * another: page() lays out and then searches the child fragments, rows() turns an adapter's models
 * into short strings, row() scrolls a position into view and returns its itemView, and tap()
 * clicks a view in that row and takes the next started Intent. The "CTS_PREF" flags and the Room
 * menu table decide where the tabs come from, so tests seed them before calling startHome().
 */
package com.news.ctsapp.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.material.tabs.TabLayout
import com.news.ctsapp.R
import com.news.ctsapp.StubServer
import com.news.ctsapp.db.CtsDatabase
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.epoxy.AdEpoxyModel
import com.news.ctsapp.epoxy.generalNews.GeneralNewsEpoxyModel
import com.news.ctsapp.epoxy.generalNews.GeneralNewsbigEpoxyModel
import com.news.ctsapp.epoxy.indexNews.CarouselEpoxyModel
import com.news.ctsapp.epoxy.indexNews.NewsTypeTitleEpoxyModel
import com.news.ctsapp.epoxy.indexNews.topic.TopicNewsTitleEpoxyModel
import com.news.ctsapp.idleUntil
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.ui.detail.NewsDetailActivity
import com.news.ctsapp.ui.epoxyModels
import com.news.ctsapp.ui.layOut
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import com.news.ctsapp.ui.fragment.home.news.NewsTabType
import com.news.ctsapp.ui.fragment.home.news.general.GeneralNewsFragment
import com.news.ctsapp.ui.fragment.home.news.index.IndexNewsFragment
import com.news.ctsapp.ui.topic.list.TopicListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * The app reads and writes its flags in this file: the first test sees PREF_IS_FIRST_GET_INIT
     * turn false. Tests write with commit(), which finishes before it returns, so the value is
     * already stored when the fragment starts.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CTS_PREF", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        StubServer.ensureStarted()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Set only by startHome(), so layOut(), row() and tap() must run after it. A second
     * startHome() replaces it, and every later helper then works on the newer activity.
     */
    private lateinit var controller: ActivityController<FragmentActivity>

    /** MainActivity's nav host starts HomeFragment with the optional argument KEY_GO_TO_PAGE. */
    private fun startHome(goToPage: String? = null): HomeFragment {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a running activity.
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The arguments Bundle is always set. When goToPage is null, the key is stored with a null
        // value.
        val home = HomeFragment().apply { arguments = Bundle().apply { putString(HomeFragment.KEY_GO_TO_PAGE, goToPage) } }
        // commitNow() runs the transaction at once, so requireView() works as soon as this
        // function returns.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        return home
    }

    /** Lays the screen out, as a frame would: the pager makes its pages, the lists their rows. */
    private fun layOut() = controller.get().window.decorView.layOut(1080, 1920)

    /**
     * Returns a lambda instead of a fragment. Each call lays out again and searches
     * childFragmentManager afresh, so a page that was recreated (as after the back-stack pop
     * below) is found anew. The lambda yields null until the pager has made a matching page. With
     * the default predicate it yields the first fragment of type T.
     */
    private inline fun <reified T : Fragment> HomeFragment.page(crossinline which: (T) -> Boolean = { true }) =
        { layOut(); childFragmentManager.fragments.filterIsInstance<T>().firstOrNull(which) }

    private fun HomeFragment.tabs(): List<String> {
        val tabs = requireView().findViewById<TabLayout>(R.id.tab_home)
        // The titles come back in tab order. The !! cannot fail for an index inside 0 until
        // tabCount.
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * Both page types show their rows in an EpoxyRecyclerView with the id recyclerView.
     */
    private fun list(page: Fragment) = page.requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView)

    /** Each row in words: small/big and the news id for a picture row, the section's type for a title. */
    private fun rows(page: Fragment) = (list(page).adapter as EpoxyControllerAdapter).copyOfModels.map {
        // An unknown model type falls back to its class name, so an unexpected row shows up in a
        // failed assertion instead of throwing. Examples: a carousel holding 5 items reads
        // "carousel 5", and a section title reads its type, such as "hot".
        when (it) {
            is GeneralNewsEpoxyModel -> "small ${it.news.id}"
            is GeneralNewsbigEpoxyModel -> "big ${it.news.id}"
            is NewsTypeTitleEpoxyModel -> it.newsType.newsDataType.type
            is AdEpoxyModel -> "ad"
            is TopicNewsTitleEpoxyModel -> "topic ${it.topicModel.title}"
            is CarouselEpoxyModel -> "carousel ${it.typeCarouselModel.carousels!!.size}"
            else -> it.javaClass.simpleName
        }
    }

    /** Scrolls the row into view: its view. */
    private fun row(page: Fragment, position: Int): View {
        // findViewHolderForAdapterPosition only finds rows that a layout pass has bound, so the
        // scroll is followed by layout. The !! fails the test if the row is still unbound.
        list(page).scrollToPosition(position)
        layOut()
        layOut()
        return list(page).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the view [target] picks in the row: the Intent it starts. */
    private fun tap(page: Fragment, position: Int, target: (View) -> View): Intent {
        target(row(page, position)).performClick()
        // nextStartedActivity removes the Intent it returns from the shadow's queue, and it is
        // null if no activity was started.
        return shadowOf(controller.get()).nextStartedActivity
    }

    private fun byId(id: Int): (View) -> View = { it.findViewById(id) }

    @Test
    fun tabsComeFromTheServerMenuAtFirstStartThenFromRoom() {
        val home = startHome()
        // On a first start no flag is stored, so the menu comes from the server. The wait lasts
        // until there are tabs and a category page has been made.
        idleUntil { home.tabs().isNotEmpty() && home.page<GeneralNewsFragment>()() != null }
        assertEquals(listOf("精選", "即時", "熱門", "政治", "社會", "國際", "生活", "娛樂", "運動", "財經", "地方", "藝文",
            "氣象", "台語", "綜合", "享樂", "編輯推薦"), home.tabs())
        // The flag defaults to true when absent, so false here shows the app recorded the first
        // menu fetch.
        assertFalse(prefs.getBoolean("PREF_IS_FIRST_GET_INIT", true))
        // index opens the featured page, another cid that category's page
        val pages = home.childFragmentManager.fragments
        // The tab with cid "index" gets the featured page at position 0. The next tab gets a
        // category page of type REAL.
        assertEquals(IndexNewsFragment::class.java, pages[0].javaClass)
        assertEquals(NewsTabType.REAL, (pages[1] as GeneralNewsFragment).newsTabType)

        val dao = GlobalContext.get().koin.get<CtsDatabase>().getNewsMenuDao()
        // Room refuses queries on the main thread by default, so the insert runs on its own
        // thread, and join() makes sure the rows are stored before the second start.
        thread {
            // Politics is stored with visible = false, and newsOrder sets the order 0, 1, 2.
            dao.insertAll(NewsMenuEntity(1, "精選", "index", required = true, newsOrder = 0),
                NewsMenuEntity(2, "運動", "sports", newsOrder = 1), NewsMenuEntity(3, "政治", "politics", visible = false, newsOrder = 2))
        }.join()
        // The flag is now false, so this second HomeFragment (in a new activity) builds its tabs
        // from Room.
        val again = startHome()
        idleUntil { again.tabs().isNotEmpty() }
        // Only the visible rows appear, in newsOrder. The hidden politics row is dropped, leaving
        // two tabs.
        assertEquals(listOf("精選", "運動"), again.tabs())
    }

    /** The featured and 即時 tabs from Room, as on any start after the first. */
    private fun tabsFromRoom() {
        // Writing false makes the start below skip the server menu and read the two rows inserted
        // next.
        prefs.edit().putBoolean("PREF_IS_FIRST_GET_INIT", false).commit()
        val dao = GlobalContext.get().koin.get<CtsDatabase>().getNewsMenuDao()
        thread {
            dao.insertAll(NewsMenuEntity(1, "精選", "index", required = true, newsOrder = 0), NewsMenuEntity(2, "即時", "real", newsOrder = 1))
        }.join()
    }

    @Test
    fun withoutTheServerTheFeaturedAndCategoryPagesEndTheirLoading() {
        tabsFromRoom()
        StubServer.unreachable {
            val home = startHome()
            val pages = { listOfNotNull(home.page<IndexNewsFragment>()(), home.page<GeneralNewsFragment>()()) }
            // Both pages must exist before the check counts. The ?. chain tolerates a page whose
            // view or progress bar is not there yet.
            idleUntil { pages().size == 2 && pages().all { it.view?.findViewById<View>(R.id.progress_bar)?.visibility == View.GONE } }
        }
    }

    @Test
    fun backFromAnotherTabATapOpensOneDetail() {
        tabsFromRoom()
        val home = startHome()
        val featured = home.page<IndexNewsFragment>()
        val category = home.page<GeneralNewsFragment>()
        // True only once both pages have a view and at least one row. It is reused after the pop,
        // when the views have been rebuilt.
        val loaded = { listOfNotNull(featured(), category()).count { it.view != null && rows(it).isNotEmpty() } == 2 }
        idleUntil(condition = loaded)
        // another tab over home, then back, as the bottom bar does: the same pages get new views
        val fragmentManager = controller.get().supportFragmentManager
        // Replacing home and adding the change to the back stack destroys home's view but keeps
        // the fragment. The pop below then gives its pages new views.
        fragmentManager.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        fragmentManager.executePendingTransactions()
        fragmentManager.popBackStackImmediate()
        idleUntil(condition = loaded)

        // The returned Intent is ignored, but tap() still takes it off the queue.
        tap(category()!!, 0, byId(R.id.general_news_item_layout))
        tap(featured()!!, 0) { it.findViewById<ViewPager>(R.id.view_pager_carousel).getChildAt(0) }
        // Together the two taps may have started at most two activities. If a recreated view had a
        // second click listener, an extra Intent would remain here.
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun categoryPageShowsItsNewsAndAdInSmallOrBigRowsAndATapOpensTheDetail() {
        // Asks for the "政治" tab. In the server menu checked above, that tab sits at index 3 (精選 0,
        // 即時 1, 熱門 2, 政治 3).
        val home = startHome(goToPage = "政治")
        val page = home.page<GeneralNewsFragment> { it.newsTabType == NewsTabType.POLITICS }
        idleUntil { page()?.let { rows(it).isNotEmpty() } == true }
        assertEquals(3, home.requireView().findViewById<ViewPager>(R.id.viewpager_home).currentItem)
        // Three small news rows come first, in the server's order, and the ad follows them.
        assertEquals(listOf("small 20201105083000", "small 20201104101500", "small 20201103143000", "ad"), rows(page()!!))

        // Position 1 is the second news row, so the detail gets id 20201104101500 and the tab name
        // as its title.
        val detail = tap(page()!!, 1, byId(R.id.general_news_item_layout))
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(20201104101500L, detail.getParcelableExtra<NewsDataModel>("KEY_NEWS_DATA")!!.id)
        assertEquals("政治", detail.getStringExtra("KEY_NEWS_TITLE"))

        // the setting changed while away: big picture rows on return
        prefs.edit().putBoolean("PREF_IS_SMALL_PIC_SELECTED", false).commit()
        // Pause and resume trigger onPause and onResume. The rows are read straight away, with no
        // wait, so the page must rebuild them as big rows during onResume.
        controller.pause().resume()
        assertEquals(listOf("big 20201105083000", "big 20201104101500", "big 20201103143000", "ad"), rows(page()!!))
    }

    @Test
    fun adRowOfACategoryPageShowsTheFilledDfpView() {
        val home = startHome(goToPage = "政治")
        val page = home.page<GeneralNewsFragment> { it.newsTabType == NewsTabType.POLITICS }
        idleUntil {
            // Each poll moves the main looper clock 100 ms forward, so delayed posts, such as an
            // ad's, get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            page()?.let { list(it).epoxyModels().any { m -> m is AdEpoxyModel && m.adType == BasicNewsPresenter.SHOW_DFP } } == true
        }
        // Row 3 is the ad, after the three news rows. Its first child is the DFP view.
        val ad = (row(page()!!, 3) as ViewGroup).getChildAt(0) as PublisherAdView
        assertEquals("/0000000/app_300x250", ad.adUnitId)
        assertTrue(ad.isShown && ad.height > 0)
    }

    @Test
    fun featuredPageShowsCarouselTopicAndSectionsOfTheStoredLengthsAndTapsOpenDetailOrTopic() {
        // Sets the per-category news count to 3 and stores an ad device id.
        prefs.edit().putInt("PREF_NUM_NEWS_FAV", 3).putString("ad_device_id", "ad-id-1").commit()
        val home = startHome()
        val page = home.page<IndexNewsFragment>()
        // The wait lasts until the last section, taiwanese, is in the list.
        idleUntil { page()?.let { rows(it).contains("taiwanese") } == true }
        val rows = rows(page()!!)
        assertEquals(listOf("carousel 5", "ad", "topic 颱風專題", "hot"), rows.take(4))
        // Counts the news rows under each section title. Counting starts at row 3 ("hot"), so a
        // section always exists before the first small row. Ads are skipped, and any other row
        // opens a new section at 0. For example, "hot" followed by ten small rows gives "hot" to
        // 10.
        val sections = mutableListOf<Pair<String, Int>>()
        rows.drop(3).forEach { row ->
            if (row.startsWith("small ")) sections[sections.size - 1] = sections.last().let { it.first to it.second + 1 }
            else if (row != "ad") sections += row to 0
        }
        // hot and recommend in full; every category cut to the stored count (3) or shorter
        assertEquals(listOf("hot" to 10, "recommend" to 4, "real" to 3, "pr" to 2, "weather" to 2, "society" to 3,
            "politics" to 3, "entertain" to 3, "international" to 3, "life" to 3, "sports" to 3, "money" to 3,
            "local" to 2, "arts" to 2, "general" to 2, "taiwanese" to 2), sections)
        // the ad service answers each ad row in turn: both hold their own filled DFP view
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Each ad row is scrolled into view before its PublisherAdView is taken.
        val ads = rows.indices.filter { rows[it] == "ad" }.map { (row(page()!!, it) as ViewGroup).getChildAt(0) as PublisherAdView }
        // Two distinct view objects: the ad rows do not share one view.
        assertEquals(2, ads.toSet().size)
        assertTrue(ads.all { it.isShown && it.height > 0 })

        // Position 4 is the first hot news row, after the carousel, ad, topic and hot title. Its
        // detail carries the featured tab's title.
        val hot = tap(page()!!, 4, byId(R.id.general_news_item_layout))
        assertEquals(NewsDetailActivity::class.java.name, hot.component!!.className)
        assertEquals("精選", hot.getStringExtra("KEY_NEWS_TITLE"))
        val carousel = tap(page()!!, 0) { it.findViewById<ViewPager>(R.id.view_pager_carousel).getChildAt(0) }
        assertEquals(20201105193000L, carousel.getParcelableExtra<NewsDataModel>("KEY_NEWS_DATA")!!.id)
        val topic = tap(page()!!, 2, byId(R.id.text_topic_more))
        assertEquals(TopicListActivity::class.java.name, topic.component!!.className)
        assertEquals("颱風專題", topic.getStringExtra("KEY_TOPIC_TITLE"))
    }
}
