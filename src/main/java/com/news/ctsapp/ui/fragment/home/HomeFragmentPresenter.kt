/*
 * Loads the news menu for the home screen and turns it into render states for the fragment. On
 * create a shared-preferences flag (default true) picks the path: first-time server fetch with a
 * 15-second timeout, or the visible menu entries after that. Both paths do their work on the io
 * scheduler, deliver on the main thread, render StartLoading on subscribe and pass results to
 * renderToView. renderToView resolves the fragment's goToPage name to a tab index, caches the list
 * and renders SetUpTabs. All subscriptions share one CompositeDisposable.
 */
package com.news.ctsapp.ui.fragment.home

import android.content.Context.MODE_PRIVATE
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.repository.NewsMenuRepository
import com.news.ctsapp.state.HomeFragmentState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class HomeFragmentPresenter(private val view: HomeFragment) : KoinComponent {

    private val repository: NewsMenuRepository by inject()
    private val compositeDisposable = CompositeDisposable()
    private val menuList = mutableListOf<NewsMenuEntity>()

    fun create() {
        val prefs = view.requireContext().getSharedPreferences("CTS_PREF", MODE_PRIVATE)
        // A missing key reads as true, so a fresh install always takes the first-time path.
        if (prefs.getBoolean("PREF_IS_FIRST_GET_INIT", true)) {
            compositeDisposable += repository.getServerListAtFirstTime()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(15, TimeUnit.SECONDS)
                    .doOnSubscribe {
                        view.render(HomeFragmentState.StartLoading)
                    }
                    .doOnSuccess {
                        view.render(HomeFragmentState.FinishLoading)
                    }
                    .subscribe({
                        if (it != null) {
                            renderToView(it)
                            // The flag is cleared only after a non-null result, so only a
                            // successful first fetch switches later calls to the local menu.
                            prefs.edit().putBoolean("PREF_IS_FIRST_GET_INIT", false).apply()
                        }
                    }) {
                        // errors on the first load are ignored
                    }
        }
        else {
            compositeDisposable += repository.getVisibleNewsMenu()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        view.render(HomeFragmentState.StartLoading)
                    }
                    .subscribe({
                        renderToView(it)
                    }) {
                        Timber.w(it, "fail to sync gym list")
                    }
        }
    }

    private fun renderToView(newsMenuList: List<NewsMenuEntity>) {
        view.render(HomeFragmentState.FinishLoading)
        Timber.d("success to get news menu list, $newsMenuList ")

        val goToPage = view.goToPage
        if (goToPage != null && newsMenuList.isNotEmpty()) {
            val size = newsMenuList.size
            // The loop has no break, so the last matching name wins: for names [A, B, A] and
            // goToPage A the index becomes 2. With no match, goToPageIndex keeps its old value.
            for (i in 0 until size) {
                if (newsMenuList[i].name == goToPage) {
                    view.goToPageIndex = i
                }
            }
        }

        if (menuList.isNotEmpty()) {
            menuList.clear()
        }
        // menuList is replaced as a whole, never merged, so it always mirrors the latest delivered
        // list.
        menuList.addAll(newsMenuList)

        view.render(HomeFragmentState.SetUpTabs(newsMenuList))
    }

    /**
     * clear() disposes current subscriptions but keeps the container usable, so create can
     * subscribe again.
     */
    fun clear() = compositeDisposable.clear()

    /**
     * After dispose(), anything added to the container is disposed at once, so destroy is meant to
     * be the final call.
     */
    fun destroy() {
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }


}
