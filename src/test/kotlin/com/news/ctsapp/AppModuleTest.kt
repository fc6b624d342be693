/*
 * Checks that starting the application under Robolectric sets up Koin. The database, the network
 * service and the news menu repository all resolve, and a fresh database has no visible menu.
 */
package com.news.ctsapp

import com.news.ctsapp.db.CtsDatabase
import com.news.ctsapp.db.CtsDatabase_Impl
import com.news.ctsapp.network.CtsService
import com.news.ctsapp.repository.NewsMenuRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppModuleTest {
    /**
     * Koin's global context is stopped after each test, so the next application start can start it
     * again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun applicationStartsKoinAndRepositoriesResolve() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        val koin = GlobalContext.get().koin
        assertTrue(koin.get<CtsDatabase>() is CtsDatabase_Impl)
        assertTrue(koin.get<CtsService>().toString().isNotEmpty())
        // a factory definition: a new repository each time, reading the one database
        assertTrue(koin.get<NewsMenuRepository>() !== koin.get<NewsMenuRepository>())
        // An empty list shows that the repository reads the newly created database, which has no
        // menu rows.
        assertEquals(emptyList<Any>(), koin.get<NewsMenuRepository>().getVisibleNewsMenu().blockingFirst())
    }
}
