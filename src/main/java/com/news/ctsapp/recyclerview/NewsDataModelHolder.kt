/*
 * Row holder for a news item that finds its image, title, time and duration views once in the
 * constructor, so binding code can set them without repeating lookups.
 */
package com.news.ctsapp.recyclerview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.news.ctsapp.R

/**
 * Extends RecyclerView.ViewHolder directly rather than BaseViewHolder.
 */
class NewsDataModelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var imageNews: ImageView = itemView.findViewById(R.id.img_news)
    var textNewsTitle: TextView = itemView.findViewById(R.id.text_news_title)
    var textTime: TextView = itemView.findViewById(R.id.text_time)
    var textDuration: TextView = itemView.findViewById(R.id.text_duration)
}
