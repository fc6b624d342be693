/*
 * Shows one news article: it reads the article (or only its id) from the launching intent, asks
 * the presenter to load the content, and draws each state the presenter renders into a
 * RecyclerView. The presenter is built with a reference to this activity and drives it through
 * lifecycle calls (create, resume, pause, destroy) and actions such as sharing and opening
 * comments. The chosen font size is read from shared preferences in onResume, changed through a
 * seek bar, pushed to the adapter, and saved again in onPause. Analytics events record the
 * article's title, id and the title shown in the header.
 */
package com.news.ctsapp.ui.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.rxbinding3.view.clicks
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.indexNews.IndexNewsEpoxyController
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.recyclerview.NewsDetailAdapter
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.detail.comment.CommentActivity
import com.news.ctsapp.util.FontUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.activity_news_detail.*

import timber.log.Timber

class NewsDetailActivity : AppCompatActivity() {

    /**
     * Either this parcelable or newsDataId identifies the article; when both are present, the
     * model's own id is used and newsDataId is ignored.
     */
    var newsDataModel: NewsDataModel? = null
    /**
     * -1 means the intent carried no id; onCreate and the click handlers compare against -1L for
     * that case.
     */
    var newsDataId: Long = -1
    /**
     * Built during field initialization with this activity, before onCreate has run, so the
     * presenter must not touch views until create() is called.
     */
    private val presenter = NewsDetailActivityPresenter(this)

    /**
     * Handed to both the epoxy controller and the adapter so that both send item clicks to the
     * same stream; a PublishSubject only delivers to observers already subscribed when a click is
     * emitted.
     */
    val onNewsItemClicked: PublishSubject<NewsDataModel> = PublishSubject.create()
    val onPageFinished: PublishSubject<Int> = PublishSubject.create()
    private lateinit var epoxyController: IndexNewsEpoxyController
    var recyclerViewAdapter: NewsDetailAdapter? = null
    /**
     * Kept one above the seek bar's progress: progress = fontSize - 1. Default 2, overwritten from
     * "PREF_FONT_SIZE" in onResume.
     */
    private var fontSize = 2

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * These counts and titles are defaults only; onResume replaces them with stored preferences,
     * using the same values as fallbacks.
     */
    var hotNews = 6
    var hotNewsTitle = "大家都看了"
    var recommendNews = 5
    var recommendNewsTitle = "編輯推薦"
    var favorCatNews = 6
    var favorCatNewsTitle = "您可能有興趣"
    var relNews = 6
    var relNewsTitle = "延伸閱讀"

    /**
     * Filled with title and id in onCreate, then completed with "news_category" in setUpNewsTitle
     * just before the view_news event is logged.
     */
    val params: Bundle = Bundle()

    lateinit var sharedPreferences: SharedPreferences

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before any lifecycle method reads it; onResume and onPause both depend on this
        // lateinit being set.
        sharedPreferences = getSharedPreferences("CTS_PREF", Context.MODE_PRIVATE)
        setContentView(R.layout.activity_news_detail)

        window?.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        val typeFace: Typeface =
            Typeface.createFromAsset(assets, FontUtil.NOTO_SANS_TC_BOLD.fontPath)
        text_detail_news_title.setTypeface(typeFace)

        // The back icon behaves exactly like the system back button.
        image_back.clicks().subscribeOn(AndroidSchedulers.mainThread()).subscribe {
            onBackPressed()
        }

        if (null != intent) {

            newsDataModel = intent.getParcelableExtra<NewsDataModel>(KEY_NEWS_DATA)
            newsDataId = intent.getLongExtra(KEY_NEWS_DATA_ID, -1)
            text_detail_news_title.text = intent.getStringExtra(KEY_NEWS_TITLE)
        }
        initRecyclerView()

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // The presenter is created only when the intent supplied a model or an id; otherwise
        // nothing is loaded and the screen stays empty.
        if (newsDataModel != null || newsDataId != -1L) {
            newsDataModel?.let {

                params.putString("news_title", it.title)
                params.putString("news_id", it.id.toString())
                presenter.postNewsIdAndDeviceId(it.id.toString())

            }

            // Fallback: the bare id is used only when no model arrived, so an article is never
            // posted twice.
            if (newsDataModel == null) {
                if (newsDataId != -1L) {
                    params.putString("news_id", newsDataId.toString())
                    presenter.postNewsIdAndDeviceId(newsDataId.toString())
                }
            }

            // Runs after the view-count post and after firebaseAnalytics is set, so state rendered
            // from here may log analytics.
            presenter.create()
        }

        seekBarSetting_font_size.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(p0: SeekBar?) {

            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            // Example: progress 0 gives fontSize 1 and progress 2 gives 3. If no adapter exists
            // yet, only the field changes, and the value is passed in when render builds the
            // adapter.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                Timber.d("seekBar = $seekBar")
                Timber.d("progress = $progress")

                fontSize = progress + 1
                recyclerViewAdapter?.setFontSize(fontSize)
            }
        })

        image_text_size.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // An INVISIBLE panel matches neither branch, so the click does nothing in that
                // case.
                when (view_font_size.visibility) {
                    View.VISIBLE -> {
                        view_font_size.visibility = View.GONE
                    }
                    View.GONE -> {
                        view_font_size.visibility = View.VISIBLE

                        // Each time the panel opens, a new one-shot layout listener is added to
                        // size the seek bar once the labels have been measured.
                        setUpSeekBarLayout()
                    }
                }
            }
        })

        image_share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // The presenter decides the URL and answers with a ShareToOtherApp state; the rest
                // of this handler only logs analytics.
                presenter.shareUrl()

                val bundle = Bundle()

                newsDataModel?.let {

                    bundle.putString("news_title", it.title)
                    bundle.putString("news_id", it.id.toString())

                }

                if (newsDataModel == null) {
                    if (newsDataId != -1L) {
                        bundle.putString("news_id", newsDataId.toString())
                    }
                }

                // The category value is whatever text the header currently shows, not a field of
                // the model.
                bundle.putString("news_category", text_detail_news_title.text.toString())

                firebaseAnalytics.logEvent("click_share", bundle)
            }
        })

        image_comment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // The presenter answers with GoToCommentActivity, which render turns into a
                // CommentActivity launch.
                presenter.onCommentClick()

                val bundle = Bundle()

                newsDataModel?.let {

                    bundle.putString("news_title", it.title)
                    bundle.putString("news_id", it.id.toString())

                }

                if (newsDataModel == null) {
                    if (newsDataId != -1L) {
                        bundle.putString("news_id", newsDataId.toString())
                    }
                }

                bundle.putString("news_category", text_detail_news_title.text.toString())

                firebaseAnalytics.logEvent("click_comments", bundle)

            }
        })
    }

    @SuppressLint("CheckResult")
    private fun initRecyclerView() {
        epoxyController = IndexNewsEpoxyController()
        epoxyController.onClick = onNewsItemClicked
        // Only the layout manager is set here; the adapter is attached later, when render receives
        // SetUpData.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
    }

    /**
     * Setting the progress to fontSize - 1 brings the slider in line with the stored size; if that
     * changes the value, onProgressChanged runs with fromUser false and pushes the same size to
     * the adapter.
     */
    fun onWebViewLoaded() {
        progress_bar.visibility = View.GONE

        image_text_size.visibility = View.VISIBLE
        seekBarSetting_font_size.progress = fontSize - 1
    }

    fun render(state: GeneralNewsFragmentState) {
        when (state) {
            is GeneralNewsFragmentState.StartLoading -> {
                Timber.d("GeneralNewsFragmentState: StartLoading")
                progress_bar.visibility = View.VISIBLE
            }
            is GeneralNewsFragmentState.FinishLoading -> {
                Timber.d("GeneralNewsFragmentState: FinishLoading")
                progress_bar.visibility = View.GONE
            }
            is GeneralNewsFragmentState.NoData -> {
                Timber.d("GeneralNewsFragmentState: NoData")
            }
            is GeneralNewsFragmentState.SetUpData -> {
                Timber.d("GeneralNewsFragmentState: SetUpData = ${state.newsList}")

                // Every SetUpData replaces the previous adapter, so any items added by
                // onLoadMoreNews or UpdateData before it are dropped. Items are cast to Any so
                // that news and other rows can share one list.
                recyclerViewAdapter = NewsDetailAdapter(
                    dataList = state.newsList.map { it as Any }.toMutableList(),
                    onPageFinished = onPageFinished,
                    fontSize = fontSize,
                    onClick = onNewsItemClicked
                )

                recyclerView.visibility = View.VISIBLE

                recyclerView.adapter = recyclerViewAdapter
            }
            is GeneralNewsFragmentState.ShareToOtherApp -> {
                shareUrlToOtherApp(state.url)
            }
            is GeneralNewsFragmentState.GoToCommentActivity -> {
                val intent = Intent(this, CommentActivity::class.java)
                intent.putExtra("KEY_COMMENT_URL", state.url)
                startActivity(intent)

            }
            is GeneralNewsFragmentState.GotoNewsDetailActivity -> {
                // The current screen finishes before the new detail screen starts, so following
                // related articles does not stack detail activities.
                val intent = Intent(this, NewsDetailActivity::class.java)
                intent.putExtra(KEY_NEWS_DATA, state.news)
                finish()
                startActivity(intent)
            }
            is GeneralNewsFragmentState.UpdateData -> {
                // UpdateData arriving before SetUpData has built an adapter is silently discarded.
                recyclerViewAdapter?.let {
                    it.updateAdData(state.index, state.newsList.map { it as Any })
                }
            }
        }
    }

    private fun shareUrlToOtherApp(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, url)
        intent.type = "text/plain"
        // Always shows the system chooser rather than opening a default app.
        startActivity(Intent.createChooser(intent, "分享"))
    }

    fun onLoadMoreNews(newsList: List<Any>) {
        // Like UpdateData, extra pages are dropped when no adapter exists yet.
        recyclerViewAdapter?.let {
            it.addData(newsList.toMutableList())
        }
    }

    private fun setUpSeekBarLayout() {
        ll?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on the first layout pass so the size is computed
                    // only once per opening; the method was renamed in Jelly Bean, hence the
                    // version check.
                    ll.viewTreeObserver.removeGlobalOnLayoutListener(this)
                } else {
                    ll.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

                seekBarSetting_font_size.setPadding(15, 0, 15, 0)
                // Places the seek bar's left edge 15 px before the first label's center, so that
                // after the 15 px padding the track starts at that center; for a label spanning
                // 40..100 that gives x = 55.
                seekBarSetting_font_size.x = ((txtSize1.left + txtSize1.right) / 2 - 15).toFloat()

                // Stretch the seek bar from the center of the first size label to the center of the last one
                val layoutParams = seekBarSetting_font_size.layoutParams
                val targetWidth: Int = txtSize_36.left + txtSize_36.right
                val leftOrigin: Int = txtSize1.left + txtSize1.right

                // Halving each sum separately truncates each half on its own. The 15 px padding on
                // both sides is added, so the track ends at the last label's center. For example,
                // with txtSize1 spanning 40..100 (center 70) and txtSize_36 spanning 400..460
                // (center 430), the width is 430 - 70 + 30 = 390.
                layoutParams.width = targetWidth / 2 - leftOrigin / 2 + 30
                seekBarSetting_font_size.layoutParams = layoutParams
            }
        })
    }

    /**
     * Must not be called before onCreate has initialized firebaseAnalytics, or the lateinit access
     * throws.
     */
    fun setUpNewsTitle(title: String) {
        text_detail_news_title.text = title

        params.putString("news_category", title)
        firebaseAnalytics.logEvent("view_news", params)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here overrides any slider change made before a pause, but onPause has already
        // saved it, so the two stay the same.
        fontSize = sharedPreferences.getInt("PREF_FONT_SIZE", 2)

        hotNews = sharedPreferences.getInt("PREF_NUM_NEWS_HOT", 6)
        recommendNews = sharedPreferences.getInt("PREF_NUM_NEWS_REC", 5)
        favorCatNews = sharedPreferences.getInt("PREF_NUM_NEWS_FAV", 6)
        relNews = sharedPreferences.getInt("PREF_NUM_NEWS_REL", 6)

        // The elvis fallback also covers a stored null, so these titles never become null.
        hotNewsTitle = sharedPreferences.getString("PREF_TITLE_NEWS_HOT", "大家都看了") ?: "大家都看了"
        recommendNewsTitle = sharedPreferences.getString("PREF_TITLE_NEWS_REC", "編輯推薦") ?: "編輯推薦"
        favorCatNewsTitle = sharedPreferences.getString("PREF_TITLE_NEWS_FAV", "您可能有興趣") ?: "您可能有興趣"
        relNewsTitle = sharedPreferences.getString("PREF_TITLE_NEWS_REL", "延伸閱讀") ?: "延伸閱讀"

        Timber.d("$favorCatNews $favorCatNewsTitle")
        Timber.d("$hotNews $hotNewsTitle")
        Timber.d("$recommendNews $recommendNewsTitle")
        Timber.d("$relNews $relNewsTitle")

        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        // Saved before the presenter pauses so the size survives when the activity is recreated or
        // another detail screen opens.
        sharedPreferences.edit().putInt("PREF_FONT_SIZE", fontSize).apply()
        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    /**
     * Unlike the share and comment events, this takes the model and a position and index given by
     * the caller, rather than this activity's own fields.
     */
    fun logEvent(newsDataModel: NewsDataModel, position: String, index: Int) {
        val bundle = Bundle()

        bundle.putString("news_title", newsDataModel.title)
        bundle.putString("news_id", newsDataModel.id.toString())
        bundle.putString("news_category", text_detail_news_title.text.toString())
        bundle.putString("position", position)
        bundle.putString("index", index.toString())


        firebaseAnalytics.logEvent("news_read_more", bundle)
    }

    /**
     * Returns an empty string when no device id has been stored.
     */
    val adDeviceId: String get() {
        return sharedPreferences.getString("ad_device_id", "") ?: ""
    }

    companion object {
        /**
         * Intent extra keys read in onCreate; launchers must use these same names.
         */
        const val KEY_NEWS_DATA = "KEY_NEWS_DATA"
        const val KEY_NEWS_DATA_ID = "KEY_NEWS_DATA_ID"
        const val KEY_NEWS_TITLE = "KEY_NEWS_TITLE"

        const val NEWS_BASIC_URL = "https://static.newsapp.example/app/news/"
        const val NEWS_COMMENT_BASIC_URL = "http://static.newsapp.example/app/news/fb-comment.html?path="
    }
}
