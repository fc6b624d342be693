/*
 * A two-option selector view that inflates its layout on construction; initView must then be
 * called to set fonts, wire click handlers and select male by default. Each click handler marks
 * its own option selected and the other unselected, so one option is selected at a time, and then
 * calls updateButtonLayout to recolor both. getContent turns the current selection into "F" or
 * "M".
 */
package com.news.ctsapp.ui.view.reply

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.news.ctsapp.R
import com.news.ctsapp.util.FontUtil
import kotlinx.android.synthetic.main.view_reply_gender.view.*

class ReplyGenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Attaching to this view makes the layout's children its own, which lets the synthetic
        // accessors used below resolve.
        LayoutInflater.from(context).inflate(R.layout.view_reply_gender, this, true)
    }

    fun initView() {
        val typefaceMedium = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
        val typefaceRegular = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)

        text_title.typeface = typefaceMedium

        gender_male.typeface = typefaceRegular
        gender_female.typeface = typefaceRegular

        gender_male.setOnClickListener {
            // Clicking the option that is already selected does nothing, so it can never be
            // deselected.
            if (!gender_male.isSelected) {
                gender_male.isSelected = true
                gender_female.isSelected = false
                updateButtonLayout()
            }
        }
        gender_female.setOnClickListener {
            if (!gender_female.isSelected) {
                gender_female.isSelected = true
                gender_male.isSelected = false
                updateButtonLayout()
            }
        }

        // init
        gender_male.isSelected = true
        gender_female.isSelected = false
        // Applies the colors for the default male selection before any click happens.
        updateButtonLayout()
    }

    private fun updateButtonLayout() {

        // Only gender_female's state is checked: the selected option gets colorTabText and the
        // other gets greyishBlue.
        if (gender_female.isSelected) {
            gender_female.setTextColor(context.getColor(R.color.colorTabText))
            gender_male.setTextColor(context.getColor(R.color.greyishBlue))
        } else {
            gender_female.setTextColor(context.getColor(R.color.greyishBlue))
            gender_male.setTextColor(context.getColor(R.color.colorTabText))
        }
    }

    fun getContent(): String {
        // Any state other than female selected, including before initView runs, yields "M".
        return if (gender_female.isSelected) {
            "F"
        } else {
            "M"
        }
    }
}
