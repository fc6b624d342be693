/*
 * Lets a controller build generated models with a setup block: each helper creates the model,
 * applies the block, then adds it.
 */
package com.news.ctsapp.epoxy.live

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.live(modelInitializer: LiveEpoxyModelBuilder.() ->Unit)
        = LiveEpoxyModel_().apply{ modelInitializer() }.addTo(this)

fun EpoxyController.liveVodTitle(modelInitializer: LiveVodTitleEpoxyModelBuilder.() ->Unit)
        = LiveVodTitleEpoxyModel_().apply{ modelInitializer() }.addTo(this)
