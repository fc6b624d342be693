/*
 * Reads and writes ButtonEnableEntity rows: getAll emits one row and fails when the table is
 * empty, while insertAll replaces any row with the same _id.
 */
package com.news.ctsapp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.news.ctsapp.db.entity.ButtonEnableEntity

import io.reactivex.Single

@Dao
interface ButtonEnableDao {
    @Query("SELECT * FROM `ButtonEnableEntity`")
    fun getAll(): Single<ButtonEnableEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg buttons: ButtonEnableEntity)
}
