/*
 * Epoxy row for one entertainment item. bind loads the cover with Glide into the holder's image
 * and shows or hides the newest badge from the item's datetime. It also makes the whole row push
 * the bound model into the shared click subject. Holder looks up the layout's views by id, and
 * both model and clickListener must be set before bind runs.
 */
package com.news.ctsapp.epoxy.entertain

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.KotlinEpoxyHolder
import com.news.ctsapp.model.entertain.EntertainModel
import com.news.ctsapp.util.TimeUtil
import io.reactivex.subjects.PublishSubject

@EpoxyModelClass(layout= R.layout.item_entartain)
abstract class EntertainEpoxyModel():EpoxyModelWithHolder<EntertainEpoxyModel.Holder>() {


    @EpoxyAttribute
    lateinit var model :EntertainModel

    /**
     * DoNotHash keeps the subject out of the model's hash, so changing the subject alone does not
     * make Epoxy rebind the row.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener :PublishSubject<EntertainModel>


    override fun bind(holder: Holder) {
        super.bind(holder)
        val context = holder.newestImage.context

        var options = RequestOptions()

        options.placeholder(R.drawable.no_pic_01)
        options.centerCrop()


        Glide.with(context).load(model.cover)
                .apply(options)
                .into(holder.vodImage)

        // Mark items published within the last 24 hours as newest; without a datetime the badge
        // is hidden, so a recycled holder does not keep it.
        if (model.datetime == null) holder.newestImage.visibility = View.GONE
        model.datetime?.let {
            if(TimeUtil.getDiffHour(it) < 24 )
                holder.newestImage.visibility = View.VISIBLE
            else
                holder.newestImage.visibility = View.GONE
        }



        // The listener is set again on every bind, so a recycled row emits its current model
        // rather than one from an earlier bind.
        holder.item.setOnClickListener{
            clickListener.onNext(model)
        }


    }


    class Holder : KotlinEpoxyHolder() {
        val vodImage : ImageView by bind(R.id.imageEntertain)

        val newestImage : ImageView by bind(R.id.imageNewest)

        val item : ConstraintLayout by bind(R.id.layout_entartain)

    }


}
