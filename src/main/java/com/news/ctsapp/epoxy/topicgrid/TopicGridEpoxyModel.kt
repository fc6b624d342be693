/*
 * Binds one topic to a grid cell. The title is shown in a font loaded from assets, and Glide loads
 * the image center-cropped, with a placeholder while it loads. Tapping anywhere in the cell pushes
 * the topic into the readMoreClickListener subject. Both attributes are lateinit, so the generated
 * model's setters must run before bind.
 */
package com.news.ctsapp.epoxy.topicgrid

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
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
import com.news.ctsapp.model.topic.ItemTopicModel
import com.news.ctsapp.util.FontUtil

import io.reactivex.subjects.PublishSubject

@EpoxyModelClass(layout = R.layout.item_tab_topic_grid)
abstract class TopicGridEpoxyModel: EpoxyModelWithHolder<TopicGridEpoxyModel.Holder>() {

    //<editor-fold desc="Holder">
    class Holder : KotlinEpoxyHolder() {
        val titleText by bind<TextView>(R.id.text_title_topic)
        val topicImage by bind<ImageView>(R.id.image_topic)
        val item by bind<ConstraintLayout>(R.id.item_topic_grid)
    }
    //</editor-fold>

    //<editor-fold desc="Property">
    @EpoxyAttribute
    lateinit var itemTopicModel : ItemTopicModel

    /**
     * DoNotHash leaves the subject out of the model's equality and hash, so a different subject
     * alone does not mark the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var readMoreClickListener : PublishSubject<ItemTopicModel>
    //</editor-fold>

    //<editor-fold desc="Initiation">
    @SuppressLint("CheckResult")
    override fun bind(holder: Holder) {
        super.bind(holder)
        val context: Context = holder.topicImage.context

        // A new Typeface is created from the asset every time a cell is bound.
        val typeface = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
        holder.titleText.typeface = typeface
        holder.titleText.text = itemTopicModel.topicTitle

        val requestOptions = RequestOptions()
        requestOptions.placeholder(R.drawable.no_pic_01)
        requestOptions.centerCrop()

        Glide.with(context)
            .load(itemTopicModel.topicImage)
            .apply(requestOptions)
            .into(holder.topicImage)

        // The listener is replaced on each bind, so a recycled view reports the topic it is
        // currently bound to.
        holder.item.setOnClickListener {
            readMoreClickListener.onNext(itemTopicModel)
        }
    //</editor-fold>
    }
}
