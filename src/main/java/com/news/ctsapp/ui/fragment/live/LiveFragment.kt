/*
 * Shows the live and video list in a vertical Epoxy list and turns each state object handed to
 * render into a view change, a screen launch or a share sheet. The three click subjects are passed
 * to the Epoxy controller, so taps come out as emissions that LiveFragmentPresenter subscribes to
 * and answers by calling render again. Views are set up before presenter.create runs, so the
 * controller exists before any state arrives. Lifecycle callbacks are forwarded to the presenter,
 * and its subscriptions are cleared whenever the view is torn down.
 */
package com.news.ctsapp.ui.fragment.live

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.live.LiveEpoxyController
import com.news.ctsapp.model.live.LiveVodDataModel
import com.news.ctsapp.model.live.LiveVodModel
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.detail.NewsDetailActivity
import com.news.ctsapp.ui.livedetail.LiveDetailActivity
import com.news.ctsapp.ui.youtube.YoutubeLightBoxActivity
import io.reactivex.subjects.PublishSubject

class LiveFragment: Fragment() {

    /**
     * Values of the "type" field in live list entries; the presenter's parser matches dfp, live
     * and live_vod against them.
     */
    companion object {
        const val LIVE_TYPE_DFP = "dfp"
        const val LIVE_TYPE_LIVE = "live"
        const val LIVE_TYPE_VOD = "vod"
        const val LIVE_TYPE_VOD_INFO = "vod_info"
        const val LIVE_TYPE_LIVE_VOD = "live_vod"
    }

    private lateinit var epoxyController: LiveEpoxyController

    /**
     * PublishSubject only reaches current subscribers, so a tap made while the presenter has no
     * subscription is dropped rather than replayed later.
     */
    val onNewsItemClicked: PublishSubject<LiveVodDataModel> = PublishSubject.create()
    val onReadMoreClicked: PublishSubject<LiveVodModel> = PublishSubject.create()
    val onShareClicked: PublishSubject<String> = PublishSubject.create()

    /**
     * Built once with this fragment, so the same presenter outlives view recreation and calls
     * create again for each new view.
     */
    private val presenter = LiveFragmentPresenter(this)

    private lateinit var firebaseAnalytics: FirebaseAnalytics


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInstance needs a Context, which requireContext can supply from onCreate on.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here: render(SetUpData) reads the lateinit epoxyController, so the
        // controller must be created before the presenter starts loading.
        initRecyclerView()
        presenter.create()
    }

    /** ----------------------------------
     * private function
     * ----------------------------------*/
    private fun initRecyclerView() {
        // Each new view gets a new controller, but it is wired to the same subjects, so the
        // presenter's fresh subscriptions still receive its clicks.
        epoxyController = LiveEpoxyController()
        epoxyController.onNewsItemClicked = onNewsItemClicked
        epoxyController.onReadMoreClicked = onReadMoreClicked
        epoxyController.onShareItemClicked = onShareClicked

        requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The controller owns this adapter, and each setData call rebuilds the rows it shows.
            adapter = epoxyController.adapter
        }
    }

    /** ----------------------------------
     * public function
     * ----------------------------------*/
    fun render(state: GeneralNewsFragmentState) {
        when (state) {
            is GeneralNewsFragmentState.StartLoading -> {
                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            }
            is GeneralNewsFragmentState.FinishLoading -> {
                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            }
            is GeneralNewsFragmentState.NoData -> {
            }
            is GeneralNewsFragmentState.SetUpData -> {
                // Null entries are dropped before the list reaches the controller, and the
                // recycler is made visible on every SetUpData.
                epoxyController.setData(state.newsList.filterNotNull())
                requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            }
            is GeneralNewsFragmentState.GotoNewsDetailActivity -> {
                // Builds an explicit intent to NewsDetailActivity from requireContext.
                val intent = Intent(requireContext(), NewsDetailActivity::class.java)
                // The detail screen receives the news item as a Parcelable extra.
                intent.putExtra("KEY_NEWS_DATA", state.news)
                startActivity(intent)
            }
            is GeneralNewsFragmentState.GotoYoutubeLightBoxActivity -> {
                // The analytics event is logged before the player is launched, so it is recorded
                // even if the launch fails.
                logAnalyticsEvent(state)
                val intent = Intent(context, YoutubeLightBoxActivity::class.java)
                // Only the YouTube id and a start time of 0 are passed, not the whole model.
                intent.putExtra("KEY_VIDEO_ID", state.liveVodDataModel.youtube)
                intent.putExtra("KEY_VIDEO_TIME", 0)
                startActivity(intent)
            }
            is GeneralNewsFragmentState.GotoLiveDetailActivity -> {
                val intent = Intent(context, LiveDetailActivity::class.java)
                // The detail screen gets the item's vid and title, not the whole model.
                intent.putExtra("KEY_VID", state.liveVodModel.vid)
                intent.putExtra("KEY_TITLE", state.liveVodModel.title)
                startActivity(intent)
            }
            is GeneralNewsFragmentState.ShareToOtherApp -> {
                shareUrlToOtherApp(state.url)
            }
        }
    }

    /** ----------------------------------
     * private function
     * ----------------------------------*/
    private fun logAnalyticsEvent(state: GeneralNewsFragmentState.GotoYoutubeLightBoxActivity) {
        // FIREBASE ANALYTICS
        val bundle = Bundle().apply {
            putString("video_name", state.liveVodDataModel.title)
            putString("youtube_id", state.liveVodDataModel.youtube)
            // The same fixed category is sent with every play_video event from this screen.
            putString("category", "直播")
        }
        firebaseAnalytics.logEvent("play_video", bundle)
    }

    private fun shareUrlToOtherApp(url: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, url)
        sendIntent.type = "text/plain"
        // Wrapping in a chooser makes the system ask which app gets the plain-text URL every time,
        // instead of using a remembered default.
        startActivity(Intent.createChooser(sendIntent, "分享"))
    }

    /** ----------------------------------
     * override
     * ----------------------------------*/
    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed only with the fragment, while onDestroyView below only clears
        // its subscriptions.
        presenter.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter subscribes again when a new view is created, so its subscriptions end
        // with this view.
        presenter.compositeDisposable.clear()
    }

    override fun onResume() {
        // Resume and pause are forwarded to the presenter before the superclass call.
        presenter.resume()
        super.onResume()
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }
}
