/*
 * Drawer grid row that shows a menu entry's name in a font loaded from assets. Tapping the row
 * emits that entry on the given subject. Holder finds the title text and the row layout by ID.
 */
package com.news.ctsapp.epoxy.drawer

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.news.ctsapp.R
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.epoxy.KotlinEpoxyHolder
import com.news.ctsapp.util.FontUtil

import io.reactivex.subjects.PublishSubject

@EpoxyModelClass(layout = R.layout.item_drawer_grid)
abstract class DrawerEpoxyModel : EpoxyModelWithHolder<DrawerEpoxyModel.Holder>() {
    @EpoxyAttribute
    lateinit var model: NewsMenuEntity

    /**
     * DoNotHash leaves the subject out of the model's hash and equality, so swapping it alone does
     * not mark the row as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var menuClickListener : PublishSubject<NewsMenuEntity>

    override fun bind(holder: Holder) {
        super.bind(holder)
        val context = holder.item.context
        // The typeface is created from assets on every bind.
        holder.titleText.typeface = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
        holder.titleText.text = model.name
        // Each bind replaces the listener, so a reused row emits only the model it is currently
        // bound to.
        holder.item.setOnClickListener{
            menuClickListener.onNext(model)
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val titleText : TextView by bind(R.id.drawer_text)
        val item : LinearLayout by bind(R.id.layout_drawer_grid)
    }

}
