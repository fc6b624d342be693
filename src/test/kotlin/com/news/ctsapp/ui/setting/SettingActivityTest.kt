/*
 * Robolectric tests for SettingActivity, which edits the order and visibility of the news menu
 * tabs kept in Room, along with layout, font size, do-not-disturb and link rows. start fills Room
 * by running NewsMenuRepository.updateNewsMenu against the server, then builds the activity and
 * waits for the grid's 17 cells. Grid gestures are raw MotionEvents sent through
 * dispatchTouchEvent at cell coordinates from pointAt. Results are read back from the CTS_PREF
 * preferences, the activity's result, and the Room DAO taken from Koin. tearDown closes that
 * database while Koin still runs and only then stops Koin.
 */
package com.news.ctsapp.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import com.huxq17.handygridview.HandyGridView
import com.news.ctsapp.R
import com.news.ctsapp.StubServer
import com.news.ctsapp.db.CtsDatabase
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.idleUntil
import com.news.ctsapp.repository.NewsMenuRepository
import com.news.ctsapp.ui.main.MainActivity
import com.news.ctsapp.ui.view.setting.LockableScrollView
import com.news.ctsapp.util.NotificationUtil
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import playservices.ShadowFirebaseMessaging
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @After
    fun tearDown() {
        GlobalContext.get().koin.get<CtsDatabase>().close()
        stopKoin()
    }

    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CTS_PREF", Context.MODE_PRIVATE)

    /** Room holds the menu as the configuration sync at the main screen's start stores it. */
    private fun start(): ActivityController<SettingActivity> {
        StubServer.ensureStarted()
        // subscribeOn(io) keeps the Room work off the main thread, where Room refuses queries by
        // default, and blockingGet waits for it to finish.
        NewsMenuRepository().updateNewsMenu().subscribeOn(Schedulers.io()).blockingGet()
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        // every tab of the menu (17) shows, in the scroll view too
        idleUntil { controller.get().findViewById<HandyGridView>(R.id.grid_tips).childCount == 17 }
        return controller
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, and meta state 0 means no modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** The middle of the grid's child at [index], or its end (where the edit icon is). */
    private fun HandyGridView.pointAt(index: Int, atEnd: Boolean = false): Pair<Float, Float> {
        val child = getChildAt(index)
        // For a child spanning x 100 to 200, the middle is x = 150 and the end is x = 198; y is
        // always the vertical middle.
        return Pair(if (atEnd) child.right - 2f else (child.left + child.right) / 2f, (child.top + child.bottom) / 2f)
    }

    private fun HandyGridView.tap(index: Int) {
        val (x, y) = pointAt(index, atEnd = true)
        touch(this, MotionEvent.ACTION_DOWN, x, y)
        touch(this, MotionEvent.ACTION_UP, x, y)
        idleUntil { true }
    }

    @Test
    fun editModeReordersAndHidesTabsIntoRoomButNotRequiredOnesAndBackReloadsMain() {
        val activity = start().get()
        val grid = activity.findViewById<HandyGridView>(R.id.grid_tips)
        val scrollView = activity.findViewById<LockableScrollView>(R.id.scrollView)
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        // Outside edit mode the scroll view takes a down at (1, 1).
        assertTrue(scrollView.onTouchEvent(down))

        activity.findViewById<Button>(R.id.button_edit).performClick()
        assertEquals("完成", activity.findViewById<Button>(R.id.button_edit).text.toString())
        // In edit mode the scroll view stops taking touches, so drags reach the grid.
        idleUntil { !scrollView.onTouchEvent(down) }

        // drag 政治 (4th) onto 熱門 (3rd)
        val (fromX, fromY) = grid.pointAt(3)
        val (toX, toY) = grid.pointAt(2)
        touch(grid, MotionEvent.ACTION_DOWN, fromX, fromY)
        touch(grid, MotionEvent.ACTION_MOVE, toX, toY)
        touch(grid, MotionEvent.ACTION_UP, toX, toY)
        idleUntil { true }
        // hide 熱門, now 4th; 即時 is required: its tap changes nothing
        grid.tap(3)
        // After the drag the order starts index, real, politics, hot, society, so tap(3) hides
        // hot.
        grid.tap(1)

        // Pressing 完成 ends edit mode and writes the new order to Room.
        activity.findViewById<Button>(R.id.button_edit).performClick()
        val dao = GlobalContext.get().koin.get<CtsDatabase>().getNewsMenuDao()
        // The wait ends when politics has reached index 2 in Room.
        idleUntil { dao.getAll().subscribeOn(Schedulers.io()).blockingGet()[2].cid == "politics" }
        val tabs = dao.getAll().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("index", "real", "politics", "hot", "society"), tabs.take(5).map { it.cid })
        assertEquals(listOf(true, true, true, false, true), tabs.take(5).map { it.visible })
        // Leaving edit mode makes the scroll view take touches again.
        assertTrue(scrollView.onTouchEvent(down))

        // Back from this screen starts MainActivity.
        activity.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theFirstCellsIconHidesItsTabToo() {
        StubServer.ensureStarted()
        // a menu whose first tab is not required
        val dao = GlobalContext.get().koin.get<CtsDatabase>().getNewsMenuDao()
        // The insert runs on its own thread because Room refuses the main thread, and join waits
        // until the rows are stored.
        thread { dao.insertAll(NewsMenuEntity(1, "熱門", "hot", newsOrder = 0), NewsMenuEntity(2, "政治", "politics", newsOrder = 1)) }.join()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val grid = activity.findViewById<HandyGridView>(R.id.grid_tips)
        idleUntil { grid.childCount == 2 }
        activity.findViewById<Button>(R.id.button_edit).performClick()
        idleUntil { true }
        grid.tap(0)
        // The first cell is hidden and the second stays visible, as read from the grid adapter.
        assertEquals(listOf(false, true), (0..1).map { (grid.adapter.getItem(it) as NewsMenuEntity).visible })
    }

    @Test
    fun backHandsTheLayoutChoiceToTheCaller() {
        val activity = start().get()
        activity.findViewById<ImageButton>(R.id.button_big_pic).performClick()
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Choosing big pictures sends false for the small-picture extra, and the default of true
        // makes a missing extra fail the check.
        assertFalse(shadowOf(activity).resultIntent.getBooleanExtra(MainActivity.SETTING_CHANGED_IS_SMALL_PIC_SELECTED, true))
    }

    @Test
    fun choicesAreSavedOnPause() {
        val controller = start()
        val activity = controller.get()
        activity.findViewById<SwitchCompat>(R.id.switch_disturb).performClick()
        activity.findViewById<ImageButton>(R.id.button_big_pic).performClick()
        activity.findViewById<SeekBar>(R.id.seekBar_font_size).progress = 3
        controller.pause()

        assertTrue(prefs.getBoolean("PREF_DO_NOT_DISTURB", false))
        assertFalse(prefs.getBoolean("PREF_IS_SMALL_PIC_SELECTED", true))
        // The stored font size is one more than the seek bar progress here, so progress 3 is saved
        // as 4.
        assertEquals(4, prefs.getInt("PREF_FONT_SIZE", 2))
        // back on the screen, the choices show again
        controller.resume()
        assertTrue(activity.findViewById<SwitchCompat>(R.id.switch_disturb).isChecked)
        assertTrue(activity.findViewById<ImageButton>(R.id.button_big_pic).isSelected)
        assertEquals(3, activity.findViewById<SeekBar>(R.id.seekBar_font_size).progress)
    }

    @Test
    fun doNotDisturbUnsubscribesOnLeavingOnlyWhenTheChoiceChanged() {
        NotificationUtil.subscribeToFCM(RuntimeEnvironment.getApplication())  // as the main screen's start does
        val controller = start()
        val disturb = controller.get().findViewById<SwitchCompat>(R.id.switch_disturb)
        // Two clicks return the switch to its starting state, so leaving keeps the "news" topic.
        disturb.performClick()
        disturb.performClick()
        controller.pause()
        assertEquals(setOf("news"), ShadowFirebaseMessaging.subscribedTopics())
        controller.resume()
        // A single net change turns do-not-disturb on, and leaving then drops every topic.
        disturb.performClick()
        controller.pause()
        assertEquals(emptySet<String>(), ShadowFirebaseMessaging.subscribedTopics())
    }

    @Test
    fun eachLinkRowOpensItsLink() {
        StubServer.ensureStarted()
        // the links of init.json, as the main screen keeps them
        val links = NewsMenuRepository().getLinks().subscribeOn(Schedulers.io()).blockingGet()!!
        // commit writes synchronously, so both links are stored before the activity reads them.
        prefs.edit().putString(MainActivity.PREF_LINK_LEGAL, links.legal)
            .putString(MainActivity.PREF_LINK_DFP_PRIVATE, links.dfpPrivate).commit()
        val activity = start().get()

        // Pairs each row with the address it must open: two come from the server's links and two
        // are fixed.
        listOf(
            R.id.layout_setting_legal to links.legal,
            R.id.layout_setting_privacy to links.dfpPrivate,
            R.id.layout_youtube_policy to "https://www.youtube.com/t/terms",
            R.id.layout_setting_rating to "market://details?id=com.news.ctsapp"
        ).forEach { (row, url) ->
            activity.findViewById<View>(row).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }
    }
}
