/*
 * Serves the news menu by combining the menu stored in the local database with the menu returned
 * by the remote init call. Both dependencies are taken from Koin's root scope, and neither is
 * fetched before its first use. updateNewsMenu runs the sync. The sync zips the stored list with
 * the server list, saves the server's link data, numbers the server entries, and inserts or
 * updates rows by cid. It then returns the server list. The other getters either pass through a
 * database stream or map one field of a fresh getInitData call.
 */
package com.news.ctsapp.repository

import android.annotation.SuppressLint
import com.news.ctsapp.db.CtsDatabase
import com.news.ctsapp.db.entity.ButtonEnableEntity
import com.news.ctsapp.db.entity.LinkEntity
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.network.CtsService
import com.news.ctsapp.network.model.init.RawInitModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.scope.Scope
import timber.log.Timber

class NewsMenuRepository : KoinComponent {

    /**
     * The root scope is resolved when the object is built, while service and database resolve only
     * when first used.
     */
    private val rootScope: Scope = getKoin().rootScope

    private val service: CtsService by lazy {
        rootScope.get<CtsService>()
    }

    private val database: CtsDatabase by lazy {
        rootScope.get<CtsDatabase>()
    }

    private fun syncInitData(): Single<List<NewsMenuEntity>> {
        return Single.zip(
            /** get database data */
            database.getNewsMenuDao().getAll(),
            /** get server data */
            service.getInitData().map {
                // Links are saved inside the server branch, so they are stored when the init reply
                // is mapped, apart from the menu sync below.
                it.link?.let { database.getLinkDao().insertAll(it) }
                it.newsMenu
            },
            /** sync server and database */
            BiFunction<List<NewsMenuEntity>, List<NewsMenuEntity>, List<NewsMenuEntity>> { databaseList, serverList ->
                Timber.d("databaseList = $databaseList")
                Timber.d("serverList = $serverList")
                // An empty server list leaves the database untouched and is returned as it is.
                if (serverList.isNotEmpty()) {
                    for (i in serverList.indices) {
                        // Order follows the server position, so the third entry gets newsOrder 2,
                        // and every server entry is marked visible before any insert.
                        serverList[i].newsOrder = i
                        serverList[i].visible = true
                    }
                    if (databaseList.isEmpty()) {
                        Timber.d("insertAll = $serverList")
                        // On first sync, with no stored rows, the whole numbered server list is
                        // inserted in one call.
                        database.getNewsMenuDao().insertAll(*serverList.toTypedArray())
                    } else {
                        // Each server entry is compared with every stored row by cid. Only name
                        // and required are updated on a match, and stored rows whose cid the
                        // server no longer sends are kept.
                        for (s in serverList) {
                            var exists = false
                            for (d in databaseList) {
                                /**
                                 * 當server端menu有更新時，對應更新資料庫
                                 */
                                if (d.cid == s.cid) {
                                    if (d.name != s.name) {
                                        database.getNewsMenuDao().updateName(id = d.id, newName = s.name)
                                    }
                                    if (d.required != s.required) {
                                        database.getNewsMenuDao().updateRequired(
                                            id = d.id,
                                            isRequired = if (s.required) 1 else 0
                                        )
                                    }
                                }
                                // Whether the entry already exists is decided by cid, as the
                                // update above, so a renamed menu is not stored twice.
                                if (d.cid == s.cid) {
                                    exists = true
                                }
                            }
                            /**
                             * Case server新增選單，新增進入資料庫
                             */
                            if (!exists) {
                                s.visible = true
                                Timber.d("insert = $s")
                                database.getNewsMenuDao().insert(s)
                            }
                        }
                    }
                }
                Timber.d("${serverList.size}")
                // The server list is returned, not the database contents, so its entries carry the
                // server order and visible true even for menus stored as hidden.
                serverList
            }
        )
    }

    fun updateNewsMenu(): Single<List<NewsMenuEntity>> {
        return syncInitData()
    }

    fun getAllNewsMenu(): Observable<List<NewsMenuEntity>> {
        return database.getNewsMenuDao().getAllLive()
    }

    fun getVisibleNewsMenu(): Observable<List<NewsMenuEntity>> {
        return database.getNewsMenuDao().getVisibleMenu()
    }

    /**
     * Each getter below calls getInitData on its own and only maps one field. Unlike the sync,
     * getLinks stores nothing.
     */
    fun getServerListAtFirstTime(): Single<List<NewsMenuEntity>?> {
        return service.getInitData().map { it.newsMenu }
    }

    fun getLinks(): Single<LinkEntity?> {
        return service.getInitData().map { it.link }
    }

    @SuppressLint("CheckResult")
    fun updateVisibleState(newsMenuEntities: List<NewsMenuEntity>) =
        Observable.fromCallable {
            // The write runs on the io scheduler and the log line on the main thread. The returned
            // disposable is dropped, and no error handler is given.
            database.getNewsMenuDao().insertAll(*newsMenuEntities.toTypedArray())
        }.subscribeOn(
            Schedulers.io()
        )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe {
                Timber.d("updateVisibleState")
            }

    fun getNewestAppVersion(): Single<Long?> {
        return service.getInitData().map {
            // A reply without version data gives null instead of failing.
            it.version?.android
        }
    }

    fun getBottomMenu(): Single<ButtonEnableEntity?> {
        return service.getInitData().map {
            it.buttonEnable
        }
    }

    fun getParameters(): Single<RawInitModel> {
        return service.getInitData()
    }

}
