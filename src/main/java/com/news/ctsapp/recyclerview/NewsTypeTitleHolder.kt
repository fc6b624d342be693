/*
 * Holds the title TextView of a news-type header row, looked up by the text_hot_title id when
 * constructed.
 */
package com.news.ctsapp.recyclerview

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.news.ctsapp.R

class NewsTypeTitleHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var textNewsType: TextView

    init {
        textNewsType = itemView.findViewById(R.id.text_hot_title)
    }

}
