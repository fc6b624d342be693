/*
 * Epoxy model that puts a prebuilt ad view, chosen by adType, into the CardView of its holder.
 * bind picks one of two helpers. Each helper detaches the ad view from any current parent, empties
 * the card, then adds the view, because a view can have only one parent. The ad views come from
 * adDataModel, which must be set before bind runs.
 */
package com.news.ctsapp.epoxy

import android.view.ViewGroup

import androidx.cardview.widget.CardView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.news.ctsapp.R
import com.news.ctsapp.model.AdDataModel
import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter

@EpoxyModelClass(layout = R.layout.mob_ad_container)
abstract class AdEpoxyModel : EpoxyModelWithHolder<AdEpoxyModel.Holder>() {

    /**
     * Starts at NOT_READY. Set it to SHOW_DFP or SHOW_AD_MOB to make bind place an ad.
     */
    @EpoxyAttribute
    var adType: Int? = BasicNewsPresenter.NOT_READY

    /**
     * This is lateinit, so bind throws if adType selects an ad before this is assigned.
     */
    @EpoxyAttribute
    lateinit var adDataModel: AdDataModel

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Only SHOW_DFP or SHOW_AD_MOB binds; null, NOT_READY or other values leave the card as it was.
        when (adType) {
            BasicNewsPresenter.SHOW_DFP -> showDfpAdView(holder)
            BasicNewsPresenter.SHOW_AD_MOB -> showMobAdView(holder)
        }
    }

    private fun showDfpAdView(holder: AdEpoxyModel.Holder) {
        val itemView = holder.itemView
        // If the card has a parent, the ad view is also removed from that parent.
        if (itemView.parent != null) {
            val parent = itemView.parent as ViewGroup
            parent.removeView(adDataModel.dfpAdView)
        }

        if (itemView.childCount > 0) {
            itemView.removeAllViews()
        }

        // addView throws IllegalStateException when the child still has a parent, for example when
        // the ad view still sits in a card now bound to another row, so it is detached first.
        if (adDataModel.dfpAdView.parent != null) {
            val parent = adDataModel.dfpAdView.parent as ViewGroup
            parent.removeView(adDataModel.dfpAdView)
        }

        itemView.addView(adDataModel.dfpAdView)
    }

    /**
     * Same steps as showDfpAdView, applied to mobAdView.
     */
    private fun showMobAdView(holder: AdEpoxyModel.Holder) {
        val itemView = holder.itemView

        if (itemView.parent != null) {
            val parent = itemView.parent as ViewGroup
            parent.removeView(adDataModel.mobAdView)
        }

        if (itemView.childCount > 0) {
            itemView.removeAllViews()
        }

        if (adDataModel.mobAdView.parent != null) {
            val parent = adDataModel.mobAdView.parent as ViewGroup
            parent.removeView(adDataModel.mobAdView)
        }

        itemView.addView(adDataModel.mobAdView)
    }

    class Holder : KotlinEpoxyHolder() {
        /**
         * Looked up on first read, after bindView has supplied the root view.
         */
        val itemView: CardView by bind(R.id.ad_card_view)
    }
}
