/*
 * Runs one search per call. It URL-encodes the query onto the base search URL, fetches the results
 * through the repository on the io scheduler, and delivers them on the main thread. It drives the
 * fragment through render: StartLoading when subscribed, FinishLoading on success followed by
 * SetUpTabsAndList, and FinishLoading on error. The subscription is held in compositeDisposable.
 */
package com.news.ctsapp.ui.search.fragment

import com.news.ctsapp.network.CtsService
import com.news.ctsapp.repository.GeneralNewsRepository
import com.news.ctsapp.state.SearchFragmentState
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.koin.core.inject
import timber.log.Timber
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

class SearchResultFragmentPresenter(
    private val searchResultFragment: SearchResultFragment
) : BasicNewsPresenter() {
    /**
     * Resolved lazily by Koin on first access.
     */
    private val repository: GeneralNewsRepository by inject()

    fun create(content: String) {
        super.create()
        search(content)
    }

    fun search(content: String) {
        // URLEncoder turns a query such as "cts news" into "cts+news" before appending it to the
        // base URL.
        val customSearchUrl =
            "${CtsService.CTS_SEARCH_BASIC_URL}${URLEncoder.encode(content, "UTF-8")}"
        // Errors, including a timeout (on the main thread), are logged, and FinishLoading is
        // rendered for them too.
        compositeDisposable += repository.getSearchNewsResult(customSearchUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doOnSubscribe sits below subscribeOn, so this runs on the subscribing thread,
                // which is the main thread when the search starts from onViewCreated.
                searchResultFragment.render(SearchFragmentState.StartLoading)
            }
            .doOnSuccess { searchResultFragment.render(SearchFragmentState.FinishLoading) }
            .subscribe(
                { result ->
                    result?.let {
                        // doOnSuccess has already rendered FinishLoading before this runs, and a
                        // null result skips the tab setup.
                        searchResultFragment.render(SearchFragmentState.SetUpTabsAndList(it))
                    }
                },
                { error ->
                    Timber.w(error, "fail to sync search result list")
                    searchResultFragment.render(SearchFragmentState.FinishLoading)
                }
            )
    }
}
