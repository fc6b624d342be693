/*
 * Binds one news menu entry to a grid tab cell. The holder finds the title text and the edit icon
 * by their view ids, and bind writes the entry's name into the title. The model attribute is
 * lateinit, so it must be set before bind runs, or reading it throws.
 */
package com.news.ctsapp.epoxy.settingnewstab

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.news.ctsapp.R
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.epoxy.KotlinEpoxyHolder
import com.news.ctsapp.util.FontUtil
import timber.log.Timber

@EpoxyModelClass(layout = R.layout.item_grid_news_tab)
abstract class NewsTabEpoxyModel : EpoxyModelWithHolder<NewsTabEpoxyModel.Holder>() {

    @EpoxyAttribute lateinit var model: NewsMenuEntity

    override fun bind(holder: Holder) {
        super.bind(holder)
        Timber.d("model.name")
        with(holder) {

            editImage
                .context
                .let { context ->
                    context.assets.run {
                        Typeface.createFromAsset(this, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)
                    }
                }

            // The title shows the entry's name unchanged; no other field of the entry reaches the
            // view.
            titleText.text = model.name

        }


    }

    class Holder : KotlinEpoxyHolder() {
        val titleText by bind<TextView>(R.id.text_news_type)
        val editImage by bind<ImageView>(R.id.image_edit_state)
    }

}
