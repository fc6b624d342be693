/*
 * Renders a topic section made of a medium-font title, a "more" link and a horizontal carousel of
 * the topic's news, built by a nested controller. Bind wires the carousel's adapter, passes the
 * card click subject down to that controller, then sets the topic's list as its data. Taps on
 * "more" emit an ItemTopicModel built from the topic.
 */
package com.news.ctsapp.epoxy.indexNews.topic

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
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.TopicModel
import com.news.ctsapp.model.topic.ItemTopicModel
import com.news.ctsapp.util.FontUtil

import io.reactivex.subjects.PublishSubject

@EpoxyModelClass(layout = R.layout.item_topic_title)
abstract class TopicNewsTitleEpoxyModel : EpoxyModelWithHolder<TopicNewsTitleEpoxyModel.Holder>() {

    @EpoxyAttribute
    lateinit var topicModel: TopicModel

    @EpoxyAttribute(DoNotHash)
    lateinit var clickListener: PublishSubject<NewsDataModel>

    @EpoxyAttribute(DoNotHash)
    lateinit var readMoreClickListener: PublishSubject<ItemTopicModel>

    /**
     * Each model instance owns one nested controller, which it reuses on every bind of that
     * instance.
     */
    private val epoxyController = TopicNewsEpoxyController()

    override fun bind(holder: Holder) {
        super.bind(holder)

        val context = holder.moreText.context
        val typeface = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
        holder.titleText.typeface = typeface
        holder.moreText.typeface = typeface
        holder.titleText.text = topicModel.title

        holder.moreText.setOnClickListener {
            // The event carries the topic's id as text, its title and its whole news list.
            readMoreClickListener.onNext(ItemTopicModel(topicModel.id.toString(), topicModel.title, "", topicModel.topicList))
        }

        holder.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = epoxyController.adapter
        }
        epoxyController.apply {
            // onClick is assigned before setData because setData triggers buildModels, which hands
            // onClick to every card; in the reverse order the lateinit would be read before it is
            // set.
            onClick = clickListener
            setData(topicModel.topicList)
        }
        holder.recyclerView.visibility = View.VISIBLE
    }

    class Holder : KotlinEpoxyHolder() {
        val titleText by bind<TextView>(R.id.text_topic_title)
        val moreText by bind<TextView>(R.id.text_topic_more)
        val recyclerView by bind<EpoxyRecyclerView>(R.id.recyclerview_news_topic)
    }
}
