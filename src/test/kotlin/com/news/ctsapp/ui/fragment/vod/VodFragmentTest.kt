/*
 * Starts its own StubNewsServer on a temporary copy of stubs/server/data.json in which two
 * programmes' newest videos are set 23 and 25 hours back from now. It points the app at that
 * server through the "cts.server" system property. The test then checks the order of VodFragment's
 * covers, which covers show the "new" badge, and what a tap opens. tearDown stops the server and
 * restores the property, clearing it when it was unset before.
 */
package com.news.ctsapp.ui.fragment.vod

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.news.ctsapp.R
import com.news.ctsapp.StubServer
import com.news.ctsapp.epoxy.entertain.EntertainEpoxyModel
import com.news.ctsapp.idleUntil
import com.news.ctsapp.ui.epoxyModels
import com.news.ctsapp.ui.livedetail.LiveDetailActivity
import com.news.ctsapp.ui.viewsWithId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubNewsServer
import java.io.File
import java.nio.file.Files

/** vod.json's programme covers, the "new" badge for the ones under 24 hours old, a tap. */
@RunWith(RobolectricTestRunner::class)
class VodFragmentTest {
    /**
     * Stays null if the test fails before the server starts, and tearDown checks for that.
     */
    private var server: StubNewsServer? = null
    /**
     * Read when the test class is constructed, before the test overwrites it.
     */
    private val stubServer = System.getProperty("cts.server")

    @After
    fun tearDown() {
        stopKoin()
        server?.stop()
        if (stubServer == null) System.clearProperty("cts.server") else System.setProperty("cts.server", stubServer)
    }

    @Test
    fun coversWithTheNewBadgeUnder24HoursAndATapOpensTheProgramme() {
        // the stand-in's data, with one programme's newest video 23 hours old and another's 25
        val data = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject
        // Seconds since the epoch, the unit the datetime values below are written in.
        val now = System.currentTimeMillis() / 1000
        val programmes = data.getAsJsonArray("programmes").map { it as JsonObject }
        // 23 hours old gives the second cover the badge. 25 hours leaves the third without it, and
        // the first cover is left untouched and has no badge.
        programmes[1].getAsJsonArray("vods")[0].asJsonObject.addProperty("datetime", now - 23 * 3600)
        programmes[2].getAsJsonArray("vods")[0].asJsonObject.addProperty("datetime", now - 25 * 3600)
        val file = Files.createTempFile("vod", ".json").toFile().apply { writeText(data.toString()); deleteOnExit() }
        // Port 0 lets the operating system choose a free port, which port() then reports.
        server = StubNewsServer.start(0, file.toPath())
        // Set before the fragment is added, so its request goes to this server.
        System.setProperty("cts.server", "http://127.0.0.1:${server!!.port()}")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VodFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The test waits until all three covers are bound, so each badge can be read.
        idleUntil { list.epoxyModels().isNotEmpty() && list.childCount == 3 }

        assertEquals(listOf("news_talk", "food_tour", "music_stage"), list.epoxyModels().map { (it as EntertainEpoxyModel).model.vid })
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), list.viewsWithId(R.id.imageNewest).map { it.visibility })

        // Index 2 is the third cover, whose vid and title reach the programme page.
        list.viewsWithId(R.id.layout_entartain)[2].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LiveDetailActivity::class.java.name, started.component!!.className)
        assertEquals("music_stage", started.getStringExtra("KEY_VID"))
        assertEquals("音樂大舞台", started.getStringExtra("KEY_TITLE"))
    }
}
