/*
 * Feeds a ViewPager with tutorial pages, one for each resource id in carouselList, and loads each
 * image into its page with Glide.
 */
package com.news.ctsapp.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.news.ctsapp.R

class TutorialViewPagerAdapter(
        private val context: Context,
        private val carouselList: List<Int>
) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Inflates the page, adds it to the container and returns the view itself as the page key.
     * isViewFromObject then matches it by equality, and destroyItem removes that same view.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_tutorial_page, container, false)
        val imageBanner = view.findViewById<ImageView>(R.id.image_tutorial)
        Glide.with(context).load(carouselList[position]).into(imageBanner)
        container.addView(view)
        return  view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * An empty list gives no pages.
     */
    override fun getCount() = carouselList.size
}
