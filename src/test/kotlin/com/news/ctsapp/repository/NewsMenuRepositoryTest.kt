/*
 * Runs NewsMenuRepository's sync against the init data served by StubServer and reads back what it
 * stored in CtsDatabase. Both objects are taken from the Koin context after the server is started.
 * Tests cover an empty database, a database holding the user's own rows, a rename by cid, and the
 * other read calls. Each repository and DAO call goes through io so it runs off the main thread,
 * and tearDown closes the database and stops Koin.
 */
package com.news.ctsapp.repository

import com.news.ctsapp.StubServer
import com.news.ctsapp.db.CtsDatabase
import com.news.ctsapp.db.entity.NewsMenuEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The configuration sync at start against the stand-in's init.json. */
@RunWith(RobolectricTestRunner::class)
class NewsMenuRepositoryTest {
    /**
     * These are the cids in the order the server lists them; on an empty database each row's
     * newsOrder equals its index here.
     */
    private val served = listOf("index", "real", "hot", "politics", "society", "international", "life", "entertain",
        "sports", "money", "local", "arts", "weather", "taiwanese", "general", "pr", "recommend")

    private lateinit var repository: NewsMenuRepository
    private lateinit var database: CtsDatabase

    @Before
    fun setUp() {
        // Started first, so the cts.server property is set before anything resolved from Koin
        // makes a request.
        StubServer.ensureStarted()
        repository = GlobalContext.get().koin.get()
        database = GlobalContext.get().koin.get()
    }

    @After
    fun tearDown() {
        database.close()
        stopKoin()
    }

    /** Room refuses the main thread, and so do the app's calls: run each on an io thread. */
    private fun <T> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun updateNewsMenuFillsAnEmptyDatabase() {
        io { repository.updateNewsMenu().blockingGet() }

        val rows = io { database.getNewsMenuDao().getAll().blockingGet() }
        // All 17 items are stored in served order, each visible, with newsOrder 0 to 16, and only
        // index and real are required.
        assertEquals(served, rows.map { it.cid })
        assertEquals(served.indices.toList(), rows.map { it.newsOrder })
        assertTrue(rows.all { it.visible })
        assertEquals(listOf("index", "real"), rows.filter { it.required }.map { it.cid })
        assertEquals("http://www.newsapp.example/legal.html", io { database.getLinkDao().getAll().blockingGet() }.legal)
    }

    @Test
    fun updateNewsMenuAddsNewItemsAndKeepsTheUsersRows() {
        val users = listOf(
            NewsMenuEntity(1, "精選", "index", required = true, visible = true, newsOrder = 2),
            NewsMenuEntity(2, "政治", "politics", required = false, visible = false, newsOrder = 0),
            NewsMenuEntity(3, "即時", "real", required = true, visible = true, newsOrder = 1)
        )
        io { database.getNewsMenuDao().insertAll(*users.toTypedArray()) }

        // The stored rows hold their own order, visibility and required flags, which differ from
        // what a fresh sync would give.
        io { repository.updateNewsMenu().blockingGet() }

        val rows = io { database.getNewsMenuDao().getAll().blockingGet() }
        assertEquals(served.sorted(), rows.map { it.cid }.sorted())
        // The three stored rows come back unchanged, and only the cids the device lacked are
        // added, all visible.
        assertEquals(users, rows.filter { it.id <= 3 }.sortedBy { it.id })
        assertTrue(rows.filter { it.id > 3 }.all { it.visible })
    }

    @Test
    fun updateNewsMenuRenamesByCidAndAddsANewMenuWhoseNameAStoredOneHolds() {
        // 政治 stored under an older name; 地方 is new to a device that has 社會地方
        io { database.getNewsMenuDao().insertAll(NewsMenuEntity(1, "時政", "politics"), NewsMenuEntity(2, "社會地方", "society")) }

        // Rows are matched by cid: ids 1 and 2 take the served names, and local is still added as
        // a new row even though its name is part of a stored name.
        io { repository.updateNewsMenu().blockingGet() }

        val rows = io { database.getNewsMenuDao().getAll().blockingGet() }
        assertEquals(served.sorted(), rows.map { it.cid }.sorted())
        // Both stored rows keep their ids and now carry the served names.
        assertEquals(listOf("政治", "社會"), rows.filter { it.id <= 2 }.sortedBy { it.id }.map { it.name })
    }

    @Test
    fun bottomMenuParametersAndVersionAreWhatTheServerServes() {
        val buttons = io { repository.getBottomMenu().blockingGet() }!!
        // Each bottom-menu flag the server serves is true.
        assertTrue(buttons.search && buttons.sound && buttons.tab_home && buttons.tab_topic && buttons.tab_live && buttons.tab_vod)

        val init = io { repository.getParameters().blockingGet() }
        // The counts and title come from the parameter section of the served init data, and the
        // privacy link comes from its link section.
        assertEquals(5, init.parameter!!.hot!!.count)
        assertEquals("您可能有興趣", init.parameter!!.favorCat!!.title)
        assertEquals(4, init.parameter!!.rel!!.count)
        assertEquals("http://www.newsapp.example/privacy.html", init.link!!.dfpPrivate)

        // The newest app version the server reports is 1.
        assertEquals(1L, io { repository.getNewestAppVersion().blockingGet() })
    }
}
