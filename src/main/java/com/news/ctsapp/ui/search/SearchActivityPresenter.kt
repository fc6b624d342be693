/*
 * Routes the activity's subjects to its methods: each search string calls updateSearchContent and
 * each clear emission calls hideFragment, with both subscriptions kept in compositeDisposable.
 */
package com.news.ctsapp.ui.search

import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import io.reactivex.rxkotlin.plusAssign

class SearchActivityPresenter(val searchActivity: SearchActivity) : BasicNewsPresenter() {

    override fun create() {
        compositeDisposable += searchActivity.onSearchClicked
            .subscribe { content ->
                searchActivity.updateSearchContent(content)

            }
        compositeDisposable += searchActivity.onClearClicked
            .subscribe { searchActivity.hideFragment() }
    }

}
