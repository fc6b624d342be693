/*
 * Shows one page of search results, either news articles or videos, in an Epoxy-backed vertical
 * list, and handles taps on its items. onCreate reads the model and the result type that
 * newInstance put into the arguments. onViewCreated then has the presenter subscribe to the three
 * click subjects and builds the controller that matches the type. Item taps go from the controller
 * through a subject to the presenter, which calls back into the navigation and share methods here.
 * Resume, pause and destroy are forwarded to the presenter.
 */
package com.news.ctsapp.ui.search.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.generalNews.GeneralNewsEpoxyController
import com.news.ctsapp.epoxy.livedetail.LiveDetailEpoxyController
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.live.LiveVodDataModel
import com.news.ctsapp.model.search.SearchResultModel
import com.news.ctsapp.ui.detail.NewsDetailActivity
import com.news.ctsapp.ui.youtube.YoutubeLightBoxActivity
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class SearchResultListFragment : Fragment() {
    companion object {
        const val KEY_SEARCH_RESULT_TYPE = "KEY_SEARCH_RESULT_TYPE"
        const val KEY_SEARCH_RESULT_MODEL = "KEY_SEARCH_RESULT_MODEL"

        //type
        const val SEARCH_RESULT_TYPE_NEWS = 0
        const val SEARCH_RESULT_TYPE_VOD = 1

        /**
         * resultType is expected to be one of the SEARCH_RESULT_TYPE constants; renderList builds
         * nothing for any other value.
         */
        fun newInstance(resultModel: SearchResultModel, resultType: Int): SearchResultListFragment {
            return SearchResultListFragment().apply {
                arguments = bundleOf(
                    KEY_SEARCH_RESULT_MODEL to resultModel,
                    KEY_SEARCH_RESULT_TYPE to resultType
                )
            }
        }
    }

    private val presenter = SearchResultListFragmentPresenter(this)
    /**
     * Each subject is given to an Epoxy controller in renderList and subscribed by the presenter
     * in create, so item clicks reach the presenter without the controllers knowing about it.
     */
    val onNewsItemClicked = PublishSubject.create<NewsDataModel>()
    val onVodItemClicked = PublishSubject.create<LiveVodDataModel>()
    val onShareClicked = PublishSubject.create<String>()
    /**
     * Only the controller matching searchResultType is assigned, so reading the other one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var newsEpoxyController: GeneralNewsEpoxyController
    lateinit var vodEpoxyController: LiveDetailEpoxyController

    private var searchResultModel: SearchResultModel? = null
    /**
     * Stays 0, the news type, when there are no arguments, because getInt falls back to 0 for a
     * missing key.
     */
    var searchResultType: Int = 0

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        arguments?.let {
            // Null if the key is absent, in which case the controller's setData receives null
            // instead of a list.
            searchResultModel = it.getParcelable(KEY_SEARCH_RESULT_MODEL)
            searchResultType = it.getInt(KEY_SEARCH_RESULT_TYPE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        return inflater.inflate(R.layout.fragment_search_result_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter subscribes first, so the subjects already have listeners by the time the
        // list is built and can be tapped.
        presenter.create()
        renderList()
    }

    private fun renderList() {
        when (searchResultType) {
            SEARCH_RESULT_TYPE_NEWS -> {
                newsEpoxyController = GeneralNewsEpoxyController()
                newsEpoxyController.onClick = onNewsItemClicked
                // The same recyclerView id serves both types; only the layout manager, adapter and
                // data differ between the branches.
                requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    adapter = newsEpoxyController.adapter
                    // The adapter is attached before the data is set, so the list fills as soon as
                    // the controller builds its models.
                    newsEpoxyController.setData(searchResultModel?.newsList)
                    visibility = View.VISIBLE
                }
            }
            SEARCH_RESULT_TYPE_VOD -> {
                vodEpoxyController = LiveDetailEpoxyController()
                vodEpoxyController.onNewsItemClicked = onVodItemClicked
                vodEpoxyController.onShareItemClicked = onShareClicked
                requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    adapter = vodEpoxyController.adapter
                    vodEpoxyController.setData(searchResultModel?.vodList)
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Sends the URL as plain text through the system chooser, which lets the user pick the
     * receiving app.
     */
    fun shareUrlToOtherApp(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, url)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, "分享"))
    }

    fun goToYoutubeLightBoxActivity(model: LiveVodDataModel) {
        // The play_video event is logged before the activity starts. KEY_VIDEO_TIME of 0 is passed
        // as the start time.
        logAnalyticsEvent(model)
        val intent = Intent(requireContext(), YoutubeLightBoxActivity::class.java)
        intent.putExtra("KEY_VIDEO_ID", model.youtube)
        intent.putExtra("KEY_VIDEO_TIME", 0)
        startActivity(intent)
    }

    private fun logAnalyticsEvent(model: LiveVodDataModel) {
        val bundle = Bundle()
        bundle.putString("video_name", model.title)
        bundle.putString("youtube_id", model.youtube)
        bundle.putString("category", "搜尋")
        firebaseAnalytics.logEvent("play_video", bundle)
    }

    fun goToNewsDetailActivity(model: NewsDataModel) {
        val intent = Intent(requireContext(), NewsDetailActivity::class.java)
        intent.putExtra("KEY_NEWS_DATA", model)
        intent.putExtra("KEY_NEWS_TITLE", "搜尋")
        startActivity(intent)
    }

    /**
     * Empties whichever list renderList built. Any type other than news takes the video branch.
     * Call this only after onViewCreated, because both controllers are lateinit.
     */
    fun clearContent() {
        if (searchResultType == SEARCH_RESULT_TYPE_NEWS) {
            newsEpoxyController.setData(listOf<NewsDataModel>())
        }
        else {
            vodEpoxyController.setData(listOf())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onResume() {
        // The presenter resumes before super.onResume, and it also pauses before super.onPause
        // below.
        presenter.resume()
        super.onResume()
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }
}
