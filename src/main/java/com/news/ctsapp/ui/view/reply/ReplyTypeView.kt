/*
 * A dropdown for choosing a reply type. setUpSpinner fills the spinner from a list of labels, and
 * getType reads the current selection back as text, falling back to a fixed label when nothing is
 * selected. initView only sets the title font.
 */
package com.news.ctsapp.ui.view.reply

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import com.news.ctsapp.R
import com.news.ctsapp.util.FontUtil
import kotlinx.android.synthetic.main.view_reply_type.view.*

class ReplyTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_reply_type, this, true)
    }

    fun initView() {
        val typeface = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)

        text_title.typeface = typeface
    }

    fun getType(): String {
        // selectedItem is null when no adapter is set or the list is empty, for example after
        // setUpSpinner(null).
        return if (spinner_reply_type.selectedItem != null) {
            spinner_reply_type.selectedItem.toString()
        } else {
            "其他"
        }
    }

    fun setUpSpinner(typeList: List<String>?) {
        // A null list leaves any earlier adapter in place.
        if (typeList != null) {
            val adapter = ArrayAdapter(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                typeList
            )

            // The closed spinner uses the platform item layout, while the open dropdown rows use
            // spinner_style.
            adapter.setDropDownViewResource(R.layout.spinner_style)
            spinner_reply_type.adapter = adapter
        }
    }
}
