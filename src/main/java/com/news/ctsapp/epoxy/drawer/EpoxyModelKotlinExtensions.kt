/*
 * Builds a DrawerEpoxyModel_, applies the caller's settings, and adds the row to this controller.
 */
package com.news.ctsapp.epoxy.drawer

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.drawer(modelInitializer: DrawerEpoxyModelBuilder.() -> Unit) {
    DrawerEpoxyModel_()
            .apply(modelInitializer)
            .addTo(this)
}
