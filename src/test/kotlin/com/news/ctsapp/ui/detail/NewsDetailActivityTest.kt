/*
 * Opens NewsDetailActivity under Robolectric against StubServer and checks what it loads and where
 * it leads. open builds the activity from an intent and idles until the detail list has its first
 * row, the article WebView. pageLoaded then signals the load's end through that WebView's own
 * client, and only after that are the section and news rows awaited. rows lays the list out at a
 * very tall height so each row exists as a child. Tests cover the sections and a tap on a related
 * item, the ad rows, read tracking, opening by id, the kept font size, sharing and comments.
 */
package com.news.ctsapp.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.news.ctsapp.R
import com.news.ctsapp.StubServer
import com.news.ctsapp.idleUntil
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.ui.layOut
import com.news.ctsapp.ui.detail.comment.CommentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The detail screen, opened as the lists and a push open it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The item's id also names its .json and .html files on the server, as the asserted URLs show.
     */
    private val item = NewsDataModel(id = 20201105083000, title = "立法院三讀通過預算案", smallImg = null)
    /**
     * These are the two related titles the server lists for this item, in its order.
     */
    private val related = listOf("縣市首長會議討論防疫措施", "選舉公報今日寄發")

    @Before
    fun setUp() {
        StubServer.ensureStarted()
    }

    @After
    fun tearDown() = stopKoin()

    /** As a list opens it: the item and the tab's name; waits for the item's .json (its category as title). */
    private fun open(intent: Intent = Intent(app, NewsDetailActivity::class.java)
        .putExtra("KEY_NEWS_DATA", item).putExtra("KEY_NEWS_TITLE", "即時")): NewsDetailActivity {
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 }
        return activity
    }

    /**
     * The article is the list's first row; the cast fails if any other row comes first.
     */
    private fun NewsDetailActivity.web() = findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0) as WebView

    /** The article page finishes loading, as the WebView reports it. */
    private fun NewsDetailActivity.pageLoaded() {
        val web = web()
        // Robolectric does not load pages, so onPageFinished is called by hand on the activity's
        // own WebViewClient with the last loaded URL.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
    }

    /** The rows of the list, laid out on a tall screen: news rows by their title view. */
    private fun NewsDetailActivity.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        // A 100000 px height lets every row, ads included, become a child; a normal height would
        // leave later rows unattached.
        list.layOut(1080, 100_000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Rows without the given id are skipped, so the same rows serve for both section headers and
     * news titles.
     */
    private fun List<View>.titles(id: Int) = mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun readsTheItemThenRelatedAndHighlightSectionsAndOpensARelatedItem() {
        val activity = open()
        // The header shows the category from the item's JSON, not the tab name passed in the
        // intent.
        assertEquals("政治", activity.findViewById<TextView>(R.id.text_detail_news_title).text.toString())
        assertTrue(shadowOf(activity.web()).lastLoadedUrl.endsWith("/app/news/2020/11/05/20201105083000.html"))

        activity.pageLoaded()
        idleUntil { activity.rows().size > 1 }
        val rows = activity.rows()
        assertEquals(listOf("延伸閱讀", "您可能有興趣", "大家都看了"), rows.titles(R.id.text_hot_title))
        // the related news, 2 general ones to make up 6, then 6 real and 6 hot
        val titles = rows.titles(R.id.text_news_title)
        assertEquals(related, titles.take(2))
        assertEquals(2 + 2 + 6 + 6, titles.size)

        // Tapping a related item starts another detail screen for that item's id and finishes this
        // one.
        rows.first { it.findViewById<TextView>(R.id.text_news_title)?.text == related[0] }.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, next.component?.className)
        assertEquals(20201104101500L, next.getParcelableExtra<NewsDataModel>("KEY_NEWS_DATA")!!.id)
        assertTrue(activity.isFinishing)
    }

    /** On a screen where both ad rows show at once, as with a short article. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun eachAdRowHoldsItsOwnFilledDfpView() {
        val activity = open()
        activity.pageLoaded()
        idleUntil { activity.rows().size > 1 }
        // the ad service answers each request in turn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val cards = activity.rows().mapNotNull { it.findViewById<ViewGroup>(R.id.ad_card_view) }
        // There are exactly two ad cards, each holding one ad view of its own.
        assertEquals(listOf(1, 1), cards.map { it.childCount })
        val ads = cards.map { it.getChildAt(0) as PublisherAdView }
        // the 300x250 slot above the related news, the 320x100 one below them, each filled
        assertEquals(listOf(250, 100), ads.map { it.adSize.height })
        // Each PublisherAdView has one child once it has been filled.
        assertTrue(ads.all { it.childCount == 1 })
    }

    @Test
    fun openingFromAListTracksOneReadWithTheAdvertisingId() {
        val server = StubServer.ensureStarted()
        // The read is posted with this advertising id, and filtering on it keeps posts from other
        // tests on the shared server out of the check.
        val id = AdvertisingIdClient.getAdvertisingIdInfo(app).id
        open()
        idleUntil { server.newsPosts().any { it["device_id"] == id } }
        // Exactly one post is made, carrying the item's id as a string and the device id.
        assertEquals(listOf(mapOf("news_id" to "20201105083000", "device_id" to id)), server.newsPosts().filter { it["device_id"] == id })
    }

    @Test
    fun opensFromAPushWithTheIdOnly() {
        // An intent with only the id makes the activity fetch the item itself, taking the title
        // from its category and the page from the id.
        val activity = open(Intent(app, NewsDetailActivity::class.java)
            .putExtra("KEY_NEWS_DATA_ID", 20201105091000L).putExtra("KEY_NEWS_TITLE", "綜合"))
        assertEquals("社會", activity.findViewById<TextView>(R.id.text_detail_news_title).text.toString())
        assertTrue(shadowOf(activity.web()).lastLoadedUrl.endsWith("/app/news/2020/11/05/20201105091000.html"))
    }

    @Test
    fun fontSizeIsKeptAndTheNextItemStartsWithIt() {
        // Built through the controller instead of open so that pause can be driven below; no tab
        // name is passed.
        val controller = Robolectric.buildActivity(NewsDetailActivity::class.java,
            Intent(app, NewsDetailActivity::class.java).putExtra("KEY_NEWS_DATA", item)).setup()
        val activity = controller.get()
        idleUntil { activity.findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 }
        activity.pageLoaded()
        activity.findViewById<View>(R.id.image_text_size).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.view_font_size).visibility)
        // Progress 3 is stored as 4 on pause, since the preference holds the progress plus one.
        activity.findViewById<SeekBar>(R.id.seekBarSetting_font_size).progress = 3
        controller.pause()
        val prefs = app.getSharedPreferences("CTS_PREF", Context.MODE_PRIVATE)
        assertEquals(4, prefs.getInt("PREF_FONT_SIZE", 0))

        // A fresh detail screen reads the stored 4 back as progress 3 once its page has loaded.
        val next = open()
        next.pageLoaded()
        assertEquals(3, next.findViewById<SeekBar>(R.id.seekBarSetting_font_size).progress)
    }

    @Test
    fun shareOffersTheNewsUrl() {
        val activity = open()
        activity.findViewById<View>(R.id.image_share).performClick()
        // Share starts a chooser that wraps an ACTION_SEND, whose text is the item's public page
        // address built from its id.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("http://www.newsapp.example/news/20201105083000.html", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun commentsOpenTheCommentPageOfTheNews() {
        val activity = open()
        activity.findViewById<View>(R.id.image_comment).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, intent.component?.className)
        // The comment page address carries the item's page address, URL-encoded, in its path query
        // parameter.
        val url = "http://static.news.example/app/news/fb-comment.html?path=http%3A%2F%2Fwww.newsapp.example%2Fnews%2F20201105083000.html"
        assertEquals(url, intent.getStringExtra(CommentActivity.KEY_COMMENT_URL))

        val comment = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        // CommentActivity uses the same title view id for its fixed title and loads exactly the
        // URL it was given.
        assertEquals("留言", comment.findViewById<TextView>(R.id.text_detail_news_title).text.toString())
        assertEquals(url, shadowOf(comment.findViewById<WebView>(R.id.webview_comment)).lastLoadedUrl)
    }
}
