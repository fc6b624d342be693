/*
 * Fetches a news item's detail JSON through GeneralNewsRepository, taken from the Koin context,
 * against StubServer. The known id yields the category name and two related-news ids in order. An
 * id the server lacks makes the Single fail with Retrofit's HttpException carrying 404. Both calls
 * subscribe on the io scheduler.
 */
package com.news.ctsapp.repository

import com.news.ctsapp.StubServer
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

/** A news item's bottom data, as NewsDetailActivityPresenter asks for them. */
@RunWith(RobolectricTestRunner::class)
class GeneralNewsRepositoryTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun detailDataOfANewsItemAndOfAnUnknownId() {
        StubServer.ensureStarted()
        val repository = GlobalContext.get().koin.get<GeneralNewsRepository>()

        val json = repository.getDetailBottomNews("https://static.news.example/app/news/2020/11/05/20201105083000.json")
            .subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("政治", json["catname"].asString)
        assertEquals(listOf(20201104101500L, 20201103143000L), json["relnews"].asJsonArray.map { it.asJsonObject["news_id"].asLong })

        // awaitDone caps the wait at 15 seconds, so a hung request fails the test instead of
        // blocking it.
        val error = repository.getDetailBottomNews("https://static.news.example/app/news/2020/11/05/20201105999999.json")
            .subscribeOn(Schedulers.io()).test().awaitDone(15, TimeUnit.SECONDS).errors().single()
        assertEquals(404, (error as HttpException).code())
    }
}
