/*
 * Renders one live or VOD list row by binding a YouTube thumbnail, the title and a formatted time
 * into the holder's views. Row taps and share taps are pushed into RxJava subjects that the
 * controller supplies. Epoxy calls bind with a Holder whose views are found by id. All three
 * lateinit attributes must be set before bind runs, or reading them throws.
 */
package com.news.ctsapp.epoxy.livedetail

import android.graphics.Typeface
import android.widget.ImageButton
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
import com.news.ctsapp.model.live.LiveVodDataModel
import com.news.ctsapp.util.FontUtil
import com.news.ctsapp.util.TimeUtil
import io.reactivex.subjects.PublishSubject

@EpoxyModelClass(layout = R.layout.item_live_detail_content)
abstract class LiveDetailContentEpoxyModel : EpoxyModelWithHolder<LiveDetailContentEpoxyModel.Holder>() {
    /**
     * Only this attribute takes part in the model's equality and hash, so Epoxy rebinds when the
     * data changes but not when a different subject is passed.
     */
    @EpoxyAttribute
    lateinit var liveVodDataModel: LiveVodDataModel

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener: PublishSubject<LiveVodDataModel>

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var shareClickListener: PublishSubject<String>

    override fun bind(holder: Holder) {
        super.bind(holder)
        val context = holder.timeText.context
        // A new Typeface is loaded from assets on every bind, and both text views share it.
        val typeface = Typeface.createFromAsset(context.assets,FontUtil.NOTO_SANS_TC_REGULAR.fontPath)
        holder.titleText.typeface = typeface
        holder.timeText.typeface = typeface

        // The thumbnail URL is built from the model's youtube field, and the placeholder shows
        // while Glide loads it.
        val cover = "https://i.ytimg.com/vi/${liveVodDataModel.youtube}/hqdefault.jpg"
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.no_pic_01)
            .centerCrop()
        Glide.with(context)
            .load(cover)
            .apply(requestOptions)
            .into(holder.liveImage)

        holder.titleText.text = liveVodDataModel.title

        // When datetime is null, timeText is cleared, so a recycled view shows no other
        // item's time.
        holder.timeText.text = liveVodDataModel.datetime?.let {
            TimeUtil.getUnixTimeToDate(it)
        }

        // Listeners are set again on every bind, so a recycled view emits the model it now shows.
        holder.item.setOnClickListener {
            clickListener.onNext(liveVodDataModel)
        }

        // Share emits a watch URL built from the same youtube field, not the model itself.
        holder.shareButton.setOnClickListener {
            shareClickListener.onNext("https://www.youtube.com/watch?v=${liveVodDataModel.youtube}")
        }
    }

    /**
     * Each view is looked up by id from the bound layout through the bind delegate.
     */
    class Holder : KotlinEpoxyHolder() {
        val liveImage: ImageView by bind(R.id.img_news)
        val titleText: TextView by bind(R.id.text_news_title)
        val timeText: TextView by bind(R.id.text_time)
        val shareButton: ImageButton by bind(R.id.img_btn_share)
        val item: ConstraintLayout by bind(R.id.general_news_item_layout)
    }
}
