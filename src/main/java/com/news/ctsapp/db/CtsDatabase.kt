/*
 * Declares the Room database holding six tables, one per listed entity class, and exposes one DAO
 * per table; Room generates the subclass and the bodies of these getters. Callers reach every
 * table only through these DAO getters. The schema is version 1, so changing any entity's columns
 * means raising the version and supplying a migration, or Room refuses to open a database file
 * created with the older schema.
 */
package com.news.ctsapp.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.news.ctsapp.db.dao.ButtonEnableDao
import com.news.ctsapp.db.dao.DfpDao
import com.news.ctsapp.db.dao.LinkDao
import com.news.ctsapp.db.dao.NewsMenuDao
import com.news.ctsapp.db.dao.ParameterDao
import com.news.ctsapp.db.dao.VersionDao
import com.news.ctsapp.db.entity.ButtonEnableEntity
import com.news.ctsapp.db.entity.DfpEntity
import com.news.ctsapp.db.entity.LinkEntity
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.db.entity.ParameterEntity
import com.news.ctsapp.db.entity.VersionEntity

@Database(
    entities = [
        ButtonEnableEntity::class,
        LinkEntity::class,
        NewsMenuEntity::class,
        VersionEntity::class,
        ParameterEntity::class,
        DfpEntity::class],
    version = 1
)
abstract class CtsDatabase : RoomDatabase() {
    abstract fun getButtonEnableDao(): ButtonEnableDao
    abstract fun getLinkDao(): LinkDao
    abstract fun getNewsMenuDao(): NewsMenuDao
    abstract fun getVersionDao(): VersionDao
    abstract fun getParameterDao(): ParameterDao
    abstract fun getDfpDao(): DfpDao
}
