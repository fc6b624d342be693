/*
 * Ad row holder for a RecyclerView that looks up its ad_card_view CardView once, when the holder
 * is created.
 */
package com.news.ctsapp.recyclerview

import android.view.View

import androidx.cardview.widget.CardView

import com.news.ctsapp.R

class AdViewHolder(itemView: View) : BaseViewHolder(itemView) {
    var cardView: CardView = itemView.findViewById(R.id.ad_card_view)
}
