/*
 * A free-text comment input with a placeholder hint and an error label. initView sets fonts and
 * installs a watcher that hides the error on every edit and shows the hint only while the field is
 * empty. checkIsLegal rejects empty or whitespace-only text by showing the error in place of the
 * hint. Callers can then read the text through getContent.
 */
package com.news.ctsapp.ui.view.reply

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.news.ctsapp.R
import com.news.ctsapp.util.FontUtil
import kotlinx.android.synthetic.main.view_reply_message.view.*

class ReplyMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_reply_message, this, true)
    }

    fun initView() {
        val typeface = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)

        text_title.typeface = typeface

        editTextComment.typeface = typeface
        text_hint.typeface = typeface
        text_error.typeface = typeface

        editTextComment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on every change, so any edit clears a shown error, even when the new text is
            // still invalid.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                clearError()
                // The hint is toggled on raw length, so "   " hides it even though checkIsLegal
                // rejects that text.
                if (s != null && s.isNotEmpty()) {
                    text_hint.visibility = View.GONE
                } else {
                    text_hint.visibility = View.VISIBLE
                }
            }
        })
    }

    fun setEditEnable() {
        // This only turns editing on; no method here turns it off.
        editTextComment.isEnabled = true
    }

    private fun clearError() {
        text_error.visibility = View.GONE
    }

    fun checkIsLegal(): Boolean {
        // "" fails isNullOrEmpty and "  " fails isBlank; both show the error and return false,
        // while " a " passes.
        if (editTextComment.text == null || editTextComment.text.isNullOrEmpty() ||
            editTextComment.text!!.isBlank()
        ) {
            showError()
            return false
        }
        return true
    }

    private fun showError() {
        text_error.visibility = View.VISIBLE
        // The hint is hidden so only the error shows; the next edit clears the error and restores
        // the hint if the field is empty.
        text_hint.visibility = View.GONE
    }

    fun getContent(): String {
        // Text is returned as typed, without trimming.
        return editTextComment.text.toString()
    }
}
