/*
 * Connects the settings screen to stored news menus and to the user's actions. On create, it loads
 * all news menu entries on an io thread and passes a non-empty list to the activity on the main
 * thread. It then subscribes to the activity's click, toggle, font size and tab streams, writing
 * results into activity properties or back to the repository. Every subscription is added to the
 * base presenter's compositeDisposable, so all of them share its lifetime.
 */
package com.news.ctsapp.ui.setting

import com.news.ctsapp.db.entity.LinkEntity
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.repository.NewsMenuRepository
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import com.news.ctsapp.ui.view.setting.SettingType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.koin.core.inject
import timber.log.Timber

class SettingActivityPresenter(val settingActivity: SettingActivity) :
    BasicNewsPresenter() {

    /**
     * Resolved lazily through Koin on first access, which is the first call inside create.
     */
    private val repository: NewsMenuRepository by inject()

    /**
     * Optional source for the legal and privacy URLs; when it is null, or the needed field in it
     * is null, the activity's default URL is opened.
     */
    var linkEntity: LinkEntity? = null

    override fun create() {
        compositeDisposable +=
            repository.getAllNewsMenu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                .subscribe({
                    Timber.d("news tab list = $it")
                    // An empty result leaves the current tab view unchanged.
                    if (it.isNotEmpty()) {
                        settingActivity.updateNewsTabView(it.toMutableList())
                    }
                }, {
                    Timber.w(it, "fail to get news tab list")
                })

        compositeDisposable +=
            settingActivity.onGeneralSettingClicked
                .subscribe {
                    // Null emissions are ignored, and SettingType values not listed below do
                    // nothing.
                    it?.let {
                        when (it) {
                            SettingType.RATING -> {
                                settingActivity.openAppStore()
                            }
                            SettingType.LEGAL -> {
                                // Both branches can end at the default: a linkEntity whose legal
                                // is null still opens DEFAULT_URL_LEGAL.
                                if (linkEntity == null) {
                                    settingActivity.openLink(SettingActivity.DEFAULT_URL_LEGAL)
                                } else {
                                    settingActivity.openLink(
                                        linkEntity?.legal
                                            ?: SettingActivity.DEFAULT_URL_LEGAL
                                    )
                                }
                            }
                            SettingType.PRIVACY -> {
                                if (linkEntity == null) {
                                    settingActivity.openLink(SettingActivity.DEFAULT_URL_PRIVACY)
                                } else {
                                    settingActivity.openLink(
                                        linkEntity?.dfpPrivate
                                            ?: SettingActivity.DEFAULT_URL_PRIVACY
                                    )
                                }
                            }
                            SettingType.YOUTUBE_PRIVACY -> {
                                settingActivity.openLink("https://www.youtube.com/t/terms")
                            }
                            else -> {
                            }
                        }
                    }
                }

        // Each toggle value from the activity's stream is copied straight into the matching
        // activity property.
        compositeDisposable +=
            settingActivity.onDoNotDisturbClicked
                .subscribe { settingActivity.isDoNotDisturbSelected = it }

        compositeDisposable +=
            settingActivity.onSmallPicClicked
                .subscribe { settingActivity.isSmallPicSelected = it }

        compositeDisposable += settingActivity.onFontSizeChanged.subscribe {
            settingActivity.fontSize = it
            Timber.d("font size = ${settingActivity.fontSize}")
        }

        compositeDisposable +=
            settingActivity.onNewsTabsChanged
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Timber.d("result = $it")
                    // Store the new tab order as given by the list position
                    for (i in it.indices) {
                        it[i].newsOrder = i
                    }

                    // This call runs in the main-thread callback, after the new order is set, and
                    // the activity is then flagged to reload the main screen.
                    repository.updateVisibleState(it)
                    settingActivity.needReloadMainActivity = true
                }

        compositeDisposable +=
            settingActivity.onNewsTabsEdit
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The edit state from the stream is passed on to decide whether the scroll
                    // view is locked.
                    settingActivity.lockScrollView(it)
                }
    }
}
