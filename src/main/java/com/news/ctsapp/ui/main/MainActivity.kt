/*
 * Runs the app's main screen, which holds a bottom-tab navigation host, a side drawer menu, an
 * intro GIF, a one-time tutorial and a small radio player over a MediaPlayer. onCreate builds the
 * views and hands control to MainActivityPresenter. Public methods such as updateDrawerMenu,
 * updateBottomMenu, forceUpdateApp, updateDeviceId and prepareAndPlay bring results back into the
 * screen. Player taps go out on PublishSubjects as booleans for other code to act on. The
 * MediaPlayer exists only between onResume and onPause, so every player call goes through a
 * null-safe reference. updateBottomMenu needs the options menu to have been inflated first.
 */
package com.news.ctsapp.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.airbnb.epoxy.EpoxyRecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.youtube.player.YouTubeApiServiceUtil
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.firebase.analytics.FirebaseAnalytics
import com.news.ctsapp.R
import com.news.ctsapp.db.entity.ButtonEnableEntity
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.epoxy.drawer.DrawerEpoxyController
import com.news.ctsapp.ui.SoundType
import com.news.ctsapp.ui.detail.NewsDetailActivity
import com.news.ctsapp.ui.dialog.TutorialDialog
import com.news.ctsapp.ui.fragment.home.news.NewsTabType
import com.news.ctsapp.ui.reply.ReplyActivity
import com.news.ctsapp.ui.search.SearchActivity
import com.news.ctsapp.ui.setting.SettingActivity
import com.news.ctsapp.ui.table.TableActivity
import com.news.ctsapp.ui.view.AudioPlayerView
import com.news.ctsapp.util.FontUtil
import com.news.ctsapp.util.NotificationUtil

import io.reactivex.subjects.PublishSubject

import java.io.IOException

import timber.log.Timber

class MainActivity : AppCompatActivity() {

    /**
     * Built during field initialization, before onCreate has run, so no layout exists yet at
     * construction. Its create() is called only after the drawer list has been set up.
     */
    private val presenter = MainActivityPresenter(this)

    /**
     * Assigned in onCreate only when the nav host fragment is found. onResume and onPause both
     * read it to add and remove the destination listener.
     */
    lateinit var navHost: NavHostFragment
    /**
     * Set in the same onCreate block as navHost and read by onSupportNavigateUp.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    lateinit var epoxyController: DrawerEpoxyController
    /**
     * menuSearch and menuRadio are assigned in onCreateOptionsMenu. updateBottomMenu checks
     * menuSearch to know whether the menu exists yet.
     */
    lateinit var menuSearch: MenuItem
    lateinit var menuRadio: MenuItem
    /**
     * A new timer is built on every radio tap. It hides the player view when it finishes.
     */
    lateinit var countDownTimer: CountDownTimer
    /**
     * Becomes true once the timer is started and is set back to false in each onResume, after
     * onPause has cancelled a running timer.
     */
    private var isCounterRunning = false

    lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Made in onResume; before the first onResume and between onPause and the next onResume it is
     * null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * For the two language subjects, the emitted value tells whether a playing stream was stopped
     * to switch. onNextClick and onRewindClick emit true only while playing.
     */
    val onTaiwaneseClick: PublishSubject<Boolean> = PublishSubject.create()
    val onChineseClick: PublishSubject<Boolean> = PublishSubject.create()
    val onRadioViewClick: PublishSubject<Boolean> = PublishSubject.create()
    val onNextClick: PublishSubject<Boolean> = PublishSubject.create()
    val onRewindClick: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Emits the result of isMediaPlayerPlaying when a stream has to be requested. onRadioViewClick
     * emits true after every player button tap.
     */
    val onPlayClick: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Handed to the drawer controller in initRecyclerView, which pushes the tapped menu entry into
     * it.
     */
    val onMenuClicked: PublishSubject<NewsMenuEntity> = PublishSubject.create()
    lateinit var audioPlayerView: AudioPlayerView

    /**
     * True from each onResume and each prepareAndPlay until onPrepared fires. The play button uses
     * it to choose between start() and asking for a new stream.
     */
    var isPreparing: Boolean = true

    /**
     * These counts and section titles are defaults. They are public so other code can overwrite
     * them, and onPause writes their current values to preferences.
     */
    var hotNews: Int = 6
    var hotNewsTitle: String = "大家都看了"
    var recommendNews: Int = 5
    var recommendNewsTitle: String = "編輯推薦"
    var favorCatNews: Int = 6
    var favorCatNewsTitle: String = "您可能有興趣"

    var relNews: Int = 6
    var relNewsTitle: String = "延伸閱讀"

    /**
     * Empty until set from elsewhere. onPause stores whatever value they hold.
     */
    var legalLink: String = ""
    var dfpPrivateLink: String = ""

    /**
     * Set to true on the main thread in setUpIntroGIF and posted as false from the GIF watcher
     * thread when the animation ends.
     */
    val isGIFRunning = MutableLiveData<Boolean>()

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // setContentView has to come first because every findViewById below depends on the
        // inflated layout. onGifFinished reads sharedPreferences later, after the GIF has played,
        // so assigning sharedPreferences after setUpIntroGIF is enough.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setUpIntroGIF()

        sharedPreferences = getSharedPreferences(NAME_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val isDoNotDisturbChecked = sharedPreferences.getBoolean(PREF_DO_NOT_DISTURB, false)
        // The stored default is false, so a fresh install subscribes to push messages unless
        // do-not-disturb was turned on in settings.
        if (!isDoNotDisturbChecked) {
            NotificationUtil.subscribeToFCM(this@MainActivity)
        }

        val extras = intent.extras
        // Missing extras or a missing key both give an empty string, and then no detail screen is
        // opened.
        val newsId = extras?.getString(KEY_NOTIFICATION_NEWS_ID, "") ?: ""
        if (newsId.isNotEmpty()) {
            handleNotificationNow(newsId)
        }
        // This one player view is built once and reused: each radio tap adds it to the drawer
        // layout again, and onPause or the timer removes it.
        audioPlayerView = AudioPlayerView(this)
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        MobileAds.initialize(this) {}

        // epoxyController has to exist before anything calls updateDrawerMenu, so the recycler
        // setup runs before presenter.create().
        initRecyclerView()
        presenter.create()
        initViews()

        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?)?.let {
            navHost = it
            findViewById<BottomNavigationView>(R.id.bottom_nav_view).setupWithNavController(navHost.navController)

            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)

            val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
            val toggle = ActionBarDrawerToggle(
                this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close
            )
            drawerLayout.addDrawerListener(toggle)
            // Lists the four tab destinations as top level, so on those screens the toolbar shows
            // the drawer toggle instead of an up arrow.
            appBarConfiguration = AppBarConfiguration(setOf(R.id.navigation_home, R.id.navigation_live, R.id.navigation_topic, R.id.navigation_vod), drawerLayout)
            toggle.syncState()

            checkYoutubeServiceAvailable()

            drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerStateChanged(newState: Int) = Unit
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) = Unit
                override fun onDrawerClosed(drawerView: View) = Unit
                override fun onDrawerOpened(drawerView: View) {
                    firebaseAnalytics.logEvent("click_hamburger_menu", null)
                }
            })
            // A device id is requested only when none is stored. A null or empty value both count
            // as none, and updateDeviceId saves the answer.
            val deviceId = sharedPreferences.getString(AD_DEVICE_ID, "")
            if (deviceId == null || deviceId.isEmpty()) {
                presenter.getDeviceId()
            }
        }
    }

    /**
     * Called from every onResume, so the version check repeats each time the screen comes back to
     * the foreground.
     */
    private fun checkForceUpdateApp() {
        presenter.checkAppNewestVersion()
    }

    private fun setUpIntroGIF() {
        // The value is set to true before observing, so the first value the observer gets is true
        // and does nothing. Only a later false runs onGifFinished. The observer is tied to this
        // activity's lifecycle and gets values only while the activity is started.
        isGIFRunning.value = true
        isGIFRunning.observe(this, object : Observer<Boolean> {
            override fun onChanged(isRunning: Boolean) {
                if (!isRunning) {
                    onGifFinished()
                }
            }
        })
        showIntroGIF()
    }

    private fun showIntroGIF() {
        Glide.with(this)
                .load(R.drawable.intro)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean): Boolean {
                        // The finish signal is posted only when the loaded resource is an animated
                        // GIF. For any other drawable nothing is posted and the intro image is
                        // left in place.
                        if (resource is GifDrawable) {
                            // A loop count of 1 makes the GIF stop after one pass, so isRunning
                            // eventually turns false and the polling loop ends.
                            resource.setLoopCount(1)
                            // Polling runs on a separate thread so the main thread is not blocked.
                            // postValue hands the false back to the main thread, where the
                            // observer runs.
                            val waitGifDrawableComplete = Thread {
                                Thread.sleep(200) //wait until resource starts running
                                while (resource.isRunning) {
                                    //wait until the GIF completes; the sleep makes each pass read isRunning anew
                                    Thread.sleep(10)
                                }
                                isGIFRunning.postValue(false)
                            }
                            waitGifDrawableComplete.start()
                        }
                        // Returning false lets Glide put the drawable into the image view as
                        // usual.
                        return false
                    }

                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .into(findViewById(R.id.image_intro))
    }

    /**
     * Hides and then removes the intro view, which uncovers the screen below. The tutorial appears
     * only until showTutorial has recorded that it was shown.
     */
    private fun onGifFinished() {
        findViewById<ImageView>(R.id.image_intro).visibility = android.view.View.GONE
        findViewById<DrawerLayout>(R.id.drawer_layout).removeView(findViewById<ImageView>(R.id.image_intro))
        if (!sharedPreferences.getBoolean(PREF_IS_TUTORIAL_SHOWED, false)) {
            showTutorial()
        }
    }

    private fun showTutorial() {
        TutorialDialog
                .newInstance()
                .show(supportFragmentManager, "TutorialDialog")
        // The flag is written as soon as the dialog is asked to show, so the tutorial is not
        // offered again even if it is dismissed at once.
        sharedPreferences.edit().putBoolean(PREF_IS_TUTORIAL_SHOWED, true).apply()
    }

    /**
     * Opens the detail screen for a notification. newsId must be a decimal number, because toLong
     * throws NumberFormatException for any other text.
     */
    private fun handleNotificationNow(newsId: String) {
        Timber.d("Short lived task is done.")
        val intent = Intent(this@MainActivity, NewsDetailActivity::class.java).apply {
            putExtra("KEY_NEWS_DATA_ID", newsId.toLong())
            putExtra("KEY_NEWS_TITLE", NewsTabType.GENERAL.chineseTitle)
        }
        startActivity(intent)
    }

    @SuppressLint("WrongConstant")
    private fun initRecyclerView() {
        epoxyController = DrawerEpoxyController()
        epoxyController.menuClicked = onMenuClicked
        // Two-column grid. The controller's spanSizeLookup decides for each item whether it takes
        // one column or both, and spanCount is set to match the 2 columns.
        val layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        layoutManager.spanSizeLookup = epoxyController.spanSizeLookup
        findViewById<EpoxyRecyclerView>(R.id.recyclerView).apply {
            this.layoutManager = layoutManager
            epoxyController.spanCount = 2
            adapter = epoxyController.adapter
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // With this configuration, navigateUp opens the drawer on a top-level tab and pops the
        // back stack elsewhere. The super call handles anything left over.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    private fun checkYoutubeServiceAvailable() {
        val result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this)
        // Any result other than SUCCESS shows the service's own error dialog, using request code
        // 0.
        if (result != YouTubeInitializationResult.SUCCESS) {
            // Handle the failure.
            result.getErrorDialog(this, 0).show()
        }
    }

    /**
     * Applies one asset font to the drawer labels and wires each drawer entry. Every entry closes
     * the drawer before it opens its screen or link.
     */
    private fun initViews() {
        val font = Typeface.createFromAsset(assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
        findViewById<TextView>(R.id.drawer_title).typeface = font
        findViewById<TextView>(R.id.text_schedule).typeface = font
        findViewById<TextView>(R.id.text_comment).typeface = font
        findViewById<TextView>(R.id.text_community).typeface = font
        findViewById<TextView>(R.id.text_setting).typeface = font
        findViewById<TextView>(R.id.text_fb).typeface = font
        findViewById<TextView>(R.id.text_line).typeface = font
        findViewById<TextView>(R.id.text_youtube).typeface = font

        findViewById<LinearLayout>(R.id.layout_setting).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Timber.e("SETTING")
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                val intent = Intent(this@MainActivity, SettingActivity::class.java)
                // The result comes back in onActivityResult under SETTING_CHANGED_REQUEST.
                startActivityForResult(intent, SETTING_CHANGED_REQUEST)
            }
        })

        findViewById<LinearLayout>(R.id.layout_reply).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                val intent = Intent(this@MainActivity, ReplyActivity::class.java)
                startActivity(intent)
            }
        })

        findViewById<LinearLayout>(R.id.layout_schedule).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                val intent = Intent(this@MainActivity, TableActivity::class.java)
                startActivity(intent)
            }
        })

        findViewById<ImageButton>(R.id.btn_fb).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                openLink("https://social.example/newsroom/")
            }
        })

        findViewById<ImageButton>(R.id.btn_line).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                openLink("https://chat.example/newsroom")

            }
        })

        findViewById<ImageButton>(R.id.btn_youtube).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                openLink("https://video.example/channel/newsroom")
            }
        })
    }

    /**
     * Asks the system for any app that can view the URI.
     */
    private fun openLink(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /**
     * The list is copied into a mutable list before it is passed to setData, which rebuilds the
     * drawer models.
     */
    fun updateDrawerMenu(menuList: List<NewsMenuEntity>) {
        Timber.d("updateDrawerMenu $menuList")
        epoxyController.setData(menuList.toMutableList())
    }

    private fun isMediaPlayerPlaying(): Boolean {
        // Reports false when there is no player, for example after onPause.
        return mediaPlayer?.isPlaying ?: false
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume()")
        // Added here and removed in onPause, so the listener is never registered twice.
        navHost.navController.addOnDestinationChangedListener(destinationChangedListener)

        // A fresh player is made on every resume. isPreparing is set to true and the
        // sound-type-changed flag to false, so the first play tap asks for a stream through
        // onPlayClick.
        mediaPlayer = MediaPlayer()
        isPreparing = true
        presenter.isSoundTypeChanged = false
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            // Starts playback as soon as buffering is done, enables the buttons again and clears
            // isPreparing, so later play taps call start() directly.
            override fun onPrepared(player: MediaPlayer) {
                Timber.d("Prepared()")
                player.start()
                updateButtonState(true)
                isPreparing = false
            }
        })
        setUpFontStyle()
        checkForceUpdateApp()

        // onPause cancelled any running timer, so the flag starts false again.
        isCounterRunning = false
    }

    private fun setUpFontStyle() {
        // Reloads the title font from assets on every resume.
        val zhuYinTwFont = Typeface.createFromAsset(assets, "fonts/DFT_ZY7.TTC")
        val title = findViewById<TextView>(R.id.text_cts_app_title)

        title.typeface = zhuYinTwFont
    }


    /**
     * Sets the title text and the page name sent to analytics for each of the four tabs. Any other
     * destination keeps the current title and logs the view event with an empty bundle.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        val bundle = Bundle()
        when (destination.id) {
            R.id.navigation_home -> {
                findViewById<TextView>(R.id.text_cts_app_title).text = APP_BAR_TITLE_TEXT_MAIN
                bundle.putString(ATTR_PAGE, "首頁")
            }
            R.id.navigation_live -> {
                findViewById<TextView>(R.id.text_cts_app_title).text = APP_BAR_TITLE_TEXT_LIVE
                bundle.putString(ATTR_PAGE, "直播")
            }
            R.id.navigation_topic -> {
                findViewById<TextView>(R.id.text_cts_app_title).text = APP_BAR_TITLE_TEXT_TOPIC
                bundle.putString(ATTR_PAGE, "專題")
            }
            R.id.navigation_vod -> {
                findViewById<TextView>(R.id.text_cts_app_title).text = APP_BAR_TITLE_TEXT_VOD
                bundle.putString(ATTR_PAGE, "娛樂")
            }
        }
        firebaseAnalytics.logEvent(EVENT_VIEW, bundle)
    }


    @Throws(IOException::class)
    fun prepareAndPlay(url: String) {
        Timber.d("prepareAndPlay + $url")
        // Buttons stay disabled from here until onPrepared re-enables them, or until the player
        // rejects the source. setDataSource is only valid on an idle player, which is why the
        // click handlers stop() and reset() before emitting. After onPause the player is null and
        // this call does nothing.
        updateButtonState(false)
        isPreparing = true
        mediaPlayer?.run {
            try {
                setDataSource(url)
                prepareAsync() // might take long! (for buffering, etc)
            } catch (e: Exception) {
                // A rejected source (IllegalArgumentException or IOException) leaves the player
                // idle and still preparing, so the play button can request the stream again.
                e.printStackTrace()
                updateButtonState(true)
            }
        }
    }

    var isButtonEnable = true

    private fun updateButtonState(isEnable: Boolean) {
        // The flag is always recorded, even when the view is not active, because initAudioView and
        // the play button read it later. The view's buttons change only while it is activated and
        // visible.
        isButtonEnable = isEnable
        if (!audioPlayerView.isActivated) return
        if (audioPlayerView.visibility == android.view.View.VISIBLE) {
            audioPlayerView.findViewById<ImageButton>(R.id.btn_play).isEnabled = isEnable
            audioPlayerView.findViewById<ImageButton>(R.id.btn_rewind).isEnabled = isEnable
            audioPlayerView.findViewById<ImageButton>(R.id.btn_next).isEnabled = isEnable
        }
    }

    override fun onPause() {
        super.onPause()
        navHost.navController.removeOnDestinationChangedListener(destinationChangedListener)
        // Saves the section counts, titles and links on every pause, using apply so the write
        // happens off the main thread.
        sharedPreferences
                .edit()
                .putInt(PREF_NUM_NEWS_HOT, hotNews)
                .putInt(PREF_NUM_NEWS_REC, recommendNews)
                .putInt(PREF_NUM_NEWS_FAV, favorCatNews)
                .putInt(PREF_NUM_NEWS_REL, relNews)
                .putString(PREF_TITLE_NEWS_REL, relNewsTitle)
                .putString(PREF_TITLE_NEWS_HOT, hotNewsTitle)
                .putString(PREF_TITLE_NEWS_REC, recommendNewsTitle)
                .putString(PREF_TITLE_NEWS_FAV, favorCatNewsTitle)
                .putString(PREF_LINK_LEGAL, legalLink)
                .putString(PREF_LINK_DFP_PRIVATE, dfpPrivateLink)
                .apply()

        // Hides and detaches the player view and cancels its timer, so nothing from the radio is
        // left showing when the screen comes back.
        audioPlayerView.visibility = android.view.View.INVISIBLE
        findViewById<DrawerLayout>(R.id.drawer_layout).removeView(audioPlayerView)
        if (isCounterRunning) {
            countDownTimer.cancel()
        }
        menuRadio.icon = getDrawable(R.drawable.btn_listen_01)

        // The player is stopped, reset, released and then set to null. After that, prepareAndPlay
        // and every button handler find no player and do nothing until onResume makes a new one.
        mediaPlayer?.stop()
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the settings request is handled, and it only logs the returned data when the result
        // is RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SETTING_CHANGED_REQUEST -> if (resultCode == Activity.RESULT_OK) {
                Timber.d("$data")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflates the toolbar menu and keeps its two items, which updateBottomMenu waits for.
        menuInflater.inflate(R.menu.main_menu, menu)
        menu?.let {
            menuSearch = it.findItem(R.id.menu_search)
            menuRadio = it.findItem(R.id.menu_radio)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_radio -> {
                Timber.d("view_audio_player.isEmpty()")
                // A view still shown from an earlier tap is taken off first, so it can be added again.
                findViewById<DrawerLayout>(R.id.drawer_layout).removeView(audioPlayerView)
                val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                audioPlayerView.layoutParams = params
                findViewById<DrawerLayout>(R.id.drawer_layout).addView(audioPlayerView)
                audioPlayerView.visibility = android.view.View.VISIBLE

                // Listeners and colors are set up again on each tap to match the current player
                // and sound type.
                initAudioView(audioPlayerView)
                // The view hides itself 7000 ms after opening. The 1000 ms tick does nothing.
                // resetCountDownTimer restarts the full 7 seconds, so a call 5 seconds in keeps
                // the view up until 12 seconds after it opened.
                countDownTimer = object : CountDownTimer(7000, 1000) {
                    override fun onTick(millisUntilFinished: Long) = Unit

                    override fun onFinish() {
                        audioPlayerView.visibility = android.view.View.INVISIBLE
                        findViewById<DrawerLayout>(R.id.drawer_layout).removeView(audioPlayerView)
                    }

                }
                isCounterRunning = true
                countDownTimer.start()
                true
            }
            R.id.menu_search -> {
                firebaseAnalytics.logEvent("click_search", null)
                startActivity(Intent(this@MainActivity, SearchActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Marks the current language in slate and the other in brownGrey. Any other sound type keeps
     * the existing colors.
     */
    private fun initAudioView(audioPlayerView: AudioPlayerView) {
        val btnTaiwanese = audioPlayerView.findViewById<TextView>(R.id.text_taiwanese)
        val btnChinese = audioPlayerView.findViewById<TextView>(R.id.text_chinese)
        val btnNext = audioPlayerView.findViewById<ImageButton>(R.id.btn_next)
        val btnRewind = audioPlayerView.findViewById<ImageButton>(R.id.btn_rewind)
        val btnPlay = audioPlayerView.findViewById<ImageButton>(R.id.btn_play)
        when (presenter.soundType) {
            SoundType.Taiwanese -> {
                btnTaiwanese.setTextColor(getColor(R.color.slate))
                btnChinese.setTextColor(getColor(R.color.brownGrey))
            }
            SoundType.Chinese -> {
                btnTaiwanese.setTextColor(getColor(R.color.brownGrey))
                btnChinese.setTextColor(getColor(R.color.slate))
            }
            else -> Unit
        }

        mediaPlayer?.let { player ->
            if (!player.isPlaying && isButtonEnable) {
                btnPlay.setImageDrawable(getDrawable(R.drawable.ic_play_arrow))
                menuRadio.isChecked = true
                menuRadio.icon = getDrawable(R.drawable.btn_listen_01)
            } else {
                btnPlay.setImageDrawable(getDrawable(R.drawable.ic_pause))
                menuRadio.icon = getDrawable(R.drawable.btn_listen_02)
            }
        }

        btnTaiwanese.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                btnTaiwanese.setTextColor(getColor(R.color.slate))
                btnChinese.setTextColor(getColor(R.color.brownGrey))

                // If audio is playing, the player is stopped and reset to idle so a new source can
                // be set, and true is emitted. If it is idle, false is emitted only when the
                // language really changes. Tapping the language already chosen while idle emits
                // nothing on this subject.
                var isStop = false
                mediaPlayer?.run {
                    if (isPlaying) {
                        stop()
                        reset()
                        isStop = true
                        onTaiwaneseClick.onNext(isStop)
                    } else {
                        if (presenter.soundType != SoundType.Taiwanese) {
                            onTaiwaneseClick.onNext(isStop)
                        }
                    }
                }
                // Every language tap also reports that the view was touched.
                onRadioViewClick.onNext(true)
            }
        })

        btnChinese.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                btnChinese.setTextColor(getColor(R.color.slate))
                btnTaiwanese.setTextColor(getColor(R.color.brownGrey))
                // Same rules as the Taiwanese button, but the comparison is against
                // SoundType.Chinese.
                var isStop = false
                mediaPlayer?.run {
                    if (isPlaying) {
                        stop()
                        reset()
                        isStop = true
                        onChineseClick.onNext(isStop)
                    } else {
                        if (presenter.soundType != SoundType.Chinese) {
                            onChineseClick.onNext(isStop)
                        }
                    }
                }
                onRadioViewClick.onNext(true)
            }
        })

        btnNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Skipping forward happens only while playing. When paused or idle, the tap only
                // reports that the view was touched.
                mediaPlayer?.run {
                    if (isPlaying) {
                        stop()
                        reset()
                        onNextClick.onNext(true)
                    }
                    onRadioViewClick.onNext(true)
                }

            }
        })

        btnRewind.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Same rule as next: the player is reset and the rewind request emitted only while
                // audio is playing.
                mediaPlayer?.run {
                    if (isPlaying) {
                        stop()
                        reset()
                        onRewindClick.onNext(true)
                    }
                    onRadioViewClick.onNext(true)
                }
            }
        })

        findViewById<ImageButton>(R.id.btn_play).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A tap while playing pauses the stream. Otherwise, a prepared player either
                // resumes with start() or, if the sound type changed, is reset and asks for that
                // language again. A player still preparing asks for a stream once through
                // onPlayClick. For example, after a fresh resume the first tap emits false and
                // prepareAndPlay disables the buttons, so a second tap before onPrepared emits
                // nothing.
                mediaPlayer?.run {
                    if (isPlaying) {
                        pause()
                        btnPlay.setImageDrawable(getDrawable(R.drawable.ic_play_arrow))
                        menuRadio.icon = getDrawable(R.drawable.btn_listen_01)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("lang", presenter.soundType.toString())
                        firebaseAnalytics.logEvent("play_audio_news", bundle)

                        if (!isPreparing) {
                            if (presenter.isSoundTypeChanged) {
                                stop()
                                reset()
                                when (presenter.soundType) {
                                    SoundType.Taiwanese -> onTaiwaneseClick.onNext(true)
                                    SoundType.Chinese -> onChineseClick.onNext(true)
                                    else -> Unit
                                }
                            } else {
                                start()
                            }
                        } else {
                            // isButtonEnable is false while a request is pending, which keeps a
                            // stream from being asked for twice.
                            if (isButtonEnable) onPlayClick.onNext(isMediaPlayerPlaying())
                        }

                        btnPlay.setImageDrawable(getDrawable(R.drawable.ic_pause))
                        menuRadio.icon = getDrawable(R.drawable.btn_listen_02)
                    }
                    onRadioViewClick.onNext(true)
                }


            }

        })
    }

    /**
     * Starts the timer if it is not running, and otherwise restarts it from the full length. It
     * needs a timer created by an earlier radio tap.
     */
    fun resetCountDownTimer() {
        if (!isCounterRunning) {
            isCounterRunning = true
            countDownTimer.start()
        } else {
            countDownTimer.cancel()
            countDownTimer.start()
        }
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch, so its only button, which
     * opens the store, is the one way out. Every onResume checks the version again.
     */
    fun forceUpdateApp() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("請更新至最新版")
                .setTitle("版本更新")

        builder.setPositiveButton("確定", object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                di.dismiss()
                openAppStore()
            }
        })

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun openAppStore() {
        // Tries the store app's market scheme first and falls back to the web store page when no
        // app handles it.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())))
        }
    }

    fun updateBottomMenu(enableEntity: ButtonEnableEntity) {
        // The options menu is built on the toolbar's first frame: a configuration that comes earlier waits for it.
        if (!::menuSearch.isInitialized) {
            findViewById<Toolbar>(R.id.toolbar).postOnAnimation { updateBottomMenu(enableEntity) }
            return
        }
        // Flags can only hide items or remove tabs. A true value never adds back something already
        // removed. For example, tab_live set to false takes navigation_live out of the bottom bar.
        if (!enableEntity.search) menuSearch.isVisible = false
        if (!enableEntity.sound) menuRadio.isVisible = false
        if (!enableEntity.tab_live) findViewById<BottomNavigationView>(R.id.bottom_nav_view).menu.removeItem(R.id.navigation_live)
        if (!enableEntity.tab_topic) findViewById<BottomNavigationView>(R.id.bottom_nav_view).menu.removeItem(R.id.navigation_topic)
        if (!enableEntity.tab_vod) findViewById<BottomNavigationView>(R.id.bottom_nav_view).menu.removeItem(R.id.navigation_vod)
    }

    fun updateDeviceId(deviceId: String?) {
        // Passing null to putString removes the key, so the next onCreate asks for a device id
        // again.
        sharedPreferences.edit().putString(AD_DEVICE_ID, deviceId).apply()
    }

    companion object {
        /**
         * Ad unit ids and preference keys shared with other screens of the app.
         */
        const val AD_MOB_UNIT_ID_BIG = "YOUR_ADMOB_UNIT_ID_BIG"
        const val AD_MOB_UNIT_ID_SMALL = "YOUR_ADMOB_UNIT_ID_SMALL"

        const val AD_DEVICE_ID = "ad_device_id"

        const val EVENT_VIEW = "view"

        const val ATTR_PAGE = "page"

        const val APP_BAR_TITLE_TEXT_MAIN = "晨光日報"
        const val APP_BAR_TITLE_TEXT_LIVE = "直播"
        const val APP_BAR_TITLE_TEXT_TOPIC = "專題"
        const val APP_BAR_TITLE_TEXT_VOD = "娛樂"

        const val NOTIFICATION_ID = 101

        const val PREF_DO_NOT_DISTURB = "PREF_DO_NOT_DISTURB"
        const val PREF_FONT_SIZE = "PREF_FONT_SIZE"
        const val PREF_IS_FIRST_GET_INIT = "PREF_IS_FIRST_GET_INIT"
        const val PREF_IS_SMALL_PIC_SELECTED = "PREF_IS_SMALL_PIC_SELECTED"
        const val PREF_IS_TUTORIAL_SHOWED = "PREF_IS_TUTORIAL_SHOWED"

        const val PREF_NUM_NEWS_HOT = "PREF_NUM_NEWS_HOT"
        const val PREF_NUM_NEWS_FAV = "PREF_NUM_NEWS_FAV"
        const val PREF_NUM_NEWS_REL = "PREF_NUM_NEWS_REL"
        const val PREF_NUM_NEWS_REC = "PREF_NUM_NEWS_REC"

        const val PREF_TITLE_NEWS_HOT = "PREF_TITLE_NEWS_HOT"
        const val PREF_TITLE_NEWS_REC = "PREF_TITLE_NEWS_REC"
        const val PREF_TITLE_NEWS_FAV = "PREF_TITLE_NEWS_FAV"
        const val PREF_TITLE_NEWS_REL = "PREF_TITLE_NEWS_REL"

        const val PREF_LINK_LEGAL = "PREF_LINK_LEGAL"
        const val PREF_LINK_DFP_PRIVATE = "PREF_LINK_DFP_PRIVATE"

        /**
         * Extra key that onCreate reads from the launching intent to open a news item.
         */
        const val KEY_NOTIFICATION_NEWS_ID = "news_id"

        /**
         * Name of the private preferences file used for every key above.
         */
        const val NAME_SHARED_PREFERENCES = "CTS_PREF"

        /**
         * Request code used for the settings screen and checked in onActivityResult.
         */
        const val SETTING_CHANGED_REQUEST = 200
        const val SETTING_CHANGED_IS_SMALL_PIC_SELECTED = "SETTING_CHANGED_IS_SMALL_PIC_SELECTED"
    }

}
