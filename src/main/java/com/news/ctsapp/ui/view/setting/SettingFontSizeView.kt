/*
 * Shows the font size row as a seek bar. updateView sets the fonts and moves the bar to a stored
 * size, and setClickIntent turns each progress change into a size emitted on a subject.
 */
package com.news.ctsapp.ui.view.setting

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.news.ctsapp.R
import com.news.ctsapp.util.FontUtil

import io.reactivex.subjects.PublishSubject

class SettingFontSizeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  init {
    LayoutInflater.from(context)
        .inflate(R.layout.view_setting_font_size, this, true)
  }

  /**
   * Font sizes are 1-based and the seek bar's progress 0-based, as on the news detail page.
   */
  fun updateView(fontSize: Int) {
    findViewById<TextView>(R.id.text_disturb).typeface =
        Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
    findViewById<TextView>(R.id.setting_des).typeface =
        Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)

    // A size of 3 puts the bar at progress 2.
    findViewById<SeekBar>(R.id.seekBar_font_size).progress = fontSize - 1
  }

  fun setClickIntent(clickIntent: PublishSubject<Int>) {
    findViewById<SeekBar>(R.id.seekBar_font_size).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      // fromUser is not checked. So each step of a drag is emitted, and so is a progress set by
      // updateView after the listener is attached.
      override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress 0 emits size 1, and progress 2 emits size 3.
        clickIntent.onNext(progress + 1)
      }

      override fun onStartTrackingTouch(seekBar: SeekBar?) {
      }

      override fun onStopTrackingTouch(seekBar: SeekBar?) {
      }
    })
  }
}
