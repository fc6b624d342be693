/*
 * Lets a controller add an entertain row by configuring the generated model builder inside a
 * block.
 */
package com.news.ctsapp.epoxy.entertain

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.entertain(modelInitializer: EntertainEpoxyModelBuilder.() -> Unit) {
    EntertainEpoxyModel_().apply(modelInitializer).addTo(this)
}
