/*
 * Reads every ParameterEntity row in _id order, giving an empty list when there are none, and
 * insertAll bulk-inserts rows, replacing any whose _id already exists.
 */
package com.news.ctsapp.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.news.ctsapp.db.entity.ParameterEntity

import io.reactivex.Single

@Dao
interface ParameterDao {
    @Query("SELECT * FROM `ParameterEntity` ORDER BY _id ASC")
    fun getAll(): Single<List<ParameterEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg parameters: ParameterEntity)
}
