/*
 * Robolectric tests for ReplyActivity's feedback form. Every test instance makes sure the shared
 * server runs and then builds a fresh activity in its field initialisers. fillGoodForm waits for
 * the send button to become enabled and fills every field with values that pass the checks. Tests
 * then send the form and compare the map the server recorded, break one field at a time and read
 * which error labels sendAndErrors finds visible, or cut the server off. Post counts taken before
 * and after show whether anything reached the server.
 */
package com.news.ctsapp.ui.reply

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.news.ctsapp.R
import com.news.ctsapp.StubServer
import com.news.ctsapp.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReplyActivityTest {
    /**
     * Property initialisers run in source order, so the server is started before the activity
     * below is built.
     */
    private val server = StubServer.ensureStarted()
    private val activity = Robolectric.buildActivity(ReplyActivity::class.java).setup().get()

    @After
    fun tearDown() = stopKoin()

    /**
     * Each input is an included layout that reuses the ids editTextComment and text_error, so the
     * lookup starts from the container given by viewId.
     */
    private fun field(viewId: Int) = activity.findViewById<View>(viewId).findViewById<EditText>(R.id.editTextComment)
    private fun error(viewId: Int) = activity.findViewById<View>(viewId).findViewById<TextView>(R.id.text_error)
    private val privacy get() = activity.findViewById<View>(R.id.view_privacy).findViewById<CheckBox>(R.id.checkbox)

    /** Waits for feedback.json to enable the form, then fills it as a user would. */
    private fun fillGoodForm() {
        idleUntil { activity.findViewById<Button>(R.id.btn_send).isEnabled }
        // Index 1 is the type that the success test expects to be posted as 節目建議.
        activity.findViewById<Spinner>(R.id.spinner_reply_type).setSelection(1)
        field(R.id.view_name).setText("王小明")
        field(R.id.view_mail).setText("ming@mail.example")
        field(R.id.view_age).setText("30")
        field(R.id.view_phone_number).setText("0912345678")
        field(R.id.view_message).setText("希望增加地方新聞")
        activity.findViewById<View>(R.id.gender_female).performClick()
        privacy.isChecked = true
    }

    /** Sends, and answers the error messages shown; a send that passes the checks shows the progress bar. */
    private fun sendAndErrors(): List<String> {
        activity.findViewById<Button>(R.id.btn_send).performClick()
        // The helper is meant for sends that fail a check, so the progress bar must stay hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
        // Only the name, mail, age and message containers are read for error labels, and the
        // visible ones are returned in that order.
        return listOf(R.id.view_name, R.id.view_mail, R.id.view_age, R.id.view_message).map { error(it) }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    @Test
    fun linksAndAGoodFormReachTheServerAndTheSuccessDialogClosesTheScreen() {
        // The server is shared across tests and keeps earlier posts, so only posts after this
        // count are compared.
        val before = server.feedbackPosts().size
        fillGoodForm()
        activity.findViewById<View>(R.id.text_qa).performClick()
        assertEquals("http://www.newsapp.example/qa.html", shadowOf(activity).nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.text_check_reply).performClick()
        assertEquals("http://www.newsapp.example/faq.html", shadowOf(activity).nextStartedActivity.dataString)

        activity.findViewById<Button>(R.id.btn_send).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        // The posted map turns the female choice into "F" and the checked privacy box into "Y",
        // and it sends "N" for the e-paper box, which the form never touches.
        assertEquals(
            mapOf(
                "type" to "節目建議", "user_name" to "王小明", "user_email" to "ming@mail.example",
                "user_data" to "0912345678", "message" to "希望增加地方新聞", "user_gender" to "F",
                "user_age" to "30", "check_private" to "Y", "check_epaper" to "N"
            ),
            server.feedbackPosts().drop(before).single()
        )
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("您的意見已送出！", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        // Confirming the success dialog must finish the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { activity.isFinishing }
    }

    @Test
    fun withoutTheServerTheLoadingEndsAndAFailedSendCanBeSentAgain() {
        val offline = StubServer.unreachable {
            // This second activity is built while the server cannot be reached, and the test waits
            // until its loading has ended.
            Robolectric.buildActivity(ReplyActivity::class.java).setup().get().also {
                idleUntil { it.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
            }
        }
        // With no form configuration loaded, the send button stays disabled.
        assertFalse(offline.findViewById<Button>(R.id.btn_send).isEnabled)

        val before = server.feedbackPosts().size
        fillGoodForm()
        val send = activity.findViewById<Button>(R.id.btn_send)
        StubServer.unreachable {
            send.performClick()
            idleUntil { activity.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        }
        // After a failed send the button is enabled again so the user can retry, and the post
        // count is unchanged.
        assertTrue(send.isEnabled)
        assertEquals(before, server.feedbackPosts().size)
    }

    @Test
    fun eachCheckShowsItsMessageAndNothingIsPosted() {
        val before = server.feedbackPosts().size
        fillGoodForm()

        // A name of a single space counts as empty.
        field(R.id.view_name).setText(" ")
        assertEquals(listOf("(姓名不可為空)"), sendAndErrors())
        field(R.id.view_name).setText("王小明")

        // A mail address without "@" is rejected.
        field(R.id.view_mail).setText("ming.mail.example")
        assertEquals(listOf("(信箱不正確)"), sendAndErrors())
        field(R.id.view_mail).setText("ming@mail.example")

        field(R.id.view_message).setText("")
        assertEquals(listOf("(意見內容不可為空)"), sendAndErrors())
        field(R.id.view_message).setText("希望增加地方新聞")

        // An unchecked privacy box shows no field error; instead its hint turns red, as checked
        // below.
        privacy.isChecked = false
        assertEquals(emptyList<String>(), sendAndErrors())
        val hint = activity.findViewById<View>(R.id.view_privacy).findViewById<TextView>(R.id.text_hint)
        assertEquals(ContextCompat.getColor(activity, R.color.red), hint.currentTextColor)

        assertEquals(before, server.feedbackPosts().size)
    }
}
