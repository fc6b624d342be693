/*
 * Fills a large-picture news row from one news item: the big image loads with a placeholder and
 * centre crop, and the title and formatted creation time use a font read from assets. A duration
 * label appears only when the duration is nonzero. Tapping the row pushes the bound item into the
 * shared click subject. Both attributes are lateinit and must be set before bind runs.
 */
package com.news.ctsapp.epoxy.generalNews

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.KotlinEpoxyHolder
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.util.FontUtil
import com.news.ctsapp.util.TimeUtil

import io.reactivex.subjects.PublishSubject

@EpoxyModelClass(layout = R.layout.item_general_news_big)
abstract class GeneralNewsbigEpoxyModel : EpoxyModelWithHolder<GeneralNewsbigEpoxyModel.Holder>() {

    /**
     * Left out of the model's equality and hash, so passing a different subject does not by itself
     * mark the model as changed or force a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener: PublishSubject<NewsDataModel>

    @EpoxyAttribute
    lateinit var news: NewsDataModel

    override fun bind(holder: Holder) {
        super.bind(holder)
        val context = holder.newsImage.context

        // The lambda reads news when tapped, so it emits the item bound to this model at that
        // moment.
        holder.itemLayout.setOnClickListener { clickListener.onNext(news) }
        val options = RequestOptions()
        options.placeholder(R.drawable.no_pic_01)
        options.centerCrop()
        Glide.with(context)
                .load(news.bigImg)
                .apply(options)
                .into(holder.newsImage)

        val typeface = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)
        holder.newsTitle.typeface = typeface
        holder.newsTime.typeface = typeface

        holder.newsTitle.text = news.title
        holder.newsTime.text = TimeUtil.longToTimeFormatString(context, news.createdAt)

        // Both branches set visibility because rows are recycled. A duration of 0 hides the label,
        // and any other value, negatives included, shows it.
        if (news.duration != 0) {
            holder.newsDuration.visibility = View.VISIBLE
            holder.newsDuration.text = TimeUtil.secondToDurationString(news.duration)
        } else {
            holder.newsDuration.visibility = View.GONE
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val itemLayout by bind<ConstraintLayout>(R.id.layout_general_news_big)
        val newsImage by bind<ImageView>(R.id.imageNews)
        val newsTitle by bind<TextView>(R.id.textNewsTitle)
        val newsTime by bind<TextView>(R.id.textNewsTime)
        val newsDuration by bind<TextView>(R.id.text_duration)
    }

}
