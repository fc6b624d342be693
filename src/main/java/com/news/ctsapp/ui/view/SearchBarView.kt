package com.news.ctsapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout

import com.news.ctsapp.R

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.view_search_bar.view.*

/**
 * The keyword box of the search page: a submit emits the typed keyword into the search intent, and
 * clear empties the box and emits true into the clear intent. Clear shows only after a submit,
 * since there are no results to remove before.
 */
class SearchBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var searchIntent: PublishSubject<String>
    private lateinit var clearIntent: PublishSubject<Boolean>

    init {
        LayoutInflater.from(context).inflate(R.layout.view_search_bar, this, true)
    }

    fun setSearchIntent(intent: PublishSubject<String>) {
        searchIntent = intent
    }

    fun setClearIntent(intent: PublishSubject<Boolean>) {
        clearIntent = intent
    }

    /**
     * Call after both intents are set.
     */
    fun setUpView() {
        btn_search.setOnClickListener { submit() }
        edit_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submit()
                true
            } else {
                false
            }
        }
        btn_clear.setOnClickListener {
            edit_search.text.clear()
            btn_clear.visibility = View.GONE
            clearIntent.onNext(true)
        }
    }

    private fun submit() {
        btn_clear.visibility = View.VISIBLE
        searchIntent.onNext(edit_search.text.toString())
    }
}
