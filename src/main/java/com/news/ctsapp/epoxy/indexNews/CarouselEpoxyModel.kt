/*
 * Shows a carousel group as a swipeable pager with a page indicator. On bind it sizes the
 * indicator to the carousel list and installs a fresh pager adapter, handing it the click subject
 * so page taps are reported through it.
 */
package com.news.ctsapp.epoxy.indexNews

import androidx.viewpager.widget.ViewPager

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.KotlinEpoxyHolder
import com.news.ctsapp.model.CarouselModel
import com.news.ctsapp.model.type.TypeCarouselModel
import com.news.ctsapp.ui.fragment.home.news.index.ViewPagerAdapter
import com.rd.PageIndicatorView

import io.reactivex.subjects.PublishSubject

@EpoxyModelClass(layout = R.layout.item_carousel)
abstract class CarouselEpoxyModel: EpoxyModelWithHolder<CarouselEpoxyModel.Holder>() {

    /**
     * Excluded from equality and hashing; it is only forwarded to the pager adapter.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener: PublishSubject<CarouselModel>

    @EpoxyAttribute
    lateinit var typeCarouselModel: TypeCarouselModel

    private var pagerAdapter: ViewPagerAdapter? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        val context = holder.viewPager.context

        // When carousels is null nothing is changed, so the pager and indicator keep whatever an
        // earlier binding left. With 5 carousels the indicator count becomes 5.
        typeCarouselModel.carousels?.let { carousels ->
            holder.pageIndicatorView.count = carousels.size

            pagerAdapter = ViewPagerAdapter(context, carousels, clickListener)

            holder.viewPager.adapter = pagerAdapter
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val viewPager by bind<ViewPager>(R.id.view_pager_carousel)
        val pageIndicatorView by bind<PageIndicatorView>(R.id.pageIndicatorView)
    }

}
