/*
 * Shows the app's settings screen, keeps its choices in a private shared preferences file and
 * passes user actions on to a presenter through public Rx subjects. In onResume the stored values
 * are read into fields, a LinkEntity is built for the presenter, and the setting views are rebuilt
 * from those fields. In onPause the push topic subscription is brought in line with the
 * do-not-disturb choice and the fields are written back. Back navigation either returns the layout
 * choice to the caller or starts MainActivity, depending on needReloadMainActivity.
 */
package com.news.ctsapp.ui.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.jakewharton.rxbinding3.view.clicks
import com.news.ctsapp.R
import com.news.ctsapp.db.entity.LinkEntity
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.ui.main.MainActivity
import com.news.ctsapp.ui.view.setting.LockableScrollView
import com.news.ctsapp.ui.view.setting.SettingDisturbView
import com.news.ctsapp.ui.view.setting.SettingFontSizeView
import com.news.ctsapp.ui.view.setting.SettingItemGeneralView
import com.news.ctsapp.ui.view.setting.SettingLayoutStyleView
import com.news.ctsapp.ui.view.setting.SettingNewsTabView
import com.news.ctsapp.ui.view.setting.SettingType
import com.news.ctsapp.util.FontUtil
import com.news.ctsapp.util.NotificationUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class SettingActivity : AppCompatActivity() {

    companion object {
        val DEFAULT_URL_LEGAL = "https://news.example/static/legal.html"
        val DEFAULT_URL_PRIVACY = "https://news.example/static/private.html"
    }

    /**
     * Assigned in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Holds the stored do-not-disturb flag; isSubscribeToFCM starts as its inverse in each
     * onResume, so onPause can tell whether the user changed it.
     */
    var isDoNotDisturbSelected = false
    var isSubscribeToFCM = false
    /**
     * When true, back navigation starts MainActivity instead of setting a result and finishing.
     */
    var needReloadMainActivity = false
    private val presenter = SettingActivityPresenter(this)

    /**
     * These defaults match the ones used when the preference keys are missing in onResume, which
     * replaces them.
     */
    var isSmallPicSelected = true
    var fontSize = 2

    /**
     * Each subject is handed to one or more child views. A PublishSubject only reaches observers
     * that are subscribed when an event is emitted.
     */
    val onGeneralSettingClicked = PublishSubject.create<SettingType>()
    val onDoNotDisturbClicked = PublishSubject.create<Boolean>()
    val onSmallPicClicked = PublishSubject.create<Boolean>()
    val onFontSizeChanged = PublishSubject.create<Int>()
    val onNewsTabsChanged = PublishSubject.create<List<NewsMenuEntity>>()
    val onNewsTabsEdit = PublishSubject.create<Boolean>()

    /**
     * The Disposable from the back-button click subscription is discarded, which would otherwise
     * raise the CheckResult lint warning.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_setting)

        sharedPreferences = getSharedPreferences("CTS_PREF", Context.MODE_PRIVATE)

        // The back arrow goes through onBackPressed, so it follows the same result or reload logic
        // as the system back key.
        findViewById<ImageView>(R.id.image_back).clicks()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onBackPressed()
            }

        val tf = Typeface.createFromAsset(assets, FontUtil.NOTO_SANS_TC_BOLD.fontPath)
        findViewById<TextView>(R.id.text_detail_news_title).typeface = tf
        findViewById<TextView>(R.id.text_detail_news_title).text = "設定"

        // Only the news tab view is wired here. The other setting views are set up in initViews on
        // every onResume, after the preferences are reloaded.
        findViewById<SettingNewsTabView>(R.id.layout_setting_news_tab).onNewsTabsChanged = onNewsTabsChanged
        findViewById<SettingNewsTabView>(R.id.layout_setting_news_tab).onNewsTabsEdit = onNewsTabsEdit
        findViewById<SettingNewsTabView>(R.id.layout_setting_news_tab).initViews()

        presenter.create()
    }

    /**
     * All four general items share onGeneralSettingClicked, so one stream receives LEGAL, PRIVACY,
     * YOUTUBE_PRIVACY and RATING clicks.
     */
    private fun initViews() {
        findViewById<SettingItemGeneralView>(R.id.layout_setting_legal).updateTitle(SettingType.LEGAL)
        findViewById<SettingItemGeneralView>(R.id.layout_setting_privacy).updateTitle(SettingType.PRIVACY)
        findViewById<SettingItemGeneralView>(R.id.layout_youtube_policy).updateTitle(SettingType.YOUTUBE_PRIVACY)
        findViewById<SettingItemGeneralView>(R.id.layout_setting_rating).updateTitle(SettingType.RATING)
        findViewById<SettingItemGeneralView>(R.id.layout_setting_legal).setClickIntent(onGeneralSettingClicked)
        findViewById<SettingItemGeneralView>(R.id.layout_setting_privacy).setClickIntent(onGeneralSettingClicked)
        findViewById<SettingItemGeneralView>(R.id.layout_youtube_policy).setClickIntent(onGeneralSettingClicked)
        findViewById<SettingItemGeneralView>(R.id.layout_setting_rating).setClickIntent(onGeneralSettingClicked)

        findViewById<SettingDisturbView>(R.id.layout_setting_disturb).updateView(isDoNotDisturbSelected)
        findViewById<SettingDisturbView>(R.id.layout_setting_disturb).setClickIntent(onDoNotDisturbClicked)

        findViewById<SettingLayoutStyleView>(R.id.layout_setting_layout_style).updateView(isSmallPicSelected)
        findViewById<SettingLayoutStyleView>(R.id.layout_setting_layout_style).clickIntent = onSmallPicClicked

        findViewById<SettingFontSizeView>(R.id.layout_setting_font_size).updateView(fontSize)
        findViewById<SettingFontSizeView>(R.id.layout_setting_font_size).setClickIntent(onFontSizeChanged)
    }

    /**
     * Unlike openAppStore, this does not catch ActivityNotFoundException when no app can open the
     * URL.
     */
    fun openLink(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Tries the store app's market scheme first. If no activity handles it, the same package id is
     * opened as a web URL.
     */
    fun openAppStore() {
        val appPackageName = packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }

    }

    override fun onResume() {
        super.onResume()

        // Both fields read the same key, on the assumption that the push subscription matches the
        // stored flag.
        isSubscribeToFCM = !sharedPreferences.getBoolean("PREF_DO_NOT_DISTURB", false)
        isDoNotDisturbSelected =
            sharedPreferences.getBoolean("PREF_DO_NOT_DISTURB", false)
        isSmallPicSelected = sharedPreferences.getBoolean("PREF_IS_SMALL_PIC_SELECTED", true)
        fontSize = sharedPreferences.getInt("PREF_FONT_SIZE", 2)
        // A stored null also falls back to the default through the elvis operator, not only a
        // missing key.
        presenter.linkEntity = LinkEntity(
                1,
                sharedPreferences.getString(
                    "PREF_LINK_LEGAL",
                    DEFAULT_URL_LEGAL
                ) ?: DEFAULT_URL_LEGAL,
                sharedPreferences.getString(
                    "PREF_LINK_DFP_PRIVATE",
                    DEFAULT_URL_PRIVACY
                ) ?: DEFAULT_URL_PRIVACY
            )
        // This runs after the fields are loaded, so the views show the stored values, and the
        // presenter resumes only after that.
        initViews()
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()

        Timber.d("FCM,isSubscribeToFCM = $isSubscribeToFCM")
        Timber.d("FCM,isDoNotDisturbSelected = $isDoNotDisturbSelected")
        // Example: at resume DND is false, so isSubscribeToFCM is true. If the user turns DND on,
        // the first branch unsubscribes. If the user turns it back off before pausing, neither
        // branch runs.
        if (isSubscribeToFCM && isDoNotDisturbSelected) {
            NotificationUtil.unSubscribeToFCM(this)
            isSubscribeToFCM = false
        } else if (!isSubscribeToFCM && !isDoNotDisturbSelected) {
            NotificationUtil.subscribeToFCM(this)
            isSubscribeToFCM = true
        }

        // apply writes asynchronously. The next onResume reads these keys back.
        sharedPreferences.edit()
            .putBoolean("PREF_DO_NOT_DISTURB", isDoNotDisturbSelected)
            .putBoolean("PREF_IS_SMALL_PIC_SELECTED", isSmallPicSelected)
            .putInt("PREF_FONT_SIZE", fontSize)
            .apply()
        Timber.d("onPause() $isDoNotDisturbSelected")
        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    fun updateNewsTabView(newsList: List<NewsMenuEntity>) {
        findViewById<SettingNewsTabView>(R.id.layout_setting_news_tab).updateNewsTabView(newsList)
    }

    override fun onBackPressed() {
        // This branch neither sets a result nor calls super, so this activity is not finished
        // here.
        if (needReloadMainActivity) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            // The result is set before finishing, so it reaches the caller with the layout choice.
            val intent = Intent()
            intent.putExtra("SETTING_CHANGED_IS_SMALL_PIC_SELECTED", isSmallPicSelected)
            setResult(Activity.RESULT_OK, intent)
            super.onBackPressed()
        }

    }

    fun lockScrollView(lock: Boolean) {
        // A lock disables scrolling, so the flag is inverted.
        findViewById<LockableScrollView>(R.id.scrollView).setScrollable(!lock)
    }

}
