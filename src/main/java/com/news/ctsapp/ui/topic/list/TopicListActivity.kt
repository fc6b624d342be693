/*
 * Shows the news list of one topic. The topic model and title come from the launching intent, an
 * Epoxy list is set up, and the topic is handed to TopicListActivityPresenter, which loads the
 * data and calls back into render with GeneralNewsFragmentState values. Item clicks go from the
 * controller through the onNewsItemClicked subject to the presenter, which answers with a
 * GotoNewsDetailActivity state that render turns into a NewsDetailActivity launch. The
 * small-picture preference is read in onCreate and checked again in onResume, and the presenter's
 * resume, pause and destroy follow the activity's own lifecycle calls.
 */
package com.news.ctsapp.ui.topic.list

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.generalNews.GeneralNewsEpoxyController
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.topic.ItemTopicModel
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.detail.NewsDetailActivity
import com.news.ctsapp.util.FontUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class TopicListActivity : AppCompatActivity() {
    /**
     * The presenter is built with this activity during field initialisation, before onCreate, so
     * it may only touch views once create is called at the end of onCreate.
     */
    private val presenter = TopicListActivityPresenter(this)
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Holds the preference value the current controller was built with, so onResume can tell
     * whether it changed while the screen was away.
     */
    var isSmallPicSelected = true
    private lateinit var epoxyController: GeneralNewsEpoxyController
    /**
     * The controller emits into this subject and the presenter subscribes in create; a
     * PublishSubject only delivers to current subscribers, so clicks before that subscription are
     * dropped.
     */
    val onNewsItemClicked: PublishSubject<NewsDataModel> = PublishSubject.create()
    lateinit var itemTopicModel: ItemTopicModel

    companion object {
        /**
         * The presenter joins these parts as base, then topicId, then the suffix; a topicId of 7
         * gives a path ending in topic/7.json.
         */
        const val TOPIC_BASIC_URL = "https://static.newsfeed.example/app/topic/"
        const val TOPIC_BASIC_URL_END = ".json"
        const val KEY_TOPIC_TITLE = "KEY_TOPIC_TITLE"
        const val KEY_TOPIC_DATA = "KEY_TOPIC_DATA"
    }

    /**
     * Suppresses the lint warning for the back-button subscription, whose Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic)

        sharedPreferences =
            getSharedPreferences("CTS_PREF", Context.MODE_PRIVATE)
        isSmallPicSelected =
            sharedPreferences.getBoolean("PREF_IS_SMALL_PIC_SELECTED", true)

        // Back button
        val backIcon: ImageView = findViewById(R.id.image_back)
        backIcon.clicks()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onBackPressed()
            }

        // Get topic data and title
        intent?.let { intent ->
            itemTopicModel = intent.getParcelableExtra(KEY_TOPIC_DATA)
            val titleView: TextView = findViewById(R.id.text_detail_news_title)
            // A missing title extra leaves the title view empty.
            titleView.text = intent.getStringExtra(KEY_TOPIC_TITLE)
        }

        // Set title font
        val titleFont = Typeface.createFromAsset(assets, FontUtil.NOTO_SANS_TC_BOLD.fontPath)
        val titleView: TextView = findViewById(R.id.text_detail_news_title)
        titleView.typeface = titleFont

        // initRecyclerView must run first because the presenter renders into epoxyController, and
        // itemTopicModel must have been set from the intent, or the lateinit access throws.
        initRecyclerView()
        presenter.create(itemTopicModel)
    }

    /**
     * Builds a new controller on each call; the picture mode is fixed per controller, so a change
     * of preference needs a new one.
     */
    private fun initRecyclerView() {
        epoxyController = GeneralNewsEpoxyController()
        epoxyController.onClick = onNewsItemClicked
        epoxyController.isSmallPicSelected = isSmallPicSelected
        val recyclerView: EpoxyRecyclerView = findViewById(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(
            recyclerView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = epoxyController.adapter
    }

    fun render(state: GeneralNewsFragmentState) {
        when (state) {
            is GeneralNewsFragmentState.StartLoading -> {
                Timber.d("GeneralNewsFragmentState: StartLoading")
                val progressBar: ProgressBar = findViewById(R.id.progress_bar)
                progressBar.visibility = View.VISIBLE
            }
            is GeneralNewsFragmentState.FinishLoading -> {
                Timber.d("GeneralNewsFragmentState: FinishLoading")
                val progressBar: ProgressBar = findViewById(R.id.progress_bar)
                progressBar.visibility = View.GONE
            }
            is GeneralNewsFragmentState.NoData -> {
                Timber.d("GeneralNewsFragmentState: NoData")
            }
            is GeneralNewsFragmentState.SetUpData -> {
                Timber.d("GeneralNewsFragmentState: SetUpData = ${state.newsList}")
                // The recycler view becomes visible only once the first data arrives.
                epoxyController.setData(state.newsList)
                val recyclerView: EpoxyRecyclerView = findViewById(R.id.recyclerView)
                recyclerView.visibility = View.VISIBLE
            }
            is GeneralNewsFragmentState.GotoNewsDetailActivity -> {
                val intent = Intent(this, NewsDetailActivity::class.java)
                intent.putExtra("KEY_NEWS_DATA", state.news)
                // The detail screen is titled with the topic's title rather than the news item's
                // own.
                intent.putExtra("KEY_NEWS_TITLE", itemTopicModel.topicTitle)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val isSmallPic = sharedPreferences.getBoolean("PREF_IS_SMALL_PIC_SELECTED", true)
        // Only a changed preference rebuilds the list; the new controller starts empty, so it is
        // re-filled with the presenter's current resultList.
        if (isSmallPic != isSmallPicSelected) {
            epoxyController = GeneralNewsEpoxyController()
            isSmallPicSelected = isSmallPic
            initRecyclerView()
            epoxyController.setData(presenter.resultList)
        }
        // Runs on every resume, including the first one right after onCreate.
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
}
