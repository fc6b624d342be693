/*
 * Builds an AdEpoxyModel_, applies the caller's settings, and adds it to this controller.
 */
package com.news.ctsapp.epoxy

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.ad(modelInitializer: AdEpoxyModelBuilder.() -> Unit) {
    AdEpoxyModel_()
            .apply(modelInitializer)
            .addTo(this)
}
