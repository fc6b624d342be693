/*
 * Gives controllers inline builders for the two table row kinds: program rows and date header
 * rows.
 */
package com.news.ctsapp.epoxy.table

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.table(modelInitializer: TableEpoxyModelBuilder.() -> Unit) {
    TableEpoxyModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.tableDate(modelInitializer: TableDateEpoxyModelBuilder.() -> Unit) {
    TableDateEpoxyModel_().apply(modelInitializer).addTo(this)
}
