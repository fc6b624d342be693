/*
 * Builds one labelled form field, a text input with a hint label and an error label, inflated from
 * a layout. initView must run first, because it sets the fonts and title and installs the watcher
 * that clears errors and shows or hides the hint as text appears. updateEditTextFormat or
 * setEditTextType pick the keyboard, checkIsLegal validates the text for a TypeReplyGeneral and
 * shows a message on failure, and getContent returns the raw text. The hint and error labels share
 * one spot: showError hides the hint, and the next edit hides the error again.
 */
package com.news.ctsapp.ui.view.reply

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.news.ctsapp.R
import com.news.ctsapp.ui.view.reply.type.TypeReplyGeneral
import com.news.ctsapp.util.FontUtil

import kotlinx.android.synthetic.main.view_reply_general.view.*

import timber.log.Timber

class GeneralReplyView@JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_reply_general, this, true)
    }

    /**
     * Each call loads the font from assets again and adds another TextWatcher to the input.
     */
    fun initView(title: String) {
        val typeface = Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
        findViewById<TextView>(R.id.text_title).typeface = typeface
        findViewById<EditText>(R.id.editTextComment).typeface = typeface
        findViewById<TextView>(R.id.text_hint).typeface = typeface
        findViewById<TextView>(R.id.text_error).typeface = typeface

        findViewById<TextView>(R.id.text_title).text = title

        editTextComment.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing first means an error from checkIsLegal disappears as soon as the user
                // edits the text.
                clearError()
                // A null or empty value shows the hint again, so deleting the last character
                // brings back the "(必填)" or "(選填)" text set by setUpOptional.
                if (s?.isNotEmpty() == true) {
                    text_hint.visibility = View.GONE
                } else {
                    text_hint.visibility = View.VISIBLE
                }
            }

        })
    }

    fun setEditEnable() {
        editTextComment.isEnabled = true
    }

    /**
     * Returns the text exactly as typed, with no trimming or validation.
     */
    fun getContent(): String {
        return editTextComment.text.toString()
    }

    private fun clearError() {
        text_error.visibility = View.GONE
    }

    /**
     * Only age and phone change the input type; every other type keeps whatever input type is
     * already set.
     */
    fun updateEditTextFormat(type: TypeReplyGeneral) {
        when (type) {
            TypeReplyGeneral.USER_AGE -> {
                editTextComment.inputType = InputType.TYPE_CLASS_NUMBER
            }
            TypeReplyGeneral.USER_PHONE_NUMBER -> {
                editTextComment.inputType = InputType.TYPE_CLASS_PHONE
            }
            else -> {

            }
        }
    }

    /**
     * Types with no branch pass without any check; each failing branch calls showError before it
     * returns false.
     */
    fun checkIsLegal(type: TypeReplyGeneral): Boolean {
        Timber.d("type = %s", type.toString())
        when(type) {
            TypeReplyGeneral.USER_NAME -> {
                // Whitespace-only text such as "  " counts as blank and fails.
                if (editTextComment.text.isNullOrEmpty() || editTextComment.text.isNullOrBlank()) {
                    showError("(姓名不可為空)")
                    return false
                }
                return true
            }
            TypeReplyGeneral.USER_EMAIL -> {
                if (editTextComment.text.isNullOrEmpty() || editTextComment.text.isNullOrBlank()) {
                    showError("(信箱不可為空)")
                    return false
                } else {
                    // The email check only needs an "@" somewhere, so "a@" passes while "abc"
                    // shows the incorrect-email message.
                    if (editTextComment.text?.toString()?.contains("@") == true) {
                        return true
                    } else {
                        showError("(信箱不正確)")
                        return false
                    }
                }
            }
            TypeReplyGeneral.USER_AGE -> {
                if (editTextComment.text.isNullOrEmpty() || editTextComment.text.isNullOrBlank()) {
                    showError("(年齡不可為空)")
                    return false
                } else {
                    return true
                }
            }
            TypeReplyGeneral.USER_PHONE_NUMBER -> {
                if (editTextComment.text.isNullOrEmpty() || editTextComment.text.isNullOrBlank()) {
                    showError("(電話不可為空)")
                    return false
                } else {
                    return true
                }
            }
            else -> return true
        }
    }

    /**
     * The hint is hidden so the error takes its place; the watcher restores the hint on the next
     * edit if the field is empty.
     */
    private fun showError(errorMsg: String) {
        text_error.text = errorMsg
        text_error.visibility = View.VISIBLE
        text_hint.visibility = View.GONE

    }

    /**
     * Only the hint wording changes here; its visibility is left to the watcher and showError.
     */
    fun setUpOptional(isOptional: Boolean) {
        if (isOptional) {
            text_hint.text = "(選填)"
        } else {
            text_hint.text = "(必填)"
        }
    }

    /**
     * Writes the same property as updateEditTextFormat, so whichever runs last decides the
     * keyboard.
     */
    fun setEditTextType(inputType: Int) {
        editTextComment.inputType = inputType
    }

}
