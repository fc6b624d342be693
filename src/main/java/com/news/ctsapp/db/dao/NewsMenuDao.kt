/*
 * Queries and edits NewsMenuEntity rows ordered by news_order. getAllLive and getVisibleMenu are
 * Observables that Room re-emits after every table change, so setVisible, setInvisible,
 * updateRequired and updateName push fresh lists to their subscribers. An update whose id matches
 * no row changes nothing.
 */
package com.news.ctsapp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.news.ctsapp.db.entity.NewsMenuEntity

import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface NewsMenuDao {
    @Query("SELECT * FROM `NewsMenuEntity` ORDER BY news_order ASC")
    fun getAll(): Single<List<NewsMenuEntity>>

    @Query("SELECT * FROM `NewsMenuEntity` ORDER BY news_order ASC")
    fun getAllLive(): Observable<List<NewsMenuEntity>>

    /**
     * Keeps visible rows only; required=1 sorts before required=0 and news_order breaks ties, so
     * (required 0, order 1) and (required 1, order 5) come out with the order-5 row first.
     */
    @Query("SELECT * FROM `NewsMenuEntity` where visible = 1 ORDER BY (case when required = 1 then 1 when required = 0 then 2 end) ASC, news_order ASC")
    fun getVisibleMenu(): Observable<List<NewsMenuEntity>>

    @Query("SELECT * FROM `NewsMenuEntity` where _id = :id")
    fun getMenuById(id: Int): Single<NewsMenuEntity>

    @Query("UPDATE `NewsMenuEntity` SET visible = 0 WHERE _id = :id")
    fun setInvisible(id: Int)

    @Query("UPDATE `NewsMenuEntity` SET visible = 1 WHERE _id = :id")
    fun setVisible(id: Int)

    @Query("UPDATE `NewsMenuEntity` SET required = :isRequired WHERE _id = :id")
    fun updateRequired(isRequired: Int, id: Int)

    @Query("UPDATE `NewsMenuEntity` SET name = :newName  WHERE _id = :id")
    fun updateName(newName: String, id: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(menu: NewsMenuEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg menus: NewsMenuEntity)
}
