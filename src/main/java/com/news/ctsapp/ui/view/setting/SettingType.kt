/*
 * Maps each settings entry to the Chinese title shown for it.
 */
package com.news.ctsapp.ui.view.setting

enum class SettingType(val chineseTitle: String) {
  LEGAL("服務條款"),
  PRIVACY("隱私權"),
  YOUTUBE_PRIVACY("YouTube 服務條款"),
  RATING("評分")
}
