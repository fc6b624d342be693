/*
 * Presenter for MainActivity. On create it starts several RxJava loads that run on the io
 * scheduler and deliver results on the main thread: a menu sync, the drawer and bottom menus, the
 * two sound lists, and parameters and links that it writes into the view's fields. It then
 * subscribes to the view's click streams. Playback keeps one list and one cursor per SoundType:
 * next and rewind move the current type's cursor, wrapping at both ends, and playNewSound hands
 * the entry at that cursor to the view. Every subscription except getDeviceId's is added to one
 * CompositeDisposable, which destroy disposes.
 */
package com.news.ctsapp.ui.main

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavArgument
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.news.ctsapp.R
import com.news.ctsapp.repository.NewsMenuRepository
import com.news.ctsapp.repository.SoundRepository
import com.news.ctsapp.ui.SoundType
import com.news.ctsapp.ui.setting.SettingActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Keeps the activity for both reading and writing UI state. Koin resolves the repositories lazily,
 * on their first use inside create or checkAppNewestVersion.
 */
class MainActivityPresenter(private val view: MainActivity) : KoinComponent {

    private val repository: NewsMenuRepository by inject()
    private val soundRepository: SoundRepository by inject()

    // Sound Type
    var soundType = SoundType.Taiwanese
    /**
     * Each cursor indexes only its own list, so switching type and back resumes where that type
     * left off.
     */
    private var currentCIndex = 0
    private var currentTIndex = 0
    /**
     * Set to true when a type click arrives with a value other than true. Set to false when the
     * click plays at once. It is public, so code outside this class can read or reset it.
     */
    var isSoundTypeChanged = false

    // RxJava
    private val compositeDisposable = CompositeDisposable()

    // Sound List
    private val chineseSoundList = mutableListOf<String>()
    /**
     * Both lists stay empty until getSoundList succeeds. After that, each one is replaced whole
     * whenever a new value for it arrives.
     */
    private val taiwaneseSoundList = mutableListOf<String>()

    // region === Lifecycle ===

    fun create() {
        Timber.d("Robin, MainActivity create.")
        // Update menu
        val updateMenuDisposable =
            repository.updateNewsMenu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(15L, TimeUnit.SECONDS)
                .doOnSubscribe {  }
                .doOnSuccess {  }
                .subscribe({
                    // do nothing
                }, {
                    // The sync result is ignored. A failure, or no result within 15 seconds, is
                    // only logged.
                    Timber.w(it, "fail to sync init data")
                })
        compositeDisposable += updateMenuDisposable

        // Get menu
        val visibleMenuDisposable =
            repository.getVisibleNewsMenu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {  }
                .subscribe({
                    // Unlike the other loads, this one has no timeout; the menu it delivers is
                    // passed to the view on the main thread.
                    view.updateDrawerMenu(it)
                }, {
                    Timber.w(it, "fail to getVisibleNewsMenu")
                })
        compositeDisposable += visibleMenuDisposable

        // Get bottom menu
        val bottomMenuDisposable =
            repository.getBottomMenu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(15L, TimeUnit.SECONDS)
                .doOnSubscribe {  }
                .doOnSuccess {  }
                .subscribe({
                    // A null bottom menu leaves the view's current one unchanged.
                    it?.let { view.updateBottomMenu(it) }
                }, {
                    Timber.w(it, "fail to getBottomMenu")
                })
        compositeDisposable += bottomMenuDisposable

        // Update sound list
        val soundDisposable =
            soundRepository.getSoundList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(15L, TimeUnit.SECONDS)
                .doOnSubscribe {  }
                .doOnSuccess {  }
                .subscribe({
                    // The lists update independently, and a missing list keeps its old entries.
                    // The cursors are not reset, so a cursor at 4 with a new three-item list
                    // points past the end. playNewSound then plays nothing until next wraps the
                    // cursor, since 4 >= 2 sets it to 0.
                    it?.chineseList?.let {
                        if (!chineseSoundList.isNullOrEmpty()) {
                            chineseSoundList.clear()
                        }
                        chineseSoundList.addAll(it)
                    }

                    it?.taiwaneseList?.let {
                        if (!taiwaneseSoundList.isNullOrEmpty()) {
                            taiwaneseSoundList.clear()
                        }
                        taiwaneseSoundList.addAll(it)
                    }
                }, {
                    Timber.w(it, "fail to sync sound data")
                })
        compositeDisposable += soundDisposable

        // Update parameters and links
        val parametersDisposable =
            repository.getParameters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(15L, TimeUnit.SECONDS)
                .doOnSubscribe {  }
                .doOnSuccess {  }
                .subscribe({

                    // Each section overwrites the view's fields only when present. Counts are
                    // copied as given; a null title falls back to the fixed default text.
                    it?.parameter?.let {
                        it.favorCat?.let {
                            view.favorCatNews = it.count
                            view.favorCatNewsTitle = it.title ?: "您可能有興趣"
                        }
                        it.hot?.let {
                            view.hotNews = it.count
                            view.hotNewsTitle = it.title ?: "大家都看了"
                        }
                        it.recommend?.let {
                            view.recommendNews = it.count
                            view.recommendNewsTitle = it.title ?: "編輯推薦"
                        }
                        it.rel?.let {
                            view.relNews = it.count
                            view.relNewsTitle = it.title ?: "延伸閱讀"
                        }
                        Timber.d("${view.favorCatNews} ${view.favorCatNewsTitle}")
                        Timber.d("${view.hotNews} ${view.hotNewsTitle}")
                        Timber.d("${view.recommendNews} ${view.recommendNewsTitle}")
                        Timber.d("${view.relNews} ${view.relNewsTitle}")
                    }

                    // A null link falls back to SettingActivity's default URL, so the view always
                    // ends up with a non-null value once links arrive.
                    it?.link?.let {
                        view.legalLink = it.legal ?: SettingActivity.DEFAULT_URL_LEGAL
                        view.dfpPrivateLink = it.dfpPrivate ?: SettingActivity.DEFAULT_URL_PRIVACY
                        Timber.d("${view.legalLink} ")
                        Timber.d("${view.dfpPrivateLink} ")
                    }

                }, {
                    Timber.w(it, "fail to get news details")
                })
        compositeDisposable += parametersDisposable

        // Init click event
        initClickEvent()
    }

    /**
     * Init UI click listeners.
     *
     */
    private fun initClickEvent() {
        // Click menu item
        val menuDisposable = view.onMenuClicked
            .subscribe {
                // Close drawer
                view.findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)

                // Used only by the navigate calls below, which carry the clicked item's name to
                // home from the other tabs.
                val bundle = Bundle()
                bundle.putString("KEY_GO_TO_PAGE", it.name)

                val eventBundle = Bundle()
                eventBundle.putString("tab", it.name)
                // Logs a "view" analytics event whose "tab" value is the clicked item's name.
                view.firebaseAnalytics.logEvent("view", eventBundle)

                // Go home page and update
                val navController = view.navHost.navController
                // When home is already shown, the graph is re-inflated with the name as the
                // default value of KEY_GO_TO_PAGE. Assigning it to navController.graph restarts
                // navigation at the graph's start destination, which can then read that default.
                if (navController.currentDestination?.id == R.id.navigation_home) {
                    Timber.d("Frags: ${view.supportFragmentManager}")

                    val inflater = navController.navInflater
                    val graph = inflater.inflate(R.navigation.main_navigation)
                    val goToPageArgs = NavArgument.Builder().setDefaultValue(it.name).build()
                    graph.addArgument("KEY_GO_TO_PAGE", goToPageArgs)
                    navController.graph = graph
                }
                // These checks run in sequence and each re-reads currentDestination. After one
                // navigate moves to home, the later checks no longer match.
                if (navController.currentDestination?.id == R.id.navigation_topic) {
                    navController.navigate(R.id.action_topic_to_home, bundle)
                }
                if (navController.currentDestination?.id == R.id.navigation_live) {
                    navController.navigate(R.id.action_live_to_home, bundle)
                }
                if (view.navHost.navController.currentDestination?.id == R.id.navigation_vod) {
                    navController.navigate(R.id.action_vod_to_home, bundle)
                }

            }
        compositeDisposable += menuDisposable

        // Click taiwanese sound type
        val taiwaneseDisposable = view.onTaiwaneseClick
            .subscribe {

                // The type is set before processNext, so the newly chosen type's cursor advances.
                // With three Taiwanese sounds and the cursor at 0, it moves to 1.
                soundType = SoundType.Taiwanese
                processNext()

                // A true value plays the new position at once. Any other value only records that
                // the type changed.
                if (it == true) {
                    isSoundTypeChanged = false
                    playNewSound()
                } else {
                    isSoundTypeChanged = true
                }

                Timber.d("SoundType = $soundType")
            }
        compositeDisposable += taiwaneseDisposable

        // Click chinese sound type
        val chineseDisposable = view.onChineseClick
            .subscribe {

                soundType = SoundType.Chinese
                processNext()

                if (it == true) {
                    isSoundTypeChanged = false
                    playNewSound()
                } else {
                    isSoundTypeChanged = true
                }

                Timber.d("SoundType = $soundType")
            }
        compositeDisposable += chineseDisposable

        // Click next
        val nextDisposable = view.onNextClick
            .subscribe {

                // Advances the current type's cursor on every click, but plays only when the click
                // value is true.
                processNext()

                if (it == true) {
                    playNewSound()
                }
            }
        compositeDisposable += nextDisposable

        // Click rewind
        val rewindDisposable = view.onRewindClick
            .subscribe {

                // Steps the cursor back on every click, and plays only for a true value.
                processRewind()

                if (it == true) {
                    playNewSound()
                }
            }
        compositeDisposable += rewindDisposable

        // Click play
        val playDisposable = view.onPlayClick
            .subscribe {
                // Replays the entry at the current cursor without moving it.
                playNewSound()
            }
        compositeDisposable += playDisposable

        // onClick of radio view
        val radioDisposable = view.onRadioViewClick
            .subscribe {
                // A click on the radio view resets the view's countdown timer.
                view.resetCountDownTimer()
            }
        compositeDisposable += radioDisposable
    }

    /**
     * Play current sound.
     *
     */
    private fun playNewSound() {

        // Plays nothing while the list for the current type is empty (not loaded yet, or its load
        // failed).
        when (soundType) {
            // A cursor past the end of a shrunken list, or a cursor of -1, also yields null here.
            SoundType.Taiwanese -> taiwaneseSoundList.getOrNull(currentTIndex)?.let { view.prepareAndPlay(it) }
            SoundType.Chinese -> chineseSoundList.getOrNull(currentCIndex)?.let { view.prepareAndPlay(it) }
        }
    }

    /**
     * Let the cursor move forward.
     *
     */
    private fun processNext() {
        // Acts only on the list and cursor of the type selected when called.
        when (soundType) {
            SoundType.Taiwanese -> {
                // Get index
                Timber.d("SoundType = $currentTIndex")
                // Wraps to the start: with 3 sounds, index 2 goes to 0. A cursor moved while the
                // list was empty also goes back to 0.
                if (currentTIndex >= taiwaneseSoundList.size - 1) {
                    currentTIndex = 0
                } else {
                    currentTIndex += 1
                }

                Timber.d("SoundType = $currentTIndex")
            }
            SoundType.Chinese -> {
                // Get index
                Timber.d("SoundType = $currentCIndex")
                // Same wrapping rule as the Taiwanese branch, applied to the Chinese cursor.
                if (currentCIndex >= chineseSoundList.size - 1) {
                    currentCIndex = 0
                } else {
                    currentCIndex += 1
                }

                Timber.d("SoundType = $currentCIndex")
            }
        }
    }

    /**
     * Let the cursor move backward.
     *
     */
    private fun processRewind() {
        when (soundType) {
            SoundType.Taiwanese -> {
                // Get index
                Timber.d("SoundType = $currentTIndex")
                // Wraps to the end: with 3 sounds, index 0 goes to 2. With an empty list it
                // becomes -1. The next processNext then resets it to 0, because -1 >= -1.
                if (currentTIndex == 0) {
                    currentTIndex = taiwaneseSoundList.size - 1
                } else {
                    currentTIndex -= 1
                }

                Timber.d("SoundType = $currentTIndex")
            }
            SoundType.Chinese -> {
                // Get index
                Timber.d("SoundType = $currentCIndex")
                // Same backward wrap as the Taiwanese branch; an empty Chinese list likewise
                // leaves the cursor at -1.
                if (currentCIndex == 0) {
                    currentCIndex = chineseSoundList.size - 1
                } else {
                    currentCIndex -= 1
                }

                Timber.d("SoundType = $currentCIndex")
            }
        }
    }

    /**
     * Lifecycle destroy.
     *
     */
    fun destroy() {
        // Cancels every subscription added so far. A CompositeDisposable that is already disposed
        // disposes anything added later at once, so checkAppNewestVersion does nothing after this.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

    // endregion === Lifecycle ===


    // region === Public Method ===

    /**
     * Force an app update when a newer version is available.
     */
    fun checkAppNewestVersion() {
        val disposable = repository.getNewestAppVersion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(15L, TimeUnit.SECONDS)
            .doOnSubscribe {  }
            .doOnSuccess {  }
            .subscribe({
                if (it != null) {
                    // Compares the server's version code with the installed versionCode. For
                    // example, 42 against 41 forces an update, while equal or lower values do
                    // nothing. A null result is skipped.
                    if (it > view.packageManager.getPackageInfo(view.packageName, 0).versionCode) {
                        view.forceUpdateApp()
                    }
                }
            }, {
                // A failure or 15-second timeout is only logged, and the app keeps running on the
                // installed version.
                Timber.w(it, "fail to sync init data")
            })
        compositeDisposable += disposable
    }

    /**
     * The returned disposable is not kept or added to the composite, so destroy does not cancel
     * this lookup.
     */
    @SuppressLint("CheckResult")
    fun getDeviceId() {
        Observable.fromCallable {
            // The advertising ID lookup blocks, so it runs on the io scheduler. The error handler
            // is empty, so on failure the view's device id is simply never updated.
            AdvertisingIdClient.getAdvertisingIdInfo(view).id
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.updateDeviceId(it)
            }, {

            })
    }

    // endregion === Public Method ===

}
