package com.news.ctsapp.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Each row of the list as its adapter binds it, whatever the screen height lets the list lay out. */
fun rows(list: RecyclerView): List<View> {
    val adapter = list.adapter ?: return emptyList()
    return (0 until adapter.itemCount).map { i ->
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
        adapter.bindViewHolder(holder, i)
        holder.itemView
    }
}

/** The visible texts of a row, in layout order, joined by spaces. */
fun texts(view: View): String = when (view) {
    is TextView -> if (view.visibility == View.VISIBLE) view.text.toString() else ""
    is ViewGroup -> (0 until view.childCount).map { texts(view.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" ")
    else -> ""
}
