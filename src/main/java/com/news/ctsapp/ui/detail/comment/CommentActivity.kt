/*
 * Shows a comment page in a WebView. onCreate styles the title and wires the back button. When an
 * intent exists, it reads the page address from the KEY_COMMENT_URL extra into url, configures the
 * WebView through initWebView, and then loads the page. Link navigation stays in the same WebView
 * because the custom client loads each tapped URL itself.
 */
package com.news.ctsapp.ui.detail.comment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.jakewharton.rxbinding3.view.clicks
import com.news.ctsapp.R
import com.news.ctsapp.util.FontUtil

import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

class CommentActivity : AppCompatActivity() {

    /**
     * Set only inside the intent block of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var url: String

    companion object {
        /**
         * Extra name a caller uses to pass the page address.
         */
        const val KEY_COMMENT_URL = "KEY_COMMENT_URL"
    }

    /**
     * CheckResult is suppressed because the Disposable from the back-button subscription is not
     * stored.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)
        this.findViewById<TextView>(R.id.text_detail_news_title).run {
            // Bold font read from the app's assets at the path FontUtil gives.
            typeface = Typeface.createFromAsset(assets, FontUtil.NOTO_SANS_TC_BOLD.fontPath)
        }
        findViewById<TextView>(R.id.text_detail_news_title).text = "留言"
        // back
        findViewById<ImageView>(R.id.image_back).let { imageView ->
            imageView.clicks()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onBackPressed()
                }
        }
        intent?.let {
            url = it.getStringExtra(KEY_COMMENT_URL)

            findViewById<WebView>(R.id.webview_comment).let { web ->
                initWebView(web)
                // Loaded after initWebView so the settings and clients already apply to the first
                // page.
                web.loadUrl(url)
            }
        }
    }

    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView(webView: WebView) {
        val settings: WebSettings = webView.settings
        // An HTTPS page may still load HTTP resources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        settings.displayZoomControls = false
        settings.builtInZoomControls = false
        // Fixed at 100 so the page ignores the system font scale.
        settings.textZoom = 100
        settings.setAppCacheEnabled(true)
        settings.allowFileAccess = false
        settings.loadsImagesAutomatically = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()
        // Passing true also deletes disk-cached files, so each open fetches the page anew.
        webView.clearCache(true)
        // A transparent background lets the layout background show behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.isFocusableInTouchMode = true
        webView.isEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Loading the URL here and returning true keeps tapped links inside this WebView
            // rather than another app.
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                webView?.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                Timber.e("Loaded")
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
