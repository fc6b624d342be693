/*
 * Shows a WebView cell that loads its WebViewModel's URL on every bind. webViewModel is lateinit
 * and must be set on the generated model before binding.
 */
package com.news.ctsapp.epoxy.webview

import android.view.View
import android.webkit.WebView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.KotlinEpoxyHolder
import com.news.ctsapp.model.WebViewModel

@EpoxyModelClass(layout = R.layout.item_webview)
abstract class WebViewEpoxyModel : EpoxyModelWithHolder<WebViewEpoxyModel.Holder>() {

    //<editor-fold desc="Holder">
    class Holder : KotlinEpoxyHolder() {
        val web by bind<WebView>(R.id.webview_news)
    }
    //</editor-fold>

    //<editor-fold desc="Property">
    @EpoxyAttribute lateinit var webViewModel: WebViewModel
    //</editor-fold>

    //<editor-fold desc="Initiation">
    override fun bind(holder: Holder) {
        super.bind(holder)
        // The WebView is made visible on every bind, even if the layout or earlier code hid it.
        holder.web.visibility = View.VISIBLE
        holder.web.loadUrl(webViewModel.url)
    }
    //</editor-fold>


}
