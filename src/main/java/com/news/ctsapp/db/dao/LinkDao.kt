/*
 * Reads and writes LinkEntity rows: getAll emits one row and fails if the table is empty, and
 * insertAll replaces rows sharing an _id.
 */
package com.news.ctsapp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.news.ctsapp.db.entity.LinkEntity

import io.reactivex.Single

@Dao
interface LinkDao {
    @Query("SELECT * FROM `LinkEntity`")
    fun getAll(): Single<LinkEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg links: LinkEntity)
}
