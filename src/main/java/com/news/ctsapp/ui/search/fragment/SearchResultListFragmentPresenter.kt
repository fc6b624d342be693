/*
 * Routes the fragment's news, video and share click subjects to its navigation and share methods.
 * create must run before any emission, since a PublishSubject does not replay earlier events. The
 * subscriptions are kept in the inherited compositeDisposable.
 */
package com.news.ctsapp.ui.search.fragment

import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import io.reactivex.rxkotlin.plusAssign

class SearchResultListFragmentPresenter(
    val searchResultListView: SearchResultListFragment
): BasicNewsPresenter() {

    override fun create() {
        super.create()
        compositeDisposable += searchResultListView.onNewsItemClicked.subscribe {
            searchResultListView.goToNewsDetailActivity(it)
        }

        compositeDisposable += searchResultListView.onVodItemClicked.subscribe {
            searchResultListView.goToYoutubeLightBoxActivity(it)
        }

        compositeDisposable += searchResultListView.onShareClicked.subscribe {
            searchResultListView.shareUrlToOtherApp(it)
        }
    }

}
