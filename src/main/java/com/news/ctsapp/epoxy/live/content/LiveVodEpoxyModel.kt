/*
 * Binds one live VOD item to a row. It sets the font on the title and duration, loads a thumbnail
 * whose address comes from the item's youtube value, and shows the title. It also formats the
 * duration, which is in seconds, and pushes row taps to a shared subject. The controller sets both
 * attributes before bind runs, and bind reads them on every call.
 */
package com.news.ctsapp.epoxy.live.content

import android.graphics.Typeface
import android.view.View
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
import com.news.ctsapp.model.live.LiveVodDataModel
import com.news.ctsapp.util.FontUtil
import com.news.ctsapp.util.TimeUtil
import io.reactivex.subjects.PublishSubject

@EpoxyModelClass(layout = R.layout.item_live_vod_content)
abstract class LiveVodEpoxyModel : EpoxyModelWithHolder<LiveVodEpoxyModel.Holder>() {

    @EpoxyAttribute
    lateinit var liveVodDataModel: LiveVodDataModel

    /**
     * Left out of the model's equality and hash, so a new subject alone does not count as a
     * changed model.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var clickListener: PublishSubject<LiveVodDataModel>

    override fun bind(holder: Holder) {
        super.bind(holder)

        val context = holder.newsItem.context
        val typeFace = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)
        holder.newsTitle.typeface = typeFace
        holder.duration.typeface = typeFace

        // The thumbnail address is built only from the youtube value; no other image field of the
        // item is used, and the placeholder shows until the load finishes.
        val imageUrl = "https://i.ytimg.com/vi/" + liveVodDataModel.youtube + "/hqdefault.jpg"
        val option = RequestOptions()
        option.placeholder(R.drawable.no_pic_02)
        option.centerCrop()
        Glide.with(context).load(imageUrl).apply(option).into(holder.newsImage)
        holder.newsTitle.text = liveVodDataModel.title


        // Zero or null hides the label, so a recycled view does not keep another item's duration.
        if(liveVodDataModel.duration == 0L || liveVodDataModel.duration == null){
            holder.duration.visibility = View.GONE
        }else {
            // The let re-reads the nullable value so no smart cast is needed; the seconds are
            // converted to Int before they are formatted.
            liveVodDataModel.duration?.let {
                holder.duration.visibility = View.VISIBLE
                holder.duration.text = TimeUtil.secondToDurationString(it.toInt())
            }
        }

        // Each bind replaces the listener, so a recycled row emits the item it currently shows.
        holder.newsItem.setOnClickListener {
            clickListener.onNext(liveVodDataModel)
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val newsImage by bind<ImageView>(R.id.img_news)
        val newsTitle by bind<TextView>(R.id.text_news_title)
        val duration by bind<TextView>(R.id.text_duration)
        val newsItem by bind<ConstraintLayout>(R.id.item_live_news)
    }
}
