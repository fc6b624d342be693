/*
 * Robolectric tests that drive MainActivity on a 360x760 dp screen against a local server, with
 * expected values taken from stubs/server/data.json. One test edits a copy of that JSON and hands
 * it to StubNewsServer, which shows the server answers with data in that shape. Each test starts
 * the activity through launch, which runs the full lifecycle and then steps the main looper until
 * the intro image has left the view tree, so every assertion sees the screen that follows the
 * intro. setUp makes sure the shared server is running and tearDown stops Koin after every test.
 * Private state such as the presenter and the media player is read through the reflective field
 * helper.
 */
package com.news.ctsapp.ui.main

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.news.ctsapp.R
import com.news.ctsapp.StubServer
import com.news.ctsapp.crashOnUndeliveredErrors
import com.news.ctsapp.idleUntil
import com.news.ctsapp.ui.detail.NewsDetailActivity
import com.news.ctsapp.ui.dialog.TutorialDialog
import com.news.ctsapp.ui.reply.ReplyActivity
import com.news.ctsapp.ui.setting.SettingActivity
import com.news.ctsapp.ui.table.TableActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.StubNewsServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class MainActivityTest {
    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for every test, so this JSON is parsed again each time and one
     * test's edits, such as the configuration test turning buttons off, never reach another test.
     */
    private val data: JsonObject = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject

    @Before
    fun setUp() {
        StubServer.ensureStarted()
    }

    @After
    fun tearDown() = stopKoin()

    /** Starts MainActivity as the launcher does and plays the intro to its end. */
    private fun launch(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also {
        // Each round advances the main looper clock by 100 ms so that the intro's timed steps run,
        // and the wait ends once image_intro is no longer found.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            it.get().findViewById<View>(R.id.image_intro) == null
        }
    }

    /**
     * Returns only the activity; tests that need pause or resume keep the controller from launch
     * instead.
     */
    private fun start(intent: Intent? = null): MainActivity = launch(intent).get()

    /**
     * The search starts from drawer_title's parent, which limits recyclerView to the drawer
     * instead of whichever view with that id comes first in the whole activity.
     */
    private fun drawerList(activity: MainActivity) =
        (activity.findViewById<View>(R.id.drawer_title).parent as View).findViewById<RecyclerView>(R.id.recyclerView)

    private fun bottomNav(activity: MainActivity) = activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view)

    /**
     * Reads a private field by reflection on the receiver's runtime class. getDeclaredField sees
     * only fields declared on that exact class, and a wrong name throws NoSuchFieldException;
     * because the cast is unchecked, a wrong T fails only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    @Test
    fun firstStartShowsTheTutorialOnceThenHome() {
        val first = start()
        assertTrue(first.supportFragmentManager.findFragmentByTag("TutorialDialog") is TutorialDialog)
        assertEquals("晨光日報", first.findViewById<android.widget.TextView>(R.id.text_cts_app_title).text)
        assertEquals(4, bottomNav(first).menu.size())
        // The drawer rows fill asynchronously, and their count must equal the length of the menu
        // array in data.json.
        idleUntil { drawerList(first).adapter!!.itemCount == data.getAsJsonArray("menu").size() }
        assertEquals(R.id.navigation_home, first.navHost.navController.currentDestination?.id)

        // This second start runs in the same test and so shares the first start's application and
        // preferences, which is why the tutorial must not show again.
        val second = start()
        assertNull(second.supportFragmentManager.findFragmentByTag("TutorialDialog"))
    }

    @Test
    fun startSavesTheAdvertisingId() {
        start()
        val prefs = app.getSharedPreferences(MainActivity.NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        // The advertising id is saved off the main path, so the test waits for the key and then
        // compares it with what AdvertisingIdClient returns under Robolectric.
        idleUntil { prefs.contains(MainActivity.AD_DEVICE_ID) }
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).id, prefs.getString(MainActivity.AD_DEVICE_ID, null))
    }

    @Test
    fun configurationHidesButtonsAndParametersAreSavedOnPause() {
        // Turns off search, sound and the three tab buttons in this test's copy of the JSON only.
        data.getAsJsonObject("buttons").apply {
            listOf("search", "sound", "tab_topic", "tab_live", "tab_vod").forEach { addProperty(it, false) }
        }
        val file = File.createTempFile("data", ".json").apply { writeText(data.toString()); deleteOnExit() }
        // Port 0 lets the system pick a free port, which port() then reads back to build the
        // address.
        val server = StubNewsServer.start(0, file.toPath())
        try {
            StubServer.at("http://127.0.0.1:${server.port()}") {
                val controller = launch()
                val activity = controller.get()
                // With all three tab buttons off, only one bottom item remains, and hotNews
                // reaching 5 shows that the configuration has been applied.
                idleUntil { bottomNav(activity).menu.size() == 1 && activity.hotNews == 5 }
                assertFalse(activity.menuSearch.isVisible)
                assertFalse(activity.menuRadio.isVisible)
                assertEquals(R.id.navigation_home, bottomNav(activity).menu.getItem(0).itemId)

                // The number and the legal link are checked only after pause, because they are
                // expected in preferences at that point.
                controller.pause()
                val prefs = app.getSharedPreferences(MainActivity.NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
                assertEquals(5, prefs.getInt(MainActivity.PREF_NUM_NEWS_HOT, 0))
                assertEquals(data.getAsJsonObject("link")["legal"].asString, prefs.getString(MainActivity.PREF_LINK_LEGAL, ""))
            }
        } finally {
            // The finally block stops the server even when an assertion inside it fails.
            server.stop()
        }
    }

    @Test
    fun drawerPickOpensHomeOnThatTabAndRowsOpenTheirScreens() {
        val activity = start()
        // The topic tab is selected first, so the drawer pick below has to move navigation back to
        // home.
        bottomNav(activity).selectedItemId = R.id.navigation_topic
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_topic, activity.navHost.navController.currentDestination?.id)

        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        val drawer = drawerList(activity)
        // The drawer rows lay out only as the open animation advances, so the looper is stepped
        // 100 ms at a time until row 2 has a view holder.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            drawer.findViewHolderForAdapterPosition(2) != null
        }
        drawer.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Row 2 of the drawer must open home with its pager on page 2, and the bottom bar must
        // follow to home.
        idleUntil { activity.findViewById<ViewPager>(R.id.viewpager_home)?.currentItem == 2 }
        assertEquals(R.id.navigation_home, activity.navHost.navController.currentDestination?.id)
        assertEquals(R.id.navigation_home, bottomNav(activity).selectedItemId)

        // nextStartedActivity removes each intent it returns, so every click's assertion reads the
        // intent that click started.
        val shadow = shadowOf(activity)
        activity.findViewById<View>(R.id.layout_setting).performClick()
        assertEquals(SettingActivity::class.java.name, shadow.nextStartedActivity.component?.className)
        activity.findViewById<View>(R.id.layout_reply).performClick()
        assertEquals(ReplyActivity::class.java.name, shadow.nextStartedActivity.component?.className)
        activity.findViewById<View>(R.id.layout_schedule).performClick()
        assertEquals(TableActivity::class.java.name, shadow.nextStartedActivity.component?.className)
        activity.findViewById<View>(R.id.btn_youtube).performClick()
        // peekNextStartedActivity reads without removing, so the following nextStartedActivity
        // still returns the same intent and its data can be checked.
        assertEquals(Intent.ACTION_VIEW, shadow.peekNextStartedActivity().action)
        assertTrue(shadow.nextStartedActivity.data.toString().startsWith("https://"))
    }

    @Test
    fun newerVersionOnTheServerForcesAnUpdate() {
        // the stand-in announces version 1: the installed app is made older than that
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 0
        val activity = start()
        // The update dialog appears once the version check returns.
        idleUntil { ShadowDialog.getShownDialogs().any { it is AlertDialog } }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single()
        assertTrue(dialog.isShowing)
        // The dialog cannot be cancelled, so the positive button is the only way on.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button opens the market URI for this package.
        assertEquals(Uri.parse("market://details?id=com.news.ctsapp"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun radioPlaysNextAndRewindAndSwitchesLanguageThenHides() {
        // Every media source reports a duration of 60,000 ms and no preparation delay, so the
        // player can start as soon as play is tapped.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val sound = data.getAsJsonObject("sound")
        val taiwanese = sound.getAsJsonArray("Taiwanese").map { it.asString }
        val chinese = sound.getAsJsonArray("Chinese").map { it.asString }
        val activity = start()
        // Waits until the presenter's private Taiwanese list has been filled from the server,
        // since playing needs its entries.
        idleUntil { activity.field<MainActivityPresenter>("presenter").field<List<String>>("taiwaneseSoundList").isNotEmpty() }
        // Runs pending main-thread work first, then returns the player's data source only while it
        // plays and null otherwise.
        fun playing(): String? {
            shadowOf(Looper.getMainLooper()).idle()
            val player = activity.field<MediaPlayer>("mediaPlayer")
            return if (player.isPlaying) shadowOf(player).dataSource.toString() else null
        }
        fun tap(id: Int) = activity.findViewById<View>(id).performClick()

        shadowOf(activity).clickMenuItem(R.id.menu_radio)
        // a second tap while the panel shows keeps it
        shadowOf(activity).clickMenuItem(R.id.menu_radio)
        val panel = activity.audioPlayerView
        assertTrue(panel.isShown)
        // Traced: play starts Taiwanese entry 0, next moves to entry 1, and rewind goes back to
        // entry 0.
        tap(R.id.btn_play)
        assertEquals(DataSource.toDataSource(taiwanese[0]).toString(), playing())
        tap(R.id.btn_next)
        assertEquals(DataSource.toDataSource(taiwanese[1]).toString(), playing())
        tap(R.id.btn_rewind)
        assertEquals(DataSource.toDataSource(taiwanese[0]).toString(), playing())
        // a switch of language also moves on that language's list
        tap(R.id.text_chinese)
        assertEquals(DataSource.toDataSource(chinese[1]).toString(), playing())
        // A second tap on play stops playback, so playing() returns null.
        tap(R.id.btn_play)
        assertNull(playing())

        // After 7,100 ms of looper time without playback, the panel must have been taken out of
        // its parent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7_100))
        assertNull(panel.parent)
    }

    @Test
    fun radioWithoutItsSoundListPlaysNothing() = crashOnUndeliveredErrors {
        // without the server the sound list stays empty
        val activity = StubServer.unreachable { start() }
        // With the sound list empty, the play tap must leave isButtonEnable true.
        shadowOf(activity).clickMenuItem(R.id.menu_radio)
        activity.findViewById<View>(R.id.btn_play).performClick()
        assertTrue(activity.isButtonEnable)
    }

    @Test
    fun pushNewsIdAtStartOpensTheDetail() {
        // The push extra carries the news id as a String.
        val push = Intent(app, MainActivity::class.java).putExtra(MainActivity.KEY_NOTIFICATION_NEWS_ID, "20201201120000")
        val activity = start(push)
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, detail.component?.className)
        // The detail screen gets the id as a Long, and the -1 default makes a missing extra fail
        // the comparison.
        assertEquals(20201201120000L, detail.getLongExtra(NewsDetailActivity.KEY_NEWS_DATA_ID, -1))
    }
}
