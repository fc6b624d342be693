/*
 * Shows the do-not-disturb row. updateView sets its fonts and the switch state, and setClickIntent
 * forwards each change of the switch to a subject, so the order of these two calls matters.
 */
package com.news.ctsapp.ui.view.setting

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.news.ctsapp.R
import com.news.ctsapp.util.FontUtil

import io.reactivex.subjects.PublishSubject

class SettingDisturbView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  init {
    LayoutInflater.from(context)
        .inflate(R.layout.view_setting_disturb, this, true)
  }

  fun updateView(isDoNotDisturbSelected: Boolean) {
    // The fonts are set here, not in init, so they apply only once updateView has been called.
    findViewById<TextView>(R.id.text_disturb).typeface =
        Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
    findViewById<TextView>(R.id.setting_des).typeface =
        Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)

    // If setClickIntent ran before this, a change of state here fires the listener and emits the
    // value as if the user had toggled the switch.
    findViewById<SwitchCompat>(R.id.switch_disturb).isChecked = isDoNotDisturbSelected
  }

  /**
   * Each change of the switch emits the new choice: true means do not disturb.
   */
  fun setClickIntent(clickIntent: PublishSubject<Boolean>) {
    findViewById<SwitchCompat>(R.id.switch_disturb).setOnCheckedChangeListener { _, isChecked ->
      clickIntent.onNext(isChecked)
    }
  }
}
