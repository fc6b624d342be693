package com.news.ctsapp.ui.view.setting

/**
 * The edit button's text, which is also the news tab view's record of its mode.
 */
enum class EditTabType(val state: String) {
  EDIT("編輯"),
  COMPLETE("完成")
}
