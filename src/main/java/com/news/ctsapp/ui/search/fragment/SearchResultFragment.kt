/*
 * Shows the results for one query as two tabbed pages. newInstance stores the query in the
 * arguments, and onCreate reads it back. onViewCreated then hands the query to the presenter,
 * which reports progress and data by calling render with SearchFragmentState values. On
 * SetUpTabsAndList it builds the news and video tabs with their counts and a pager adapter over
 * child fragments. Resume, pause and destroy are forwarded to the presenter.
 */
package com.news.ctsapp.ui.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.news.ctsapp.R
import com.news.ctsapp.model.search.SearchResultModel
import com.news.ctsapp.state.SearchFragmentState
import com.news.ctsapp.ui.search.SearchActivity.Companion.KEY_SEARCH_CONTENT
import kotlinx.android.synthetic.main.fragment_search_result.*
import timber.log.Timber

/**
 * 搜尋結果分類展示
 */
class SearchResultFragment : Fragment() {
    /**
     * Assigned only when SetUpTabsAndList is rendered, so it is uninitialized before data arrives
     * or after a failed search.
     */
    lateinit var searchResultListPagerAdapter: SearchResultListPagerAdapter
    private val presenter = SearchResultFragmentPresenter(this)
    /**
     * Stays empty when the arguments are missing or lack the key, because getString falls back to
     * "".
     */
    var searchContent = ""

    companion object {
        /**
         * Page 0 holds news and page 1 holds video; the adapter's getCount returns this value.
         */
        const val NUMBER_OF_TABS = 2
        fun newInstance(content: String) =
            SearchResultFragment().apply {
                // Arguments are restored by the FragmentManager on recreation, so onCreate
                // recovers the query without extra state saving.
                arguments = bundleOf(KEY_SEARCH_CONTENT to content)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            searchContent = it.getString(KEY_SEARCH_CONTENT, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("onCreateView")
        return inflater.inflate(R.layout.fragment_search_result, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started only after the view exists, because render touches the inflated views; each new
        // view triggers a new search.
        presenter.create(searchContent)
    }

    fun render(state: SearchFragmentState) {
        when (state) {
            is SearchFragmentState.StartLoading -> {
                progress_bar.visibility = View.VISIBLE
                tab_search.visibility = View.GONE
            }
            is SearchFragmentState.FinishLoading -> {
                progress_bar.visibility = View.GONE
                tab_search.visibility = View.VISIBLE
            }
            is SearchFragmentState.NoData -> {}
            is SearchFragmentState.SetUpTabsAndList -> {
                Timber.d("result = ${state.resultList}")
                // For 3 news items and 0 videos, the titles read "新聞(3)" and "影音(0)".
                val tabNews = "新聞(${state.resultList.newsList.size})"
                val tabVideo = "影音(${state.resultList.vodList.size})"
                val tabTitles = mutableListOf(tabNews, tabVideo)
                tab_search.addTab(
                    tab_search.newTab()
                        .setText(tabNews)
                )
                tab_search.addTab(
                    tab_search.newTab()
                        .setText(tabVideo)
                )
                tab_search.setupWithViewPager(viewpager_search)
                // Uses childFragmentManager because the pages are nested inside this fragment.
                searchResultListPagerAdapter = SearchResultListPagerAdapter(
                    childFragmentManager,
                    tabTitles,
                    state.resultList
                )
                viewpager_search.adapter = searchResultListPagerAdapter
                // With no news, for example 0 news and 5 videos, the video page opens first; this
                // happens even when both lists are empty.
                if (state.resultList.newsList.isEmpty()) {
                    viewpager_search.currentItem = 1
                } else {
                    viewpager_search.currentItem = 0
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    /**
     * Each page receives the whole result model plus its position, so the page itself selects
     * which list to show.
     */
    class SearchResultListPagerAdapter(
        fm: FragmentManager,
        private val tabTitles: List<String>,
        private val resultModel: SearchResultModel
    ) : FragmentStatePagerAdapter(fm) {


        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    SearchResultListFragment.newInstance(resultModel, position)
                }
                1 -> {
                    SearchResultListFragment.newInstance(resultModel, position)
                }
                else -> Fragment()
            }
        }

        override fun getCount(): Int = NUMBER_OF_TABS

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> tabTitles[0]
                1 -> tabTitles[1]
                else -> tabTitles[0]
            }
        }
    }
}
