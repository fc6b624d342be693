/*
 * Builds one page per CarouselModel for a ViewPager, each with the item's big image and title.
 * Glide loads the image center-cropped, with no_pic_02 shown until it is ready. Tapping a page
 * emits that item on the given subject. Each inflated page view is itself the key object, so
 * isViewFromObject compares the view with it and destroyItem removes it.
 */
package com.news.ctsapp.ui.fragment.home.news.index

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.news.ctsapp.R
import com.news.ctsapp.model.CarouselModel
import com.news.ctsapp.util.FontUtil

import io.reactivex.subjects.PublishSubject

class ViewPagerAdapter(
    private val context: Context,
    private val carouselList: List<CarouselModel>,
    private val onClicked: PublishSubject<CarouselModel>
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_carousel_view_pager, container, false)
        // position ranges from 0 to getCount() - 1, so it always indexes inside carouselList.
        val item = carouselList[position]

        val options = RequestOptions()
        options.apply {
            placeholder(R.drawable.no_pic_02)
            centerCrop()
        }.also {
            Glide.with(context)
                .load(item.bigImg)
                .apply(options)
                .into(view.findViewById<ImageView>(R.id.imageNews))
        }

        // The font is read from the assets again for every page that is built.
        val typeFace = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)
        view.findViewById<TextView>(R.id.textNewsTitle).text = item.title
        view.findViewById<TextView>(R.id.textNewsTitle).typeface = typeFace
        view.setOnClickListener {
            onClicked.onNext(item)
        }

        // PagerAdapter does not attach pages itself, so the view is added here and returned as its
        // own key.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return carouselList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
