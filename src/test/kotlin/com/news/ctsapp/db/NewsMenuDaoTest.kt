/*
 * Exercises the news-menu DAO of CtsDatabase against an in-memory Room database built for each
 * test instance. Main-thread queries are allowed so the blocking Rx calls can run on the test
 * thread. One test traces ordering and updates through the visible-menu stream, and the other
 * checks what queries give on empty tables and unknown ids. tearDown closes the database before
 * stopping Koin.
 */
package com.news.ctsapp.db

import androidx.room.EmptyResultSetException
import androidx.room.Room
import com.news.ctsapp.db.entity.NewsMenuEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewsMenuDaoTest {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CtsDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = database.getNewsMenuDao()

    @After
    fun tearDown() {
        database.close()
        stopKoin()
    }

    @Test
    fun visibleMenuPutsRequiredFirstThenOrderAndFollowsUpdates() {
        dao.insertAll(
            NewsMenuEntity(1, "即時", "real", required = false, newsOrder = 0),
            NewsMenuEntity(2, "政治", "politics", required = false, newsOrder = 1),
            NewsMenuEntity(3, "首頁", "index", required = true, newsOrder = 2)
        )
        dao.insert(NewsMenuEntity(4, "運動", "sports", newsOrder = 3))
        // Required rows come first, then the rest by newsOrder: index (required, order 2), then
        // real 0, politics 1, sports 3.
        assertEquals(listOf("index", "real", "politics", "sports"), dao.getVisibleMenu().blockingFirst().map { it.cid })

        dao.setInvisible(2)
        dao.updateName("國際", 4)
        dao.updateRequired(1, 4)
        val visible = dao.getVisibleMenu().blockingFirst()
        // With politics hidden and sports now required, index (order 2) and sports (order 3) lead
        // and real follows.
        assertEquals(listOf("index", "sports", "real"), visible.map { it.cid })
        assertEquals("國際", visible[1].name)
        // all rows, hidden ones too, in their order
        assertEquals(listOf(1, 2, 3, 4), dao.getAll().blockingGet().map { it.id })
        assertEquals(false, dao.getMenuById(2).blockingGet().visible)

        dao.setVisible(2)
        // Showing politics again makes all four rows visible in the live stream.
        assertEquals(4, dao.getAllLive().blockingFirst().count { it.visible })
    }

    @Test
    fun unknownIdAndEmptyTablesFailOrGiveNothing() {
        assertTrue(dao.getAll().blockingGet().isEmpty())
        // A single-row query for a missing id fails with EmptyResultSetException instead of
        // emitting null, while a list query on an empty table succeeds with an empty list; the
        // version DAO's getAll fails the same way on an empty table.
        assertTrue(dao.getMenuById(9).test().errors().single() is EmptyResultSetException)
        assertTrue(database.getVersionDao().getAll().test().errors().single() is EmptyResultSetException)
    }
}
