/*
 * Shows a two-column grid of topics whose data comes from TabChannelFragmentPresenter, which
 * pushes states back into render. The grid is built in onViewCreated before the presenter starts,
 * so its controller exists before any data arrives. Read-more taps in the grid travel through the
 * onReadMoreClicked subject to the presenter, which answers with a navigation state. The
 * presenter's subscriptions are cleared when the view is destroyed, and a new view subscribes
 * again.
 */
package com.news.ctsapp.ui.fragment.topic

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.news.ctsapp.R
import com.news.ctsapp.epoxy.topicgrid.TopicGridEpoxyController
import com.news.ctsapp.model.topic.ItemTopicModel
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.detail.NewsDetailActivity
import com.news.ctsapp.ui.topic.list.TopicListActivity

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_tab_topic.*

import timber.log.Timber

class TabChannelFragment : Fragment() {

    /**
     * Created with the fragment and kept across view re-creations; it renders back into this
     * fragment.
     */
    private val presenter = TabChannelFragmentPresenter(this)

    /**
     * Assigned only in initRecyclerView, so reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var epoxyController: TopicGridEpoxyController

    /**
     * Handed to the controller and subscribed to by the presenter in create; a PublishSubject
     * delivers only to current subscribers, so taps made before create subscribes are dropped.
     */
    val onReadMoreClicked: PublishSubject<ItemTopicModel> = PublishSubject.create()

    companion object {
        fun newInstance() = TabChannelFragment()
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
        // Runs after initRecyclerView because the presenter's results are rendered into the
        // controller and the recycler view set up there.
        presenter.create()
    }

    private fun initRecyclerView(){
        epoxyController = TopicGridEpoxyController()
        epoxyController.onReadMoreClicked = onReadMoreClicked
        val layoutManager = GridLayoutManager(context,2,GridLayoutManager.VERTICAL,false)
        // The controller's lookup chooses each model's width out of the 2 spans: a model spanning
        // 2 fills a row, one spanning 1 takes half a row.
        layoutManager.spanSizeLookup = epoxyController.spanSizeLookup

        recyclerView.layoutManager = layoutManager
        // Must match the layout manager's span count of 2 so the controller's span sizes add up to
        // full rows.
        epoxyController.setSpanCount(2)
        recyclerView.adapter = epoxyController.adapter
    }

    fun render(state:GeneralNewsFragmentState){
        when(state){
            is GeneralNewsFragmentState.StartLoading -> {
                progress_bar.visibility = View.VISIBLE
            }
            is GeneralNewsFragmentState.FinishLoading -> {
                progress_bar.visibility = View.GONE
            }
            is GeneralNewsFragmentState.NoData -> {
            }
            is GeneralNewsFragmentState.SetUpData -> {
                epoxyController.setData(state.newsList)
                // The list becomes visible only once data has been set.
                recyclerView.visibility = View.VISIBLE
            }
            is GeneralNewsFragmentState.GotoNewsDetailActivity -> {
                val intent = Intent(requireContext(),NewsDetailActivity::class.java).apply {
                    putExtra(
                        "KEY_NEWS_DATA",
                        state.news
                    )
                    // The detail screen always gets this fixed title here, whatever the news item.
                    putExtra("KEY_NEWS_TITLE", "綜合")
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

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter subscribes again when a new view is created, so its subscriptions end
        // with this view.
        presenter.compositeDisposable.clear()
    }
}
