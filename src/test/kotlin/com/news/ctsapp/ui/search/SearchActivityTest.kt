/*
 * Robolectric tests for SearchActivity. A keyword typed into edit_search and submitted fills
 * activity.frag, a SearchResultFragment whose tab_search labels give the number of news and video
 * results. Its ViewPager holds one SearchResultListFragment per result type. Helpers find each
 * list by its searchResultType among the fragment's child fragments and read row titles through
 * the shared rows helper. The tests cover counts and the page shown first, row taps and sharing,
 * clearing, and a search with the server unreachable.
 */
package com.news.ctsapp.ui.search

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.news.ctsapp.R
import com.news.ctsapp.StubServer
import com.news.ctsapp.idleUntil
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.ui.rows
import com.news.ctsapp.ui.sharedText
import com.news.ctsapp.ui.search.fragment.SearchResultFragment
import com.news.ctsapp.ui.search.fragment.SearchResultListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @After
    fun tearDown() = stopKoin()

    private fun start(): SearchActivity {
        // The server is made ready before the activity is built.
        StubServer.ensureStarted()
        return Robolectric.buildActivity(SearchActivity::class.java).setup().get()
    }

    /** Types the keyword, submits it, and waits for the result tabs. */
    private fun search(activity: SearchActivity, keyword: String): SearchResultFragment {
        activity.findViewById<EditText>(R.id.edit_search).setText(keyword)
        activity.findViewById<View>(R.id.btn_search).performClick()
        // The tab strip becoming visible marks the end of the search, including when the search
        // fails.
        idleUntil { activity.frag.view?.findViewById<View>(R.id.tab_search)?.visibility == View.VISIBLE }
        return activity.frag
    }

    private fun tabs(frag: SearchResultFragment): List<String> {
        val tabLayout = frag.requireView().findViewById<TabLayout>(R.id.tab_search)
        // Returns the tab labels in order, for example "新聞(2)" then "影音(1)".
        return (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() }
    }

    /** The list the pager shows on the given page (0 news, 1 video). */
    private fun list(frag: SearchResultFragment, page: Int): RecyclerView {
        val pager = frag.requireView().findViewById<ViewPager>(R.id.viewpager_search)
        // single throws when no fragment or more than one fragment matches. Requiring the pager as
        // parent keeps list fragments that this pager does not host out of the match.
        return frag.childFragmentManager.fragments.filterIsInstance<SearchResultListFragment>()
            .single { it.view?.parent === pager && it.searchResultType == page }.requireView() as RecyclerView
    }

    private fun titles(list: RecyclerView) =
        rows(list).map { it.findViewById<TextView>(R.id.text_news_title).text.toString() }

    @Test
    fun keywordsGiveTheirCountsAndRowsAndVideoFirstWithoutNews() {
        val activity = start()

        var frag = search(activity, "防疫")
        assertEquals(listOf("新聞(2)", "影音(1)"), tabs(frag))
        assertEquals(0, frag.requireView().findViewById<ViewPager>(R.id.viewpager_search).currentItem)
        // The news titles are sorted before comparing, so their order in the list is not part of
        // the check.
        assertEquals(listOf("縣市首長會議討論防疫措施", "防疫新制上路"), titles(list(frag, 0)).sorted())
        assertEquals(listOf("新聞面對面 防疫新制"), titles(list(frag, 1)))

        frag = search(activity, "大舞台")
        assertEquals(listOf("新聞(0)", "影音(1)"), tabs(frag))
        // With no news results, the pager opens on page 1, the video list.
        assertEquals(1, frag.requireView().findViewById<ViewPager>(R.id.viewpager_search).currentItem)
        assertEquals(listOf("音樂大舞台 新專輯首唱"), titles(list(frag, 1)))

        frag = search(activity, "沒有這則")
        assertEquals(listOf("新聞(0)", "影音(0)"), tabs(frag))
        assertEquals(emptyList<String>(), titles(list(frag, 0)) + titles(list(frag, 1)))
    }

    @Test
    fun tapsOpenTheNewsPlayOrShareTheVideoAndClearRemovesTheResults() {
        val activity = start()
        // a clear before any search has nothing to remove
        activity.findViewById<View>(R.id.btn_clear).performClick()
        val frag = search(activity, "夜市")
        val shadow = shadowOf(activity)

        // This keyword gives exactly one news row and one video row.
        rows(list(frag, 0)).single().findViewById<View>(R.id.general_news_item_layout).performClick()
        var intent = shadow.nextStartedActivity
        assertEquals("com.news.ctsapp.ui.detail.NewsDetailActivity", intent.component?.className)
        assertEquals("夜市美食評比出爐", intent.getParcelableExtra<NewsDataModel>("KEY_NEWS_DATA")?.title)

        val video = rows(list(frag, 1)).single()
        video.findViewById<View>(R.id.general_news_item_layout).performClick()
        intent = shadow.nextStartedActivity
        assertEquals("com.news.ctsapp.ui.youtube.YoutubeLightBoxActivity", intent.component?.className)
        assertEquals("vodVideo0201", intent.getStringExtra("KEY_VIDEO_ID"))

        // The shared text is the watch address built from the same video id that the tap passed
        // on.
        video.findViewById<View>(R.id.img_btn_share).performClick()
        assertEquals("https://www.youtube.com/watch?v=vodVideo0201", shadow.nextStartedActivity.sharedText())

        activity.findViewById<View>(R.id.btn_clear).performClick()
        // Clear must empty the container and the search field, and must do so even after the
        // earlier clear with no results.
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) == null }
        assertEquals("", activity.findViewById<EditText>(R.id.edit_search).text.toString())
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.fragment_container))
        // the result pages went with it
        assertEquals(emptyList<Any>(), activity.supportFragmentManager.fragments.filterIsInstance<SearchResultListFragment>())
    }

    @Test
    fun withoutTheServerTheLoadingEndsWithNoTabs() {
        val activity = start()
        val frag = StubServer.unreachable { search(activity, "防疫") }
        // Even without the server the search returns, because the tab strip still turns visible;
        // it then holds no tabs and the progress bar is hidden.
        assertEquals(View.GONE, frag.requireView().findViewById<View>(R.id.progress_bar).visibility)
        assertEquals(emptyList<String>(), tabs(frag))
    }
}
