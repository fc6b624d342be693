/*
 * Reads and writes VersionEntity rows: getAll emits one row and fails if the table is empty, and
 * insertAll replaces rows with the same _id.
 */
package com.news.ctsapp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.news.ctsapp.db.entity.VersionEntity

import io.reactivex.Single

@Dao
interface VersionDao {
    @Query("SELECT * FROM `VersionEntity`")
    fun getAll(): Single<VersionEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg versions: VersionEntity)
}
