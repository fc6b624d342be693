/*
 * Declares the app's HTTP API as a Retrofit interface, with each method describing one request.
 * Every method takes a full address through @Url, which replaces the client's base URL. Callers
 * can leave most addresses out and get the matching companion constant as the default. Each call
 * returns an RxJava Single that emits one parsed response or an error. Responses are typed models,
 * except that two methods return a raw Gson JsonObject.
 */
package com.news.ctsapp.network

import com.google.gson.JsonObject
import com.news.ctsapp.model.RawHighlightModel
import com.news.ctsapp.model.RawNewsModel
import com.news.ctsapp.model.SoundModel
import com.news.ctsapp.model.live.RawLiveModel
import com.news.ctsapp.model.reply.ReplyResultModel
import com.news.ctsapp.model.search.SearchResultModel
import com.news.ctsapp.model.table.RawTableModel
import com.news.ctsapp.model.topic.RawTopicModel
import com.news.ctsapp.network.model.init.RawInitModel

import io.reactivex.Single

import kotlin.Unit

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CtsService {

    @GET
    fun getInitData(
        @Url url: String = CTS_INIT_URL
    ): Single<RawInitModel>

    /**
     * No default address, so the caller must build and pass the complete URL of the news file to
     * fetch.
     */
    @GET
    fun getNewsData(
        @Url url: String
    ): Single<RawNewsModel>

    /**
     * The default ends in a slash, so it points at the topic folder rather than at a single file.
     */
    @GET
    fun getTopicList(
        @Url url:String = CTS_TOPIC_CONTENT_URL
    ): Single<RawNewsModel>

    @GET
    fun getTopicNews(
        @Url url:String = CTS_TOPIC_URL
    ): Single<RawTopicModel>

    /**
     * Returns an untyped JsonObject, so callers read its fields by key with no model class to
     * check them.
     */
    @GET
    fun getNewsDetailBottomData(
        @Url url: String
    ): Single<JsonObject>

    /**
     * Retrofit appends deviceId as an address parameter, e.g. deviceId "abc" requests
     * news_cat_m.json?address=abc. Because url comes first, keeping its default needs a named
     * argument such as deviceId = id.
     */
    @GET
    fun getHighLightNews(
        @Url url: String = CTS_HIGHLIGHT_NEWS_URL,
        @Query("address") deviceId:String
    ): Single<RawHighlightModel>

    @GET
    fun getLiveList(
        @Url url: String = CTS_STREAM_URL
    ): Single<RawLiveModel>

    @GET
    fun getVodList(
        @Url url: String = CTS_VOD_URL
    ): Single<RawLiveModel>

    @GET
    fun getVodDetailList(
        @Url url: String
    ): Single<RawLiveModel>

    @GET
    fun getReplyDetail(
        @Url url: String = CTS_REPLY_URL
    ):Single<ReplyResultModel>

    @FormUrlEncoded
    @POST
    fun postReply(
        @Url url:String = "https://m.newsbroadcast.example/2020app/feedback_post.php",
        @Field("type")type:String,
        @Field("user_name")name:String,
        @Field("user_email")email:String,
        @Field("user_data")phoneNumber:String,
        @Field("message")message:String,
        @Field("user_gender")gender:String,
        @Field("user_age")age:String,
        @Field("check_private")privacy:String,
        @Field("check_epaper")epaper:String
    ): Single<JsonObject>

    @GET
    fun getSearchResults(
        @Url url:String
    ): Single<SearchResultModel>

    @GET
    fun getSoundData(
        @Url url: String = CTS_SOUND_URL
    ): Single<SoundModel>

    /**
     * A POST with no fields or body parameters, so only the URL is sent.
     */
    @POST
    fun postTable(
        @Url url: String = CTS_TABLE_URL
    ): Single<RawTableModel>

    @POST
    fun postNewsTrack(
        @Url url: String = CTS_NEWS_TRACK_URL
    ): Single<Unit>

    companion object {
        const val TIME_OUT_IN_SECOND = 15L
        const val CTS_BASE_URL = "https://static.newsbroadcast.example/app/"
        const val CTS_INIT_URL = "https://static.newsbroadcast.example/app/init.json"
        const val CTS_NEWS_URL = "https://static.newsbroadcast.example/app/"
        const val CTS_TOPIC_CONTENT_URL = "https://static.newsbroadcast.example/app/topic/"
        const val CTS_HIGHLIGHT_NEWS_URL = "https://static.newsbroadcast.example/app/news_cat_m.json"
        const val CTS_STREAM_URL = "https://static.newsbroadcast.example/app/live.json"
        const val CTS_TOPIC_URL = "https://static.newsbroadcast.example/app/topic.json"
        const val CTS_VOD_URL = "https://static.newsbroadcast.example/app/vod.json"
        const val CTS_VOD_DETAIL_URL = "https://static.newsbroadcast.example/app/vod/"
        const val CTS_REPLY_URL = "https://static.newsbroadcast.example/app/feedback.json"
        // Ends with an open q= parameter, so any text appended to it becomes the search query.
        const val CTS_SEARCH_BASIC_URL = "https://m.newsbroadcast.example/2020app/custom_search.php?q="
        const val CTS_POST_REPLY_URL = "https://static.newsbroadcast.example/"
        const val CTS_SOUND_URL = "https://static.newsbroadcast.example/app/sound.json"
        const val CTS_TABLE_URL = "https://m.newsbroadcast.example/2020app/epg_get.php"
        const val CTS_NEWS_TRACK_URL = "https://m.newsbroadcast.example/2020app/news_post.php"
    }
}
