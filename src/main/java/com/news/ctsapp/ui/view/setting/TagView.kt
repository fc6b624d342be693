package com.news.ctsapp.ui.view.setting

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.news.ctsapp.R

/**
 * A news tab in the settings grid. In edit mode it shows an icon at its end: hide on a visible
 * tab, show on a hidden one. A tap on the icon is handed to the OnTagDeleteListener.
 */
class TagView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

  interface OnTagDeleteListener {
    fun onDelete(deleteView: View)
  }

  private var onTagDeleteListener: OnTagDeleteListener? = null
  private var isIconShown = false

  fun setOnTagDeleteListener(listener: OnTagDeleteListener) {
    onTagDeleteListener = listener
  }

  fun showEndIcon(inEditMode: Boolean, isTabVisible: Boolean) {
    isIconShown = inEditMode
    val icon = when {
      !inEditMode -> 0
      isTabVisible -> R.drawable.ic_tag_hide
      else -> R.drawable.ic_tag_show
    }
    setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    // The icon takes the end padding area; a touch there is kept until it is released.
    if (isIconShown && event.x >= width - totalPaddingRight) {
      if (event.action == MotionEvent.ACTION_UP) {
        onTagDeleteListener?.onDelete(this)
      }
      return true
    }
    return super.onTouchEvent(event)
  }
}
