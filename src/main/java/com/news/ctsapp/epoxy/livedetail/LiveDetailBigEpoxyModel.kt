/*
 * Binds one VOD info record to a large detail card. It applies the font to both texts, loads the
 * cover image with a placeholder and center crop, and shows show_time as the title. It hides the
 * description when that is null or blank. Only taps on the image, not on the whole card, are
 * pushed to the shared subject.
 */
package com.news.ctsapp.epoxy.livedetail

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.KotlinEpoxyHolder
import com.news.ctsapp.model.entertain.VodInfoModel
import com.news.ctsapp.util.FontUtil
import io.reactivex.subjects.PublishSubject

@EpoxyModelClass(layout = R.layout.item_live_detail_big)
abstract class LiveDetailBigEpoxyModel : EpoxyModelWithHolder<LiveDetailBigEpoxyModel.Holder>() {

    @EpoxyAttribute
    lateinit var vodInfoModel: VodInfoModel

    /**
     * Not hashed, so swapping the subject does not make Epoxy treat the model as changed.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var clickListener: PublishSubject<VodInfoModel>

    override fun bind(holder: Holder) {
        super.bind(holder)

        val context = holder.contentText.context
        // The typeface is created from assets again on every bind.
        val typeFace =
            Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)
        holder.titleText.typeface = typeFace
        holder.contentText.typeface = typeFace

        val option = RequestOptions()
        option.placeholder(R.drawable.no_pic_01)
        option.centerCrop()
        Glide.with(context).load(vodInfoModel.cover).apply(option).into(holder.liveImage)

        holder.liveImage.setOnClickListener {
            clickListener.onNext(vodInfoModel)
        }
        holder.titleText.text = vodInfoModel.show_time

        // Blank also covers whitespace-only text. Visibility is set in both branches because the
        // holder's views are reused.
        if (vodInfoModel.description.isNullOrBlank()) {
            holder.contentText.visibility = View.GONE
        } else {
            holder.contentText.visibility = View.VISIBLE
            holder.contentText.text = vodInfoModel.description
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val liveImage by bind<ImageView>(R.id.imageLive)
        val titleText by bind<TextView>(R.id.text_title)
        val contentText by bind<TextView>(R.id.text_content)
    }
}
