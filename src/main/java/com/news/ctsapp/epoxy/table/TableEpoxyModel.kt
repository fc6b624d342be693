/*
 * Shows one program row in the table list. Bind loads the regular font from assets, applies it to
 * both the time and the topic texts, then fills them from the attached table data model. The model
 * attribute is lateinit and must be set before bind.
 */
package com.news.ctsapp.epoxy.table

import android.graphics.Typeface
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.KotlinEpoxyHolder
import com.news.ctsapp.model.table.TableDataModel
import com.news.ctsapp.util.FontUtil

@EpoxyModelClass(layout = R.layout.item_table_search)
abstract class TableEpoxyModel : EpoxyModelWithHolder<TableEpoxyModel.Holder>() {
    @EpoxyAttribute
    lateinit var tableDataModel: TableDataModel

    override fun bind(holder: Holder) {
        super.bind(holder)
        val typeface =
            holder.timeTextView
                .context
                .let { context ->
                    context.assets.run {
                        Typeface.createFromAsset(this, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)
                    }
                }
        // One typeface is shared by both text views, so the font is loaded once per bind, not once
        // per view.
        holder.timeTextView.typeface = typeface
        holder.topicTextView.typeface = typeface

        holder.timeTextView.text = tableDataModel.newsTime
        holder.topicTextView.text = tableDataModel.prg_name
    }

    class Holder : KotlinEpoxyHolder() {
        val timeTextView by bind<TextView>(R.id.table_time)
        val topicTextView by bind<TextView>(R.id.table_topic)
    }
}
