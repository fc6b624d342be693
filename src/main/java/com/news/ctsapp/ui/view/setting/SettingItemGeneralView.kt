/*
 * Shows one settings row. updateTitle stores the row's SettingType and writes its title, and
 * setClickIntent makes a tap on the row emit that type.
 */
package com.news.ctsapp.ui.view.setting

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.news.ctsapp.R
import com.news.ctsapp.util.FontUtil

import io.reactivex.subjects.PublishSubject

/**
 * One row that opens a link; the row's SettingType is its title and what a tap emits.
 */
class SettingItemGeneralView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Read on each tap, so a tap before updateTitle has run throws, because the lateinit field is
   * still unset.
   */
  private lateinit var settingType: SettingType

  init {
    LayoutInflater.from(context)
        .inflate(R.layout.view_setting_item_general, this, true)
  }

  fun updateTitle(type: SettingType) {
    settingType = type
    findViewById<TextView>(R.id.text_title).typeface =
        Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
    findViewById<TextView>(R.id.text_title).text = type.chineseTitle
  }

  fun setClickIntent(clickIntent: PublishSubject<SettingType>) {
    // The lambda reads the field at tap time, so setClickIntent may be called before updateTitle,
    // and a later updateTitle changes what is emitted.
    setOnClickListener {
      clickIntent.onNext(settingType)
    }
  }
}
