package com.news.ctsapp.ui.view.setting

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * A ScrollView that ignores touches while it is locked, so a drag in the news tab grid is not
 * taken over by the scroll.
 */
class LockableScrollView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

  private var scrollable = true

  fun setScrollable(scrollable: Boolean) {
    this.scrollable = scrollable
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    return scrollable && super.onTouchEvent(ev)
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return scrollable && super.onInterceptTouchEvent(ev)
  }
}
