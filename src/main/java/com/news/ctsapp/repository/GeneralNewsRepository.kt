/*
 * Forwards news, search, reply, program table and tracking requests to the injected CtsService and
 * returns each Single unchanged. Only getNewsMenu, postTable and postNewsTrack build their URLs
 * here, and they do so from fixed hosts plus query values. The other methods pass caller-given
 * URLs or form fields through as they are.
 */
package com.news.ctsapp.repository

import com.google.gson.JsonObject
import com.news.ctsapp.model.RawNewsModel
import com.news.ctsapp.model.reply.ReplyResultModel
import com.news.ctsapp.model.search.SearchResultModel
import com.news.ctsapp.model.table.RawTableModel
import com.news.ctsapp.network.CtsService
import io.reactivex.Single
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber
import java.net.URLEncoder

class GeneralNewsRepository : KoinComponent {

    private val service by inject<CtsService>()

    fun getNewsMenu(cid: String): Single<RawNewsModel> {
        // cid is inserted without encoding, so cid "12" gives .../cat_12.json.
        val url = "https://static.newsbroadcast.example/app/cat_$cid.json"
        // Timber.e logs at error priority. The "POST" text only labels the log line; the HTTP
        // method is whatever getNewsData declares.
        Timber.e("POST, $url")
        return service.getNewsData(url)
    }

    fun getDetailBottomNews(url: String): Single<JsonObject> {
        return service.getNewsDetailBottomData(url)
    }

    fun getSearchNewsResult(url: String): Single<SearchResultModel> {
        return service.getSearchResults(url)
    }

    fun getReplyDetail(): Single<ReplyResultModel> {
        return service.getReplyDetail()
    }

    fun postReply(type: String, name: String, email: String, phoneNumber: String, message: String, gender: String,
                  age: String, privacy: String, epaper: String): Single<JsonObject> {
        // All nine fields are passed by name, so the parameter order here need not match the order
        // in the service signature.
        return service.postReply(type = type, name = name, email = email, phoneNumber = phoneNumber, message = message, gender = gender,
                age = age, privacy = privacy, epaper = epaper)
    }

    fun postTable(date: String, prgName: String): Single<RawTableModel> {
        // prgName is form-encoded as UTF-8, so "&", "#" or "+" in a name stay part of it.
        val url = "https://m.newsbroadcast.example/2020app/epg_get.php?date=$date&prg_name=${URLEncoder.encode(prgName, "UTF-8")}"
        return service.postTable( url = url)
    }

    fun postNewsTrack(newsId: String, adId: String): Single<Unit> {
        // Neither newsId nor adId is encoded, unlike prgName in postTable, so both must already be
        // URL-safe.
        val url = "https://m.newsbroadcast.example/2020app/news_post.php?news_id=$newsId&device_id=$adId"
        return service.postNewsTrack(url)
    }
}
