/*
 * Open RecyclerView holder base with no added members, which AdViewHolder extends.
 */
package com.news.ctsapp.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
