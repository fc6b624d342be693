package com.news.ctsapp.di

import androidx.room.Room

import com.news.ctsapp.db.CtsDatabase
import com.news.ctsapp.network.CtsService

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

/**
 * The service, the database and every repository. Each call of CtsService passes an absolute url;
 * when the system property cts.server (e.g. http://127.0.0.1:8090) is set, each request's scheme,
 * host and port are taken from it instead.
 */
val appModule = module {
    single {
        val client = OkHttpClient.Builder()
            .connectTimeout(CtsService.TIME_OUT_IN_SECOND, TimeUnit.SECONDS)
            .readTimeout(CtsService.TIME_OUT_IN_SECOND, TimeUnit.SECONDS)
            .writeTimeout(CtsService.TIME_OUT_IN_SECOND, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val server = System.getProperty("cts.server")?.let { HttpUrl.get(it) }
                chain.proceed(if (server == null) request else request.newBuilder().url(
                    request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()
                ).build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(CtsService.CTS_BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CtsService::class.java)
    }
    single {
        Room.databaseBuilder(androidContext(), CtsDatabase::class.java, "news.db").build()
    }
    RepositoryModule(this)
}
