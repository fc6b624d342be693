/*
 * Builds a consent block from a layout with a required privacy checkbox and an optional e-paper
 * checkbox. checkIsLegal accepts the block only when the privacy box is ticked and otherwise turns
 * the hint red. getContent reports either box as "Y" or "N", and initView applies one font to the
 * labels and both boxes.
 */
package com.news.ctsapp.ui.view.reply

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.news.ctsapp.R
import com.news.ctsapp.ui.view.reply.type.TypeReplyCheck
import com.news.ctsapp.util.FontUtil

import kotlinx.android.synthetic.main.view_reply_check.view.*

class ReplyCheckView@JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_reply_check, this, true)
    }

    // The e-paper box plays no part in validation.
    fun checkIsLegal(): Boolean {
        return if (checkbox.isChecked) { true } else {
            showError()
            false
        }
    }

    // Only the hint's text colour changes; no message text is set.
    private fun showError() {
        text_hint.setTextColor(ContextCompat.getColor(context, R.color.red))
    }

    fun initView() {
        val typeface = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
        findViewById<TextView>(R.id.text_title).typeface = typeface
        findViewById<CheckBox>(R.id.checkbox).typeface = typeface
        findViewById<TextView>(R.id.text_privacy).typeface = typeface
        findViewById<TextView>(R.id.text_hint).typeface = typeface

        findViewById<TextView>(R.id.text_title_epaper).typeface = typeface
        findViewById<CheckBox>(R.id.checkbox_epaper).typeface = typeface
    }

    // The when has no else branch, so it only compiles while every TypeReplyCheck value has a
    // branch; for example, a ticked privacy box yields "Y".
    fun getContent(type: TypeReplyCheck): String {
        return when (type) {
            TypeReplyCheck.CHECK_PRIVACY -> {
                if (checkbox.isChecked) {
                    "Y"
                } else {
                    "N"
                }
            }

            TypeReplyCheck.CHECK_E_PAPER -> {
                if (checkbox_epaper.isChecked) {
                    "Y"
                } else {
                    "N"
                }
            }
        }
    }


}
