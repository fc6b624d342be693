/*
 * Robolectric tests for TableActivity, the programme table. The init block starts the server
 * before the activity field is built, because init blocks and property initialisers run in source
 * order. search drives the real date dialog and search field, then waits for the progress bar to
 * hide. rowTexts maps each row through texts; as the expected lists show, the first row is the
 * date title and the rows after it pair a time with a programme name. Days are given relative to
 * today.
 */
package com.news.ctsapp.ui.table

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.news.ctsapp.R
import com.news.ctsapp.StubServer
import com.news.ctsapp.idleUntil
import com.news.ctsapp.ui.rows
import com.news.ctsapp.ui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class TableActivityTest {
    init {
        // The server must be running before the activity below loads its first table.
        StubServer.ensureStarted()
    }

    private val activity = Robolectric.buildActivity(TableActivity::class.java).setup().get()
    private val list = activity.findViewById<RecyclerView>(R.id.recyclerView)

    /** The stand-in counts its table days from the local date, as the app does. */
    private val today = LocalDate.now()

    @After
    fun tearDown() = stopKoin()

    private fun rowTexts() = rows(list).map { texts(it) }

    /** Picks the day in the date dialog, types the name and searches, as a user does. */
    private fun search(day: LocalDate, name: String) {
        activity.findViewById<Button>(R.id.button_date).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, hence monthValue - 1.
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the button shows the picked day, so the search below uses that date.
        idleUntil { activity.findViewById<Button>(R.id.button_date).text.toString() == title(day) }
        activity.findViewById<EditText>(R.id.editTextSearch).setText(name)
        activity.findViewById<View>(R.id.btn_edit_search).performClick()
        idleUntil { activity.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
    }

    /**
     * The title is the four-digit year, two-digit month and two-digit day, joined by slashes.
     */
    private fun title(day: LocalDate) = day.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))

    @Test
    fun todayAtOpenThenTwoDatesGiveTheirProgrammes() {
        // today's table at open
        idleUntil { rowTexts().isNotEmpty() }
        // Index 1 is checked because index 0 holds the date title.
        assertEquals("06:00 晨間新聞", rowTexts()[1])

        search(today.plusDays(1), "")
        // The next day has four programmes and the day after has three.
        assertEquals(listOf(title(today.plusDays(1)), "06:00 晨間新聞", "12:00 午間新聞", "19:00 晚間新聞", "20:00 音樂大舞台"),
            rowTexts())

        search(today.plusDays(2), "")
        assertEquals(listOf(title(today.plusDays(2)), "06:00 晨間新聞", "12:00 午間新聞", "19:00 晚間新聞"), rowTexts())
    }

    @Test
    fun aNameNarrowsTheRowsAndAFailedSearchShowsTheDialog() {
        idleUntil { rowTexts().isNotEmpty() }
        search(today, "新聞")
        val narrowed = listOf(title(today), "06:00 晨間新聞", "12:00 午間新聞", "19:00 晚間新聞", "21:00 新聞面對面")
        assertEquals(narrowed, rowTexts())

        // A name with no match shows a dialog that repeats the name.
        search(today, "沒有這個節目")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("未搜尋到沒有這個節目！", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        // a failed search leaves the last results
        assertEquals(narrowed, rowTexts())
    }

    @Test
    fun aSearchTheServerLeavesUnansweredShowsTheDialogAfter15Seconds() {
        idleUntil { rowTexts().isNotEmpty() }
        // Inside the block the search gets no answer, and 16 seconds of looper time goes past the
        // 15 seconds named in the test.
        StubServer.unreachable(hang = true) {
            activity.findViewById<EditText>(R.id.editTextSearch).setText("新聞")
            activity.findViewById<View>(R.id.btn_edit_search).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("未搜尋到新聞！", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        // Once the timeout dialog shows, loading has ended.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
    }
}
