package com.news.ctsapp.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel

/** The Epoxy models a screen's list holds now. */
fun RecyclerView.epoxyModels(): List<EpoxyModel<*>> = (adapter as EpoxyControllerAdapter).copyOfModels

/** Every view with this id under this view (rows of nested lists too), in layout order. */
fun View.viewsWithId(id: Int): List<View> =
    listOfNotNull(takeIf { it.id == id }) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).viewsWithId(id) } } ?: emptyList())

/** Measures and lays the view out at exactly this size, as a frame does. */
fun View.layOut(width: Int, height: Int) {
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(0, 0, width, height)
}

/** The text a share chooser sends. */
fun Intent.sharedText(): String? {
    val send = getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
    return if (action == Intent.ACTION_CHOOSER && send?.action == Intent.ACTION_SEND) send.getStringExtra(Intent.EXTRA_TEXT) else null
}
