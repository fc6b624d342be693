/*
 * Renders a topic card with a title, a read-more link and a nested vertical news list driven by
 * its own GeneralNewsEpoxyController. Epoxy's generated builder fills the attributes; bind then
 * shows the topic, feeds its topicList to the nested controller and routes news taps and read-more
 * taps out through the subjects the parent supplied.
 */
package com.news.ctsapp.epoxy.tabtopic

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.KotlinEpoxyHolder
import com.news.ctsapp.epoxy.generalNews.GeneralNewsEpoxyController
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.topic.ItemTopicModel
import com.news.ctsapp.util.FontUtil
import io.reactivex.subjects.PublishSubject

@EpoxyModelClass(layout = R.layout.item_tab_topic)
abstract class TabTopicEpoxyModel: EpoxyModelWithHolder<TabTopicEpoxyModel.Holder>() {

    @EpoxyAttribute
    lateinit var itemTopicModel: ItemTopicModel

    /**
     * Excluded from hashing so a new subject instance does not make Epoxy treat the row as
     * changed.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var newsClickListener: PublishSubject<NewsDataModel>

    @EpoxyAttribute(DoNotHash)
    lateinit var readMoreClickListener: PublishSubject<ItemTopicModel>

    /**
     * One nested controller per model instance; bind reattaches its adapter to whichever recycled
     * view it receives.
     */
    private val epoxyController = GeneralNewsEpoxyController()

    override fun bind(holder: Holder) {
        super.bind(holder)
        val context = holder.titleText.context
        // The font is loaded from assets on every bind.
        val typeface = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
        holder.titleText.typeface = typeface
        holder.readMore.typeface = typeface
        holder.titleText.text = itemTopicModel.topicTitle
        holder.readMore.setOnClickListener {
            readMoreClickListener.onNext(itemTopicModel)
        }
        epoxyController.onClick = newsClickListener
        val recyclerView = holder.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = epoxyController.adapter
        // Replaces the nested list contents with this topic's items.
        epoxyController.setData(itemTopicModel.topicList)
        holder.recyclerView.setVisibility(View.VISIBLE)
    }

    class Holder: KotlinEpoxyHolder() {
        val titleText by bind<TextView>(R.id.text_topic_title)
        val recyclerView by bind<EpoxyRecyclerView>(R.id.recyclerViewGeneralNews)
        val readMore by bind<TextView>(R.id.text_topic_more)
    }
}
