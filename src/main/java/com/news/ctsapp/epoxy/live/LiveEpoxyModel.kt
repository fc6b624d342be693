/*
 * Binds one live item card. It loads a thumbnail whose URL is built from the model's youtube
 * value, sets the fonts and text, and turns taps into events on two subjects. Image taps publish a
 * LiveVodDataModel made from the youtube value and the title. Share taps publish a watch URL built
 * from the same value. Both subjects are excluded from hashing, so swapping in a new subject alone
 * does not count as a model change and does not trigger a rebind.
 */
package com.news.ctsapp.epoxy.live

import android.graphics.Typeface
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.KotlinEpoxyHolder
import com.news.ctsapp.model.live.LiveDataModel
import com.news.ctsapp.model.live.LiveVodDataModel
import com.news.ctsapp.util.FontUtil

import io.reactivex.subjects.PublishSubject

@EpoxyModelClass(layout = R.layout.item_live_big)
abstract class LiveEpoxyModel : EpoxyModelWithHolder<LiveEpoxyModel.Holder>(){

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener: PublishSubject<LiveVodDataModel>

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var shareClickListener: PublishSubject<String>

    @EpoxyAttribute
    lateinit var liveDataModel: LiveDataModel

    override fun bind(holder: Holder){
        super.bind(holder)
        val context = holder.liveImage.context
        // Both typefaces are created from assets again on every bind.
        val fontMedium = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
        holder.titleText.typeface = fontMedium

        val fontRegular = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)
        holder.contentText.typeface = fontRegular

        // The thumbnail address is the youtube value placed between a fixed prefix and a fixed
        // suffix.
        val imageUrl = "https://i.ytimg.com/vi/"+liveDataModel.youtube+"/hqdefault.jpg"

        val options = RequestOptions()
        // The placeholder shows until the image loads, and centerCrop fills the view.
        options.placeholder(R.drawable.no_pic_01).centerCrop()
        Glide.with(context).load(imageUrl).apply(options).into(holder.liveImage)

        // The listener is replaced on each bind, so a recycled view sends events for the model
        // bound last.
        holder.liveImage.setOnClickListener{
            clickListener.onNext(LiveVodDataModel(liveDataModel.youtube,liveDataModel.title))
        }

        holder.titleText.text = liveDataModel.title
        holder.contentText.text = liveDataModel.content

        holder.shareButton.setOnClickListener{
            shareClickListener.onNext("https://www.youtube.com/watch?v="+liveDataModel.youtube)
        }

    }

    /**
     * Each view comes from the holder's bind delegate, using an id in item_live_big.
     */
    class Holder : KotlinEpoxyHolder() {
        val liveImage by bind<ImageView>(R.id.imageNews)
        val titleText by bind<TextView>(R.id.text_title)
        val contentText by bind<TextView>(R.id.text_content)
        val shareButton by bind<ImageButton>(R.id.image_share)
    }
}
