/*
 * Inflates a settings row that offers a choice between a small-picture and a big-picture layout,
 * and reports the user's choice through a subject. Before any tap, the caller must assign
 * clickIntent and call updateView, which sets the fonts, marks the starting choice and attaches
 * the click handlers. Each tap selects one button, clears the other and emits true for small or
 * false for big.
 */
package com.news.ctsapp.ui.view.setting

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.news.ctsapp.R
import com.news.ctsapp.util.FontUtil

import io.reactivex.subjects.PublishSubject

class SettingLayoutStyleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Assign this before a button is tapped, because the click handlers read it and the lateinit
   * access throws if it is unset.
   */
  lateinit var clickIntent: PublishSubject<Boolean>

  init {
    LayoutInflater.from(context)
        .inflate(R.layout.view_setting_layout_style, this, true)

  }

  fun updateView(isShowInSmallPic: Boolean) {
    val textTypeface =
      Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
    findViewById<TextView>(R.id.text_disturb).typeface = textTypeface

    findViewById<TextView>(R.id.setting_des).typeface =
        Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)

    // The two buttons mirror each other, so after these two lines exactly one of them is selected.
    findViewById<ImageButton>(R.id.button_small_pic).isSelected = isShowInSmallPic
    findViewById<ImageButton>(R.id.button_big_pic).isSelected = !isShowInSmallPic

    // Both listeners capture this local copy, and each call to updateView replaces the listeners,
    // so the state starts again from the value passed in.
    var isSmallPic = isShowInSmallPic
    findViewById<ImageButton>(R.id.button_small_pic).setOnClickListener {
      isSmallPic = true
      it.isSelected = true
      findViewById<ImageButton>(R.id.button_big_pic).isSelected = false
      clickIntent.onNext(isSmallPic)
    }

    findViewById<ImageButton>(R.id.button_big_pic).setOnClickListener {
      isSmallPic = false
      it.isSelected = true
      findViewById<ImageButton>(R.id.button_small_pic).isSelected = false
      clickIntent.onNext(isSmallPic)
    }


  }
}
