/*
 * Drives each Epoxy controller with hand-made models and checks the rows it produces through the
 * view ids of the item layouts. The rows helper puts a list into a bare AppCompatActivity and
 * attaches the controller. It then alternates idling the main looper with an explicit layout three
 * times, so posted work runs and nested lists get filled too. Click callbacks are PublishSubjects
 * assigned before setData and subscribed with test(), so the emitted values can be asserted.
 */
package com.news.ctsapp.epoxy

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.news.ctsapp.R
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.epoxy.drawer.DrawerEpoxyController
import com.news.ctsapp.epoxy.entertain.EntertainEpoxyController
import com.news.ctsapp.epoxy.generalNews.GeneralNewsEpoxyController
import com.news.ctsapp.epoxy.indexNews.IndexNewsEpoxyController
import com.news.ctsapp.epoxy.live.LiveEpoxyController
import com.news.ctsapp.epoxy.livedetail.LiveDetailEpoxyController
import com.news.ctsapp.epoxy.settingnewstab.NewsTabEpoxyController
import com.news.ctsapp.epoxy.table.TableEpoxyController
import com.news.ctsapp.epoxy.tabtopic.TabTopicEpoxyController
import com.news.ctsapp.epoxy.topicgrid.TopicGridEpoxyController
import com.news.ctsapp.model.CarouselModel
import com.news.ctsapp.model.DfpDataModel
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.NewsTypeModel
import com.news.ctsapp.model.TopicModel
import com.news.ctsapp.model.entertain.EntertainModel
import com.news.ctsapp.model.entertain.VodInfoModel
import com.news.ctsapp.model.live.LiveDataModel
import com.news.ctsapp.model.live.LiveVodDataModel
import com.news.ctsapp.model.live.LiveVodModel
import com.news.ctsapp.model.table.TableDataModel
import com.news.ctsapp.model.table.TableDateModel
import com.news.ctsapp.model.topic.ItemTopicModel
import com.news.ctsapp.model.type.TypeCarouselModel
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import com.news.ctsapp.ui.fragment.home.news.NewsDataType
import com.news.ctsapp.ui.layOut
import com.news.ctsapp.util.AdUtil
import com.rd.PageIndicatorView
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each controller family turns its screen's data into rows: the rows are laid out in a list and
 * read back through the item layouts' views.
 */
@RunWith(RobolectricTestRunner::class)
class EpoxyControllersTest {
    /**
     * Built on first use and shared by every list in a test; each call to rows replaces the
     * activity's content with the list it is given.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @After
    fun tearDown() = stopKoin()

    /**
     * The duration is in seconds: 65 shows as 01:05 below, and 0 leaves the duration view GONE.
     */
    private fun news(id: Long, duration: Int = 0) = NewsDataModel(id, "news $id", "", "", 1589983500L, duration)

    /** [list] given again: its row views are bound anew, as rows are recycled. */
    private fun rows(controller: EpoxyController, list: EpoxyRecyclerView = EpoxyRecyclerView(activity)): List<View> {
        // Only this list is attached, so the rows read back all belong to this controller.
        activity.setContentView(list)
        list.setController(controller)
        repeat(3) { // nested lists get their rows in a later pass
            shadowOf(Looper.getMainLooper()).idle()
            // An exact 1080x8000 size lays the list out without a window frame, and the tall
            // height lets each row of these short lists become a child.
            list.layOut(1080, 8000)
        }
        // Children come back in adapter order, as long as all of them fit within the 8000 px
        // height.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reads only the nested list's attached children, so it relies on the layout passes in rows
     * having filled the nested list.
     */
    private fun View.nestedRows(id: Int) = findViewById<RecyclerView>(id).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    @Test
    fun generalNewsRowsSmallOrBigAndAnAdOnceReady() {
        // Until isDfpAd gets a value, this ad's row shows an empty card.
        val ad = AdUtil.dfpModelToAdView(activity, DfpDataModel("/1/news", 300, 250))
        val controller = GeneralNewsEpoxyController().apply { onClick = PublishSubject.create() }
        val clicks = controller.onClick.test()
        // news 1 has 65 seconds (01:05), the ad sits at index 1, and news 2 has no duration.
        val data = listOf(news(1, 65), ad, news(2))
        controller.setData(data)
        var rows = rows(controller)
        assertEquals(listOf("news 1", "01:05"), listOf(rows[0].text(R.id.text_news_title), rows[0].text(R.id.text_duration)))
        assertEquals(View.GONE, rows[2].findViewById<View>(R.id.text_duration).visibility)
        assertEquals(0, rows[1].findViewById<CardView>(R.id.ad_card_view).childCount)
        // A click on the row's layout emits the bound model itself on onClick.
        rows[2].findViewById<View>(R.id.general_news_item_layout).performClick()
        clicks.assertValue(news(2))

        // SHOW_DFP makes the ad row hold ad.dfpAdView, and isSmallPicSelected = false switches
        // news rows to the big layout, whose title id is textNewsTitle instead of text_news_title.
        ad.isDfpAd.value = BasicNewsPresenter.SHOW_DFP
        controller.isSmallPicSelected = false
        // setData is called again so the controller rebuilds its models with the new flag and ad
        // state.
        controller.setData(data)
        rows = rows(controller)
        assertEquals("news 1", rows[0].text(R.id.textNewsTitle))
        assertSame(ad.dfpAdView, rows[1].findViewById<CardView>(R.id.ad_card_view).getChildAt(0))
        // SHOW_AD_MOB swaps the card's child for ad.mobAdView; assertSame checks the very instance
        // the ad model holds.
        ad.isDfpAd.value = BasicNewsPresenter.SHOW_AD_MOB
        controller.setData(data)
        assertSame(ad.mobAdView, rows(controller)[1].findViewById<CardView>(R.id.ad_card_view).getChildAt(0))
    }

    @Test
    fun indexRowsCarouselSectionTitleNewsAndTopic() {
        val controller = IndexNewsEpoxyController().apply {
            onClick = PublishSubject.create(); onCarouselClicked = PublishSubject.create(); onReadMoreClicked = PublishSubject.create()
        }
        val readMore = controller.onReadMoreClicked.test()
        val topicNews = listOf(news(2), news(3))
        // There are five items: a carousel of two, a HOT section header, a news item, a topic with
        // two news and a null. The null gives no row, so four rows result.
        controller.setData(listOf(TypeCarouselModel(carousels = listOf(CarouselModel(5, "c5"), CarouselModel(6, "c6"))),
            NewsTypeModel(NewsDataType.HOT), news(1), TopicModel(7, "topic 7", topicNews), null))
        val rows = rows(controller)
        assertEquals(4, rows.size)
        // Both the pager adapter and the page indicator count the two carousel entries, and the
        // pager's first page shows c5.
        assertEquals(2, rows[0].findViewById<ViewPager>(R.id.view_pager_carousel).adapter!!.count)
        assertEquals(2, rows[0].findViewById<PageIndicatorView>(R.id.pageIndicatorView).count)
        assertEquals("c5", rows[0].findViewById<ViewPager>(R.id.view_pager_carousel).getChildAt(0).text(R.id.textNewsTitle))
        assertEquals(NewsDataType.HOT.chineseTitle, rows[1].text(R.id.text_hot_title))
        assertEquals("news 1", rows[2].text(R.id.text_news_title))
        assertEquals("topic 7", rows[3].text(R.id.text_topic_title))
        // The topic row nests its own list, whose rows follow the topic's news in order.
        assertEquals(listOf("news 2", "news 3"), rows[3].nestedRows(R.id.recyclerview_news_topic).map { it.text(R.id.text_news_title) })
        rows[3].findViewById<View>(R.id.text_topic_more).performClick()
        // Read more emits an ItemTopicModel built from the topic: the numeric id 7 becomes the
        // string "7", the third field is empty, and the news list is the same one.
        readMore.assertValue(ItemTopicModel("7", "topic 7", "", topicNews))
    }

    @Test
    fun liveAndProgrammeRows() {
        val live = LiveEpoxyController().apply {
            onNewsItemClicked = PublishSubject.create(); onShareItemClicked = PublishSubject.create(); onReadMoreClicked = PublishSubject.create()
        }
        val shares = live.onShareItemClicked.test()
        // There are three items: a live stream, an ad, and a programme with one video of 125
        // seconds, which shows as 02:05.
        live.setData(listOf(LiveDataModel("yt1", "live 1", "on air"),
            AdUtil.dfpModelToAdView(activity, DfpDataModel("/1/live", 320, 100)),
            LiveVodModel("programme", "v1", listOf(LiveVodDataModel("yt2", "vod 2", 125L, 0L)))))
        // This list is kept and passed again below, so the second setData rebinds the same row
        // views.
        val liveList = EpoxyRecyclerView(activity)
        var rows = rows(live, liveList)
        assertEquals(listOf("live 1", "on air"), listOf(rows[0].text(R.id.text_title), rows[0].text(R.id.text_content)))
        rows[0].findViewById<View>(R.id.image_share).performClick()
        // Share emits the YouTube watch address built from the live item's id.
        shares.assertValue("https://www.youtube.com/watch?v=yt1")
        assertEquals("programme", rows[2].text(R.id.text_live_title))
        assertEquals(listOf("02:05"), rows[2].nestedRows(R.id.recyclerView).map { it.text(R.id.text_duration) })
        // the same row bound again to the video without a duration: no label
        live.setData(listOf(LiveVodModel("programme", "v1", listOf(LiveVodDataModel("yt2", "vod 2", null, 0L)))))
        // With one model left, the list has a single row whose nested list holds the one video.
        val vodRow = rows(live, liveList).single().nestedRows(R.id.recyclerView).single()
        assertEquals(View.GONE, vodRow.findViewById<View>(R.id.text_duration).visibility)

        val detail = LiveDetailEpoxyController().apply {
            onShareItemClicked = PublishSubject.create(); onNewsItemClicked = PublishSubject.create(); onWatchNowClicked = PublishSubject.create()
        }
        // The info row shows the schedule string as its title and hides its content view; the
        // video row has a time in epoch seconds, which gives a non-empty time text.
        detail.setData(listOf(VodInfoModel("show", "", "", "Mon 20:00", ""), LiveVodDataModel("yt3", "vod 3", 0L, 1589983500L)))
        val detailList = EpoxyRecyclerView(activity)
        rows = rows(detail, detailList)
        assertEquals("Mon 20:00", rows[0].text(R.id.text_title))
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.text_content).visibility)
        assertEquals("vod 3", rows[1].text(R.id.text_news_title))
        assertTrue(rows[1].text(R.id.text_time).isNotEmpty())
        // the same row bound again to the video without a time: no time shown
        detail.setData(listOf(LiveVodDataModel("yt3", "vod 3", 0L, null)))
        // With a null time, the rebound row's time text is cleared instead of keeping the earlier
        // binding's text.
        assertEquals("", rows(detail, detailList).single().text(R.id.text_time))
    }

    @Test
    fun topicEntertainTableDrawerAndTabRows() {
        // One topic is shared by the tab-topic and grid controllers.
        val topic = ItemTopicModel("9", "topic 9", "", listOf(news(4)))
        val tabTopic = TabTopicEpoxyController().apply { onNewsItemClicked = PublishSubject.create(); onReadMoreClicked = PublishSubject.create() }
        tabTopic.setData(listOf(topic))
        val tabRow = rows(tabTopic).single()
        assertEquals("topic 9", tabRow.text(R.id.text_topic_title))
        assertEquals(listOf("news 4"), tabRow.nestedRows(R.id.recyclerViewGeneralNews).map { it.text(R.id.text_news_title) })

        val grid = TopicGridEpoxyController().apply { onReadMoreClicked = PublishSubject.create() }
        // The grid gives no row for an item that is not an ItemTopicModel, so the string yields
        // nothing.
        grid.setData(listOf(topic, "not a topic"))
        assertEquals(listOf("topic 9"), rows(grid).map { it.text(R.id.text_title_topic) })

        // Epoch seconds, the unit of EntertainModel's last field.
        val now = System.currentTimeMillis() / 1000
        val entertain = EntertainEpoxyController().apply { onClick = PublishSubject.create() }
        // The one-hour-old item shows the newest badge and the 25-hour-old one does not.
        entertain.setData(listOf(EntertainModel("new", "", "a", now - 3600), EntertainModel("old", "", "b", now - 25 * 3600)))
        assertEquals(listOf(View.VISIBLE, View.GONE), rows(entertain).map { it.findViewById<View>(R.id.imageNewest).visibility })

        val table = TableEpoxyController()
        // A date header row, then a programme row with its time and title.
        table.setData(listOf(TableDateModel("5/20"), TableDataModel("06:00", "morning news")))
        val tableRows = rows(table)
        assertEquals(listOf("5/20", "06:00", "morning news"),
            listOf(tableRows[0].text(R.id.text_date), tableRows[1].text(R.id.table_time), tableRows[1].text(R.id.table_topic)))

        // The same list feeds the drawer and the tab-settings controller, and each shows the
        // entity's name field as its label.
        val menu = mutableListOf(NewsMenuEntity(1, "real"), NewsMenuEntity(2, "hot"))
        val drawer = DrawerEpoxyController().apply { menuClicked = PublishSubject.create() }
        drawer.setData(menu)
        assertEquals(listOf("real", "hot"), rows(drawer).map { it.text(R.id.drawer_text) })
        val tabs = NewsTabEpoxyController()
        tabs.setData(menu)
        assertEquals(listOf("real", "hot"), rows(tabs).map { it.text(R.id.text_news_type) })
    }
}
