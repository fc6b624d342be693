/*
 * Shows a date header row in the table list. Bind loads a medium-weight font from the app assets,
 * applies it to the date text, then sets the text from the attached date model, which must be set
 * before bind.
 */
package com.news.ctsapp.epoxy.table

import android.graphics.Typeface
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.KotlinEpoxyHolder
import com.news.ctsapp.model.table.TableDateModel
import com.news.ctsapp.util.FontUtil

@EpoxyModelClass(layout = R.layout.item_table_time)
abstract class TableDateEpoxyModel : EpoxyModelWithHolder<TableDateEpoxyModel.Holder>() {

    @EpoxyAttribute lateinit var tableDateModel: TableDateModel

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The font is read from assets on every bind, through the text view's context.
        val typeface =  holder.dateTextView
            .context
            .let { context ->
                context.assets.run {
                    Typeface.createFromAsset(this, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
                }
            }
        holder.dateTextView.setTypeface(typeface)
        holder.dateTextView.text = tableDateModel.date
    }
    class Holder : KotlinEpoxyHolder() {
        val dateTextView by bind<TextView>(R.id.text_date)
    }

}
