/*
 * Shows a category heading row: binding loads a medium-weight font from the app assets, applies it
 * to the heading text view and fills that view with the Chinese title of the bound news type.
 */
package com.news.ctsapp.epoxy.indexNews

import android.graphics.Typeface
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.KotlinEpoxyHolder
import com.news.ctsapp.model.NewsTypeModel
import com.news.ctsapp.util.FontUtil

@EpoxyModelClass(layout = R.layout.item_hot_news_title)
abstract class NewsTypeTitleEpoxyModel : EpoxyModelWithHolder<NewsTypeTitleEpoxyModel.Holder>() {

    /**
     * As an Epoxy attribute, newsType takes part in the model's equality, so a changed type makes
     * Epoxy rebind the row; it must be set before bind runs.
     */
    @EpoxyAttribute
    lateinit var newsType: NewsTypeModel

    override fun bind(holder: Holder) {
        super.bind(holder)

        val context = holder.titleLayout.context
        val typeface = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
        holder.titleText.typeface = typeface
        holder.titleText.text = newsType.newsDataType.chineseTitle
    }

    class Holder : KotlinEpoxyHolder() {
        val titleLayout by bind<ConstraintLayout>(R.id.view_hot_title)
        val titleText by bind<TextView>(R.id.text_hot_title)
    }
}
