/*
 * A ConstraintLayout that inflates view_table_search into itself when it is built. @JvmOverloads
 * provides the constructors that XML inflation calls.
 */
package com.news.ctsapp.ui.view.table

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.news.ctsapp.R

class TableSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_table_search, this, true)
    }

}
