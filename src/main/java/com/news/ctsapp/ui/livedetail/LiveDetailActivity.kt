/*
 * Shows a detail screen for one video id: it reads the id and an optional title from the launching
 * Intent, builds an Epoxy list, and then hands the id to LiveDetailActivityPresenter. The
 * presenter holds this activity and drives the screen by calling render with
 * GeneralNewsFragmentState values. render toggles the progress bar, fills the list, opens
 * NewsDetailActivity or YoutubeLightBoxActivity, or opens a share chooser. The public
 * PublishSubjects carry click events from the Epoxy controller and the share button. The lifecycle
 * callbacks pass create, resume, pause and destroy on to the presenter.
 */
package com.news.ctsapp.ui.livedetail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.rxbinding3.view.clicks
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.livedetail.LiveDetailEpoxyController
import com.news.ctsapp.model.entertain.VodInfoModel
import com.news.ctsapp.model.live.LiveVodDataModel
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.detail.NewsDetailActivity
import com.news.ctsapp.ui.youtube.YoutubeLightBoxActivity
import com.news.ctsapp.util.FontUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class LiveDetailActivity : AppCompatActivity() {

    private lateinit var epoxyController: LiveDetailEpoxyController

    /**
     * The presenter is built during field initialisation, before onCreate runs, and gets the
     * activity itself as its argument.
     */
    val presenter = LiveDetailActivityPresenter(this)

    /**
     * getStringExtra returns null when the extra is absent, so vid can end up null; in that case
     * presenter.create is skipped and the list is never loaded.
     */
    private var vid: String? = ""

    val onNewsItemClicked = PublishSubject.create<LiveVodDataModel>()

    /**
     * Only setUpShareButton emits into this subject, and it always sends the constant 1.
     */
    val onVodInfoClicked = PublishSubject.create<Int>()

    val onShareClicked = PublishSubject.create<String>()

    val onWatchNowClicked = PublishSubject.create<VodInfoModel>()

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    companion object {
        const val KEY_VID = "KEY_VID"
        const val KEY_TITLE = "KEY_TITLE"

        const val BASE_YOUTUBE_URL_SHARE = "https://www.youtube.com/watch?v="

    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_live_detail)
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // set up font
        val face = Typeface.createFromAsset(assets, FontUtil.NOTO_SANS_TC_BOLD.fontPath)
        findViewById<TextView>(R.id.text_detail_news_title).typeface = face
        // set up back btn
        findViewById<ImageView>(R.id.image_back).clicks()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { onBackPressed() }

        intent?.let {
            vid = it.getStringExtra(KEY_VID)

            // if we already got title
            val title = intent.getStringExtra(KEY_TITLE)
            title?.let { title ->
                findViewById<TextView>(R.id.text_detail_news_title).text = title
            }
        }

        // This must run before presenter.create, because render's SetUpData branch uses the
        // lateinit epoxyController. If the presenter rendered before then, the app would throw
        // UninitializedPropertyAccessException.
        initRecyclerView()

        vid?.let {
            presenter.create(it)
        }
    }

    private fun initRecyclerView() {
        epoxyController = LiveDetailEpoxyController()
        // The controller emits into the same subject instances that this activity exposes, so
        // subscribers to those subjects receive the list's clicks.
        epoxyController.onNewsItemClicked = onNewsItemClicked
        epoxyController.onShareItemClicked = onShareClicked
        epoxyController.onWatchNowClicked = onWatchNowClicked

        findViewById<EpoxyRecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = epoxyController.adapter
        }
    }

    fun render(state: GeneralNewsFragmentState) {
        // States that match no branch are ignored. NoData only logs, so whatever the list already
        // shows stays on screen.
        if (state is GeneralNewsFragmentState.StartLoading) {
            Timber.d("GeneralNewsFragmentState: StartLoading")

            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        } else if (state is GeneralNewsFragmentState.FinishLoading) {
            Timber.d("GeneralNewsFragmentState: FinishLoading")

            findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        } else if (state is GeneralNewsFragmentState.NoData) {
            Timber.d("GeneralNewsFragmentState: NoData")
        } else if (state is GeneralNewsFragmentState.SetUpData) {
            // Null entries are removed before the list reaches the controller; for example, a list
            // of three entries with one null gives two rows.
            epoxyController.setData(state.newsList.filterNotNull())
            findViewById<EpoxyRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        } else if (state is GeneralNewsFragmentState.GotoNewsDetailActivity) {
            val intent = Intent(this, NewsDetailActivity::class.java)
            intent.putExtra("KEY_NEWS_DATA", state.news)
            startActivity(intent)
        } else if (state is GeneralNewsFragmentState.GotoYoutubeLightBoxActivity) {
            // The analytics event is logged before the player activity starts.
            logAnalyticsEvent(state)

            val intent = Intent(this, YoutubeLightBoxActivity::class.java)
            intent.putExtra("KEY_VIDEO_ID", state.liveVodDataModel.youtube)
            // A time of 0 makes the lightbox begin the video at its start.
            intent.putExtra("KEY_VIDEO_TIME", 0)
            startActivity(intent)
        } else if (state is GeneralNewsFragmentState.ShareToOtherApp) {

            shareUrlToOtherApp(state.url)
        }
    }

    private fun logAnalyticsEvent(state: GeneralNewsFragmentState.GotoYoutubeLightBoxActivity) {
        val bundle = Bundle()
        bundle.putString("video_name", state.liveVodDataModel.title)
        bundle.putString("youtube_id", state.liveVodDataModel.youtube)
        // The category is whatever text the title view holds at that moment, whether it came from
        // the Intent or from later code.
        bundle.putString("category", findViewById<TextView>(R.id.text_detail_news_title).text.toString())
        firebaseAnalytics.logEvent("play_video", bundle)
    }

    private fun shareUrlToOtherApp(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, url)
        intent.type = "text/plain"
        // The chooser lets the user pick a target app for the plain-text URL.
        startActivity(Intent.createChooser(intent,"分享"))
    }

    @SuppressLint("CheckResult")
    fun setUpShareButton(isVisible: Boolean) {
        if (isVisible) {
            findViewById<ImageButton>(R.id.btn_share).visibility = View.VISIBLE
        } else {
            findViewById<ImageButton>(R.id.btn_share).visibility = View.GONE
        }
        findViewById<ImageButton>(R.id.btn_share).clicks()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { onVodInfoClicked.onNext(1) }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Tearing down the presenter here also ends its hold on this activity.
        presenter.destroy()
    }

    override fun onResume() {
        // The presenter resumes before the framework's onResume, and in onPause it pauses before
        // super.onPause.
        presenter.resume()
        super.onResume()
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }


    fun focusOnRecyclerView() {
        // This scrolls only when the presenter holds more than two results; for example, size 3
        // scrolls to adapter position 6, while size 2 does nothing.
        if (presenter.resultList.size > 2) {
            findViewById<EpoxyRecyclerView>(R.id.recyclerView).smoothScrollToPosition(6)
        }
    }
}
