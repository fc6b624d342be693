/*
 * Shows a vertical list of topics and their news, fed by TabTopicFragmentPresenter through render.
 * The list is wired in onViewCreated, including two click subjects for news items and read-more
 * taps, before the presenter is started. render maps each state onto the progress bar, the list,
 * or a jump to the detail or topic list screen. Resume and pause are forwarded to the presenter,
 * its subscriptions are cleared with the view, and the presenter itself is destroyed with the
 * fragment. Views are reached through requireView(), so render throws IllegalStateException while
 * no view exists.
 */
package com.news.ctsapp.ui.fragment.topic

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.news.ctsapp.R
import com.news.ctsapp.epoxy.tabtopic.TabTopicEpoxyController
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.topic.ItemTopicModel
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.detail.NewsDetailActivity
import com.news.ctsapp.ui.topic.list.TopicListActivity

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_tab_topic.view.*

import timber.log.Timber

class TabTopicFragment : Fragment() {

    /**
     * Created with the fragment and kept across view re-creations, so it must tolerate create
     * being called once for each new view.
     */
    private val presenter = TabTopicFragmentPresenter(this)

    lateinit var epoxyController: TabTopicEpoxyController

    /**
     * Given to the controller in initRecyclerView; as a PublishSubject it emits only to observers
     * that are subscribed at the time of the tap.
     */
    val onNewsItemClicked: PublishSubject<NewsDataModel> = PublishSubject.create()

    val onReadMoreClicked: PublishSubject<ItemTopicModel> = PublishSubject.create()

    companion object {
        // Fixed title passed with every news item opened from this tab.
        const val NEWS_DETAIL_TITLE = "綜合"
        fun newInstance() = TabTopicFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tab_topic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        initRecyclerView()
        presenter.create()
    }

    private fun initRecyclerView(){
        epoxyController = TabTopicEpoxyController()
        epoxyController.onNewsItemClicked = onNewsItemClicked
        epoxyController.onReadMoreClicked = onReadMoreClicked
        // This runs from onViewCreated, so requireView() already has a view to return.
        requireView().recyclerView.apply {
            layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            adapter = epoxyController.adapter
        }
    }

    fun render(state:GeneralNewsFragmentState){
        when(state){
            is GeneralNewsFragmentState.StartLoading -> {
                requireView().progress_bar.visibility = View.VISIBLE
            }
            is GeneralNewsFragmentState.FinishLoading -> {
                requireView().progress_bar.visibility = View.GONE
            }
            is GeneralNewsFragmentState.NoData -> {
            }
            is GeneralNewsFragmentState.SetUpData -> {
                // Null entries are dropped before the controller sees them, for example [a, null,
                // b] becomes [a, b].
                epoxyController.setData(state.newsList.filterNotNull())
                // The list becomes visible only once data has been set.
                requireView().recyclerView.visibility = View.VISIBLE
            }
            is GeneralNewsFragmentState.GotoNewsDetailActivity -> {
                val intent = Intent(requireContext(),NewsDetailActivity::class.java).apply {
                    putExtra(
                        "KEY_NEWS_DATA",
                        state.news
                    )
                    putExtra("KEY_NEWS_TITLE", NEWS_DETAIL_TITLE)
                }
                startActivity(intent)
            }
            is GeneralNewsFragmentState.GotoTopicListActivity -> {
                val intent = Intent(requireContext(),TopicListActivity::class.java).apply {
                    putExtra(
                        "KEY_TOPIC_DATA",
                        state.topics
                    )
                    // The whole topic and its title go as separate extras.
                    putExtra("KEY_TOPIC_TITLE", state.topics.topicTitle)
                }
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        // Runs after onDestroyView has cleared subscriptions, and ends the presenter for good.
        presenter.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter subscribes again when a new view is created, so its subscriptions end
        // with this view.
        presenter.compositeDisposable.clear()
    }

    override fun onResume() {
        // The presenter is told before the superclass call, as in onPause below.
        presenter.resume()
        Timber.d("onResume")
        super.onResume()
    }

    override fun onPause() {
        // The presenter is paused before the superclass runs its own pause handling.
        presenter.pause()
        Timber.d("onPause")
        super.onPause()
    }
}
