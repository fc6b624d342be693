/*
 * Turns a menu list into one drawer row per entry and logs each name. Every row gets the shared
 * menuClicked subject, so taps reach its subscribers.
 */
package com.news.ctsapp.epoxy.drawer

import com.airbnb.epoxy.TypedEpoxyController
import com.news.ctsapp.db.entity.NewsMenuEntity

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class DrawerEpoxyController : TypedEpoxyController<MutableList<NewsMenuEntity>>() {
    /**
     * Assign this before data is set, or buildModels throws on the lateinit read.
     */
    lateinit var menuClicked : PublishSubject<NewsMenuEntity>

    /**
     * A null list builds no rows.
     */
    override fun buildModels(menuList: MutableList<NewsMenuEntity>?) {
        menuList?.forEach {
            Timber.d(it.name)

            drawer {
                id("NewsMenuEntity_${it.id}")
                model(it)
                menuClickListener(menuClicked)
            }
        }
    }
}
