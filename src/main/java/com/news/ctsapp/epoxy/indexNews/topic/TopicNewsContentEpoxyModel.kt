/*
 * Renders one topic news card. Binding applies the regular font to the title, loads the small
 * image into the image view with Glide, and makes a tap anywhere on the card push this item's news
 * into the shared subject. Clicks therefore leave the row as stream events rather than callbacks.
 * Both news and clickListener must be set before bind runs.
 */
package com.news.ctsapp.epoxy.indexNews.topic

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.KotlinEpoxyHolder
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.util.FontUtil

import io.reactivex.subjects.PublishSubject

@EpoxyModelClass(layout = R.layout.item_topic_content)
abstract class TopicNewsContentEpoxyModel : EpoxyModelWithHolder<TopicNewsContentEpoxyModel.Holder>() {

    @EpoxyAttribute
    lateinit var news: NewsDataModel

    /**
     * DoNotHash keeps the subject out of the model's equality check, so giving unchanged rows a
     * new subject does not by itself trigger a rebind.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var clickListener: PublishSubject<NewsDataModel>

    override fun bind(holder: Holder) {
        super.bind(holder)

        val context = holder.newsImage.context
        val typeface = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)
        holder.newsTitle.typeface = typeface
        holder.newsTitle.text = news.title
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.no_pic_02)
            .centerCrop()
        Glide.with(context)
            .load(news.smallImg)
            .apply(requestOptions)
            .into(holder.newsImage)

        holder.newsItem.setOnClickListener {
            clickListener.onNext(news)
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val newsImage by bind<ImageView>(R.id.img_news)
        val newsTitle by bind<TextView>(R.id.text_news_title)
        val newsItem by bind<ConstraintLayout>(R.id.item_topic_news)
    }
}
