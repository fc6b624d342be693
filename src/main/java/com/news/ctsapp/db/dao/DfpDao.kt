/*
 * Reads DfpEntity rows in _id order: all of them, those matching both news_menu and tab, or those
 * matching news_menu alone. Each list comes back empty rather than failing when nothing matches,
 * and insertAll replaces rows whose _id already exists.
 */
package com.news.ctsapp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.news.ctsapp.db.entity.DfpEntity

import io.reactivex.Single

@Dao
interface DfpDao {
    @Query("SELECT * FROM `DfpEntity` ORDER BY _id ASC")
    fun getAll(): Single<List<DfpEntity>>

    @Query("SELECT * FROM `DfpEntity` where news_menu = :newsMenu AND tab = :tab ORDER BY _id ASC")
    fun getNewsSingle(newsMenu: String, tab: String): Single<List<DfpEntity>>

    @Query("SELECT * FROM `DfpEntity` where news_menu = :newsMenu ORDER BY _id ASC")
    fun getVod(newsMenu: String): Single<List<DfpEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg dfps: DfpEntity)
}
