/*
 * Feeds a RecyclerView with a mixed list of WebViewModel, NewsDataModel, NewsTypeModel and
 * AdDataModel items, choosing a view type from each item's class and a holder from each view type.
 * The WebView row loads the URL from the first item and reports every finished page through
 * onPageFinished, after which the font size is pushed into the page by JavaScript. News rows
 * publish their model to onClick when tapped. Ad rows start loading both ad views on bind, show
 * the mob view at once and swap in the DFP view once it loads.
 */
package com.news.ctsapp.recyclerview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.news.ctsapp.R
import com.news.ctsapp.model.AdDataModel
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.NewsTypeModel
import com.news.ctsapp.model.WebViewModel
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter
import com.news.ctsapp.util.FontUtil
import com.news.ctsapp.util.TimeUtil

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

/**
 * The list passed in is the one addData and updateAdData change in place, so the caller and the
 * adapter share it.
 */
class NewsDetailAdapter constructor(private val dataList: MutableList<Any>,
                                    val onPageFinished: PublishSubject<Int>,
                                    private val fontSize: Int,
                                    val onClick: PublishSubject<NewsDataModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the most recently created WebView; setFontSize acts on this one only and does nothing
     * while it is null.
     */
    private var web: WebView? = null
    /**
     * Set to the model of the most recently bound ad row; reading it before any ad row is bound
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adDataModel: AdDataModel

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Appends at the end and notifies only the new range: with 10 items and 5 new ones, the items
     * land at positions 10 to 14 and notifyItemRangeInserted(10, 5) is sent.
     */
    fun addData(newDataList: MutableList<Any>) {
        var size = dataList.size
        dataList.addAll(size, newDataList)
        notifyItemRangeInserted(size, newDataList.size)
    }

    /**
     * Walks updateList and, for each AdDataModel whose isDfpAd value equals SHOW_DFP, replaces the
     * item at the same position in dataList when that item is also an AdDataModel, then redraws
     * only that row; a null isDfpAd value leaves the row as it is.
     */
    fun updateAdData(index: Int, updateList: List<Any>) {
        for (i in updateList.indices) {
            if (updateList[i] is AdDataModel) {
                val adDataModel = updateList[i] as AdDataModel
                if (adDataModel.isDfpAd.value != null
                        && adDataModel.isDfpAd.value == BasicNewsPresenter.SHOW_DFP
                        && dataList[i] is AdDataModel) {
                    dataList[i] = adDataModel
                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * viewType is the value getItemViewType returned for the item's class, so each branch matches
     * one model type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_WEBVIEW -> {
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val context = parent.context
                web = WebView(context)
                web?.layoutParams = layoutParams
                // The WebView row always takes its URL from position 0, so the list's first item
                // must be a WebViewModel or this cast throws ClassCastException.
                val webViewModel = dataList[0] as WebViewModel
                // Settings and the WebViewClient are installed before loadUrl, so the first page
                // already runs with them and reports onPageFinished.
                initWebView(web!!)
                val url = webViewModel.url
                web!!.loadUrl(url)
                BaseViewHolder(web!!)
            }
            VIEW_TYPE_NEWS -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_general_news, parent, false)
                val holder = NewsDataModelHolder(view)
                holder.imageNews = view.findViewById(R.id.img_news)
                holder.textNewsTitle = view.findViewById(R.id.text_news_title)
                holder.textTime = view.findViewById(R.id.text_time)
                holder.textDuration = view.findViewById(R.id.text_duration)
                holder
            }
            VIEW_TYPE_NEWS_TYPE_TITLE -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_hot_news_title, parent, false)
                val holder: NewsTypeTitleHolder = NewsTypeTitleHolder(view)
                holder.textNewsType = view.findViewById(R.id.text_hot_title)
                holder
            }

            VIEW_TYPE_AD_VIEW -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.mob_ad_container, parent, false)
                val holder = AdViewHolder(view)
                holder.cardView = view.findViewById(R.id.ad_card_view)
                holder
            }
            else -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.view_reply, parent, false)
                BaseViewHolder(view)
            }
        }
    }

    /**
     * Dispatches on the holder's class and casts the item at the same position; BaseViewHolder
     * rows (the WebView and others) get no binding here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NewsDataModelHolder -> {
                val newsDataModel: NewsDataModel = dataList[position] as NewsDataModel
                holder.apply {
                    // The typeface is created from assets again on every bind.
                    val typeface = Typeface.createFromAsset(imageNews.context.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)
                    textNewsTitle.typeface = typeface
                    textTime.typeface = typeface
                    textNewsTitle.text = newsDataModel.title
                    val requestOptions: RequestOptions = RequestOptions()
                    requestOptions.placeholder(R.drawable.no_pic_02)
                    requestOptions.centerCrop()
                    Glide.with(holder.itemView.context)
                            .load(newsDataModel.smallImg)
                            .apply(requestOptions)
                            .into(imageNews)
                    textTime.text = TimeUtil.longToTimeFormatString(holder.itemView.context, newsDataModel.createdAt)
                    // A duration of 0 hides the label; any other value, such as 95, is shown as
                    // TimeUtil.secondToDurationString formats 95 seconds.
                    if (newsDataModel.duration != 0) {
                        textDuration.visibility = View.VISIBLE
                        textDuration.text = TimeUtil.secondToDurationString(newsDataModel.duration)
                    } else {
                        textDuration.visibility = View.GONE
                    }

                }
                // The listener is replaced on each bind, so a recycled row reports the model it
                // currently shows.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        onClick.onNext(newsDataModel)
                    }

                })
            }
            is NewsTypeTitleHolder -> {
                val newsTypeModel: NewsTypeModel = dataList[position] as NewsTypeModel
                holder.apply {
                    textNewsType.text = newsTypeModel.newsDataType.chineseTitle
                    val typeface = Typeface.createFromAsset(textNewsType.context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
                    textNewsType.typeface = typeface
                }
            }

            is AdViewHolder -> {
                val adDataModel = dataList[position] as AdDataModel
                this.adDataModel = adDataModel
                val adRequest: PublisherAdRequest = PublisherAdRequest.Builder().build()
                // Both ad views start loading on every bind of an ad row, and the same view
                // objects are reused if the row is bound again.
                adDataModel.dfpAdView.loadAd(adRequest)
                val mobAdRequest: AdRequest = AdRequest.Builder().build()
                adDataModel.mobAdView.loadAd(mobAdRequest)

                // When the DFP ad arrives, showDfpAdView clears the card and puts the DFP view in
                // place of the mob view added below.
                adDataModel.dfpAdView.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        showDfpAdView(holder, adDataModel)
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        Timber.e("DFP, onAdFailedToLoad, error code = $errorCode")
                    }
                }

                adDataModel.mobAdView.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        Timber.e("onAdFailedToLoad, error code = $errorCode")
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Timber.e("onAdLoaded.")

                    }
                }

                // The mob view goes into the card right away, so the card has content until a DFP
                // ad loads.
                showMobAdView(holder, adDataModel)
            }

        }
    }

    /**
     * Maps the item's class to a view type: a NewsTypeModel gives 3, which onCreateViewHolder
     * turns into an item_hot_news_title row.
     */
    override fun getItemViewType(position: Int): Int {
        when (dataList[position]) {
            is WebViewModel -> {
                return VIEW_TYPE_WEBVIEW
            }
            is NewsDataModel -> {
                return VIEW_TYPE_NEWS
            }
            is NewsTypeModel -> {
                return VIEW_TYPE_NEWS_TYPE_TITLE
            }

            is AdDataModel -> {
                return VIEW_TYPE_AD_VIEW
            }

            else -> {
                return VIEW_TYPE_OTHERS
            }
        }
    }

    /**
     * Configures the given WebView and installs its clients; onCreateViewHolder calls it before
     * loadUrl.
     */
    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView(webView: WebView) {
        val webSetting: WebSettings = webView.settings
        webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webSetting.loadWithOverviewMode = true
        webSetting.useWideViewPort = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.domStorageEnabled = true
        webSetting.displayZoomControls = false
        webSetting.builtInZoomControls = false
        webSetting.textZoom = 100
        webSetting.setAppCacheEnabled(true)
        webSetting.allowFileAccess = true
        webSetting.loadsImagesAutomatically = true
        webSetting.allowFileAccessFromFileURLs = true
        webSetting.loadWithOverviewMode = true
        webSetting.javaScriptEnabled = true
        webSetting.setNeedInitialFocus(false)
        webView.isFocusable = true
        webView.isFocusableInTouchMode = false
        webView.webChromeClient = WebChromeClient()
        // Passing true also drops disk cache files, so each new WebView fetches its page again.
        webView.clearCache(true)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.isEnabled = true
        webView.webViewClient = object : WebViewClient() {

            // http(s) links open in an external app, file, content and javascript links are ignored,
            // anything else stays in the WebView
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Always returns true, so the WebView never navigates on its own; allowed non-http
                // URLs are loaded explicitly below.
                if (url?.startsWith("http://") == true || url?.startsWith("https://") == true) {
                    view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else if (url != null && !isLocalOrScriptUrl(url)) {
                    view?.loadUrl(url)
                }
                return true
            }

            private fun isLocalOrScriptUrl(url: String): Boolean {
                // A URL with no scheme, such as a bare relative path, counts as not local, so the
                // caller loads it in the WebView.
                val scheme = Uri.parse(url.trim()).scheme ?: return false
                return scheme.equals("file", ignoreCase = true)
                        || scheme.equals("content", ignoreCase = true)
                        || scheme.equals("javascript", ignoreCase = true)
            }

            // Runs for each finished page, including ones loaded from shouldOverrideUrlLoading, so
            // the font size is applied again after every navigation.
            override fun onPageFinished(view: WebView, url: String) {
                Timber.e("Loaded")
                onPageFinished.onNext(1)
                setFontSize(fontSize)
            }
        }
    }

    fun setFontSize(fontSize: Int) {
        Timber.d("setFontSize(), fontSize = $fontSize")
        // Stores the size under articlefontSize in the page's localStorage (18 becomes
        // setItem('articlefontSize','18')), then calls loadFontSize() in the page.
        web?.evaluateJavascript("window.localStorage.setItem('articlefontSize','$fontSize');", null)
        web?.evaluateJavascript("loadFontSize()", null)
    }

    private fun showDfpAdView(holder: AdViewHolder, adDataModel: AdDataModel) {
        val group: ViewGroup = holder.cardView
        if (group.parent != null) {
            val parentView = group.parent as ViewGroup
            parentView.removeView(adDataModel.dfpAdView)
        }

        // Empties the card, which also removes the mob view that showMobAdView placed there.
        if (group.childCount > 0) {
            group.removeAllViews()
        }

        // A View can have only one parent and addView throws IllegalStateException otherwise, so
        // the DFP view is first detached from any card it was left in by an earlier bind.
        if (adDataModel.dfpAdView.parent != null) {
            val parentView = adDataModel.dfpAdView.parent as ViewGroup
            parentView.removeView(adDataModel.dfpAdView)
        }

        group.addView(adDataModel.dfpAdView)
    }

    /**
     * Mirrors showDfpAdView for the mob view; since each call empties the card first, whichever of
     * the two runs last decides which ad is shown.
     */
    private fun showMobAdView(holder: AdViewHolder, adDataModel: AdDataModel) {
        val group: ViewGroup = holder.cardView
        if (group.parent != null) {
            val parentView = group.parent as ViewGroup
            parentView.removeView(adDataModel.mobAdView)
        }

        if (group.childCount > 0) {
            group.removeAllViews()
        }

        // Detaches the mob view from an earlier card so addView below does not throw for a view
        // that already has a parent.
        if (adDataModel.mobAdView.parent != null) {
            val parentView = adDataModel.mobAdView.parent as ViewGroup
            parentView.removeView(adDataModel.mobAdView)
        }

        group.addView(adDataModel.mobAdView)
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; they only need
     * to be distinct.
     */
    companion object {
        const val VIEW_TYPE_WEBVIEW = 1
        const val VIEW_TYPE_NEWS = 2
        const val VIEW_TYPE_NEWS_TYPE_TITLE = 3
        const val VIEW_TYPE_OTHERS = 4
        const val VIEW_TYPE_AD_VIEW = 5
    }
}
