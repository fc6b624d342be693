/*
 * Shows the index news list in a vertical Epoxy recycler view and turns each news state into a
 * view change or the start of another activity. onCreate reads the picture-size choice and
 * favourite category from the "CTS_PREF" preferences and the tab type from the arguments.
 * onViewCreated then builds the controller and calls presenter.create(). Clicks on news items,
 * "read more" links and carousel pages are emitted on the three public subjects that the
 * controller is given. onResume rebuilds the controller when the picture-size preference changed
 * while the fragment was away.
 */
package com.news.ctsapp.ui.fragment.home.news.index

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyRecyclerView
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.indexNews.IndexNewsEpoxyController
import com.news.ctsapp.model.CarouselModel
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.topic.ItemTopicModel
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.detail.NewsDetailActivity
import com.news.ctsapp.ui.fragment.home.news.NewsTabType
import com.news.ctsapp.ui.topic.list.TopicListActivity

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class IndexNewsFragment : Fragment() {

    lateinit var sharedPreferences: SharedPreferences

    private lateinit var epoxyController: IndexNewsEpoxyController

    /**
     * The presenter gets this fragment, so it exists as soon as the fragment does, before any
     * view.
     */
    private val presenter = IndexNewsFragmentPresenter(this)

    var newsTabType = NewsTabType.INDEX
    /**
     * This is only the default; onCreate replaces it with the stored PREF_FAV_CAT value, which
     * falls back to 6 too.
     */
    var favCat = 6
    /**
     * It is kept so that onResume can tell whether the stored preference changed since the
     * controller was built.
     */
    var isSmallPicSelected = true

    /**
     * These subjects outlive any single controller, so a rebuilt controller still reports clicks
     * on the same streams.
     */
    val onNewsItemClicked: PublishSubject<NewsDataModel> = PublishSubject.create()
    val onReadMoreClicked: PublishSubject<ItemTopicModel> = PublishSubject.create()
    val onCarouselClicked: PublishSubject<CarouselModel> = PublishSubject.create()

    companion object {
        private const val ARG_NEWS_TYPE = "ARG_NEWS_TYPE"
        private const val PREF_FAV_CAT = "PREF_NUM_NEWS_FAV"

        fun newInstance(newsTabType: NewsTabType?): IndexNewsFragment {
            val fragment = IndexNewsFragment()

            val args = Bundle()
            // The tab type travels as a Serializable argument, so it survives the fragment being
            // recreated.
            args.putSerializable(ARG_NEWS_TYPE, newsTabType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = requireContext().getSharedPreferences("CTS_PREF", Context.MODE_PRIVATE)
        isSmallPicSelected = sharedPreferences.getBoolean("PREF_IS_SMALL_PIC_SELECTED", true)
        favCat = sharedPreferences.getInt(PREF_FAV_CAT, 6)

        arguments?.let {
            newsTabType = it.getSerializable(ARG_NEWS_TYPE) as NewsTabType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.fragment_index,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        initRecyclerView()
        presenter.create()
    }

    /**
     * It relies on view!!, so it must run only after onCreateView has returned a view, as it does
     * from onViewCreated and onResume.
     */
    private fun initRecyclerView() {
        epoxyController = IndexNewsEpoxyController()
        // This must be set before the adapter is attached so the first models are built with the
        // chosen picture size.
        epoxyController.isSmallPicSelected = isSmallPicSelected
        epoxyController.onClick = onNewsItemClicked
        epoxyController.onReadMoreClicked = onReadMoreClicked
        epoxyController.onCarouselClicked = onCarouselClicked
        view!!.findViewById<EpoxyRecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = epoxyController.adapter
        }
    }

    fun render(state: GeneralNewsFragmentState) {
        when (state) {
            is GeneralNewsFragmentState.StartLoading -> view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            is GeneralNewsFragmentState.FinishLoading -> view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            is GeneralNewsFragmentState.NoData -> Unit
            is GeneralNewsFragmentState.SetUpData -> {
                // SetUpData and LoadMoreData are handled the same way: the controller gets the
                // whole list each time, not just new items.
                epoxyController.setData(state.newsList)
                view!!.findViewById<EpoxyRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            }
            is GeneralNewsFragmentState.LoadMoreData -> {
                epoxyController.setData(state.newsList)
                view!!.findViewById<EpoxyRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            }
            is GeneralNewsFragmentState.GotoNewsDetailActivity -> {
                startActivity(
                    Intent(
                        requireContext(),
                        NewsDetailActivity::class.java
                    ).apply {
                        putExtra("KEY_NEWS_DATA", state.news)
                        // The detail screen's title comes from the tab this fragment was created
                        // for, not from the news item.
                        putExtra("KEY_NEWS_TITLE", newsTabType.chineseTitle)
                    }
                )
            }
            is GeneralNewsFragmentState.GotoTopicListActivity -> {
                startActivity(
                    Intent(
                        requireContext(),
                        TopicListActivity::class.java
                    ).apply {
                        putExtra("KEY_TOPIC_DATA", state.topics)
                        putExtra("KEY_TOPIC_TITLE", state.topics.topicTitle)
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter subscribes again when a new view is created, so its subscriptions end
        // with this view.
        presenter.compositeDisposable.clear()
    }

    override fun onResume() {
        Timber.d("onResume")
        // reload from shared preferences
        val isSmallPicSelectedNew = sharedPreferences.getBoolean("PREF_IS_SMALL_PIC_SELECTED", true)
        // For example, if the stored value goes from true to false while paused, the list is
        // rebuilt with the other layout; if it is unchanged, nothing is rebuilt.
        if (isSmallPicSelectedNew != isSmallPicSelected) {
            epoxyController = IndexNewsEpoxyController()
            isSmallPicSelected = isSmallPicSelectedNew
            initRecyclerView()
            // The new controller starts empty, so it is filled from the presenter's list that is
            // already loaded.
            epoxyController.setData(presenter.resultList)
        }
        presenter.resume()
        super.onResume()
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }

    fun getDeviceId(): String {
        return sharedPreferences.getString("ad_device_id", "") ?: ""
    }
}
