/*
 * Binds a VOD section header. It sets the title and a read-more link, and hosts a horizontal
 * nested list whose rows come from a LiveVodEpoxyController. Read-more taps publish the whole
 * LiveVodModel. Row taps reach the nested controller's onClick, which is set to this model's
 * clickListener on every bind.
 */
package com.news.ctsapp.epoxy.live

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.KotlinEpoxyHolder
import com.news.ctsapp.epoxy.live.content.LiveVodEpoxyController
import com.news.ctsapp.model.live.LiveVodDataModel
import com.news.ctsapp.model.live.LiveVodModel
import com.news.ctsapp.util.FontUtil

import io.reactivex.subjects.PublishSubject

@EpoxyModelClass(layout = R.layout.item_live_vod_title)
abstract class LiveVodTitleEpoxyModel : EpoxyModelWithHolder<LiveVodTitleEpoxyModel.Holder>(){

    /**
     * Each model instance owns its own nested controller, so the rows follow the model, not the
     * recycled view.
     */
    private val epoxyController = LiveVodEpoxyController()

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var clickListener: PublishSubject<LiveVodDataModel>

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var readMoreClickListener: PublishSubject<LiveVodModel>

    @EpoxyAttribute
    lateinit var liveVodModel: LiveVodModel

    override fun bind(holder: Holder){
        super.bind(holder)
        val context = holder.moreText.context
        //Typeface
        val font = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
        holder.titleText.typeface = font
        holder.moreText.typeface = font

        holder.titleText.text = liveVodModel.title

        holder.moreText.setOnClickListener {
            readMoreClickListener.onNext(liveVodModel)
        }
        val rv = holder.recyclerView
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Each bind points the recycled list at this model's adapter, replacing the one the
        // previous model set.
        rv.adapter = epoxyController.adapter
        epoxyController.onClick = clickListener

        // When vodList is null, setData and the visibility change are both skipped, so the list
        // keeps whatever state it was left in.
        liveVodModel.vodList?.let {
            epoxyController.setData(it)
            holder.recyclerView.visibility = View.VISIBLE
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val titleText by bind<TextView>(R.id.text_live_title)
        val moreText by bind<TextView>(R.id.text_live_more)
        val recyclerView by bind<EpoxyRecyclerView>(R.id.recyclerView)
    }
}
