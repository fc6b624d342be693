/*
 * Small-picture news row. bind sets a font from assets on the title and time and makes the row
 * emit the bound news into the shared click subject. It then loads the small image with Glide and
 * fills in the title, the formatted creation time and, when non-zero, the video duration. Holder
 * looks up the layout's views by id; news and clickListener must be set before bind.
 */
package com.news.ctsapp.epoxy.generalNews

import android.annotation.SuppressLint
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

@EpoxyModelClass(layout= R.layout.item_general_news)
abstract class GeneralNewsEpoxyModel():EpoxyModelWithHolder<GeneralNewsEpoxyModel.Holder>() {


    @EpoxyAttribute
    lateinit var news :NewsDataModel

    /**
     * DoNotHash keeps the subject out of the model's hash, so swapping subjects alone does not
     * trigger a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener :PublishSubject<NewsDataModel>


    @SuppressLint("CheckResult")
    override fun bind(holder: Holder) {
        super.bind(holder)
        val context = holder.newsImage.context



        // The typeface is created from the asset again on every bind.
        val typeFace = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)
        holder.newsTitle.typeface = typeFace
        holder.newsTime.typeface = typeFace



        holder.itemLayout.setOnClickListener{
            clickListener.onNext(news)
        }

        var options = RequestOptions()

        options.placeholder(R.drawable.no_pic_02)
        options.centerCrop()


        Glide.with(context).load(news.smallImg)
                .apply(options)
                .into(holder.newsImage)


        holder.newsTitle.text = news.title
        holder.newsTime.text = TimeUtil.longToTimeFormatString(context,news.createdAt)

        // A duration of 0 means no duration is shown. The view is hidden explicitly so a recycled
        // holder does not keep an earlier value.
        if(news.duration != 0){
            holder.newsDuration.visibility = View.VISIBLE
            holder.newsDuration.text = TimeUtil.secondToDurationString(news.duration)
        }else{
            holder.newsDuration.visibility = View.GONE
        }




    }


    class Holder : KotlinEpoxyHolder() {


        val itemLayout : ConstraintLayout by bind(R.id.general_news_item_layout)

        val newsImage : ImageView by bind(R.id.img_news)

        val newsTitle : TextView by bind(R.id.text_news_title)

        val newsTime : TextView by bind(R.id.text_time)

        val newsDuration : TextView by bind(R.id.text_duration)

    }


}
