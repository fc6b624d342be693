package com.news.ctsapp.epoxy.webview

import com.airbnb.epoxy.EpoxyController

/**
 * Builder function to make kotlin code clearer. Instead of
 * WebViewEpoxyModel_()
 *     .someAttribute(1)
 *     .addTo(epoxyController)
 *
 * you can call
 *
 * epoxyController.webView {
 *   someAttribute(1)
 * }
 */
fun EpoxyController.webView(modelInitializer: WebViewEpoxyModelBuilder.() -> Unit) {
    // The initializer sets the model's attributes before the model is added to this controller.
    WebViewEpoxyModel_().apply(modelInitializer).addTo(this)
}
