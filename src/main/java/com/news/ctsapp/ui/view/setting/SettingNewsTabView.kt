/*
 * Shows the user's news tabs in a draggable grid with an edit/complete toggle, and reports edits
 * through two subjects. Callers assign onNewsTabsChanged and onNewsTabsEdit, call initViews, and
 * call updateNewsTabView before the edit button is tapped, because setMode uses gridAdapter.
 * Tapping edit puts the grid in touch mode and emits true. Tapping complete returns the grid to
 * no-touch mode, emits newsTabList and then emits false. Each adapter is built over newsTabList
 * itself.
 */
package com.news.ctsapp.ui.view.setting

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.huxq17.handygridview.HandyGridView
import com.huxq17.handygridview.listener.OnItemCapturedListener
import com.news.ctsapp.R
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.epoxy.settingnewstab.NewsTabEpoxyController
import com.news.ctsapp.ui.view.setting.adapter.SettingNewsTabAdapter
import com.news.ctsapp.util.FontUtil

import io.reactivex.subjects.PublishSubject

class SettingNewsTabView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private lateinit var epoxyController: NewsTabEpoxyController
  /**
   * The same list object is kept for the life of the view and handed to each new adapter; it is
   * cleared and refilled rather than replaced.
   */
  var newsTabList = mutableListOf<NewsMenuEntity>()
  lateinit var onNewsTabsChanged: PublishSubject<List<NewsMenuEntity>>
  lateinit var onNewsTabsEdit: PublishSubject<Boolean>
  /**
   * This is created only in updateNewsTabView, so setMode throws if it runs before the first
   * update.
   */
  lateinit var gridAdapter: SettingNewsTabAdapter

  init {
    LayoutInflater.from(context)
        .inflate(R.layout.view_setting_news_tab, this, true)
  }

  fun initViews() {
    val textTypeface =
        Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_MEDIUM.fontPath)
    findViewById<TextView>(R.id.text_disturb).typeface = textTypeface
    findViewById<TextView>(R.id.setting_des).typeface = textTypeface
    findViewById<Button>(R.id.button_edit).typeface =
        Typeface.createFromAsset(context.assets, FontUtil.NOTO_SANS_TC_REGULAR.fontPath)
    epoxyController = NewsTabEpoxyController()
    val manager =
        GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
    manager.spanSizeLookup = epoxyController.spanSizeLookup
    // edit button
    findViewById<Button>(R.id.button_edit).text = EditTabType.EDIT.state
    findViewById<Button>(R.id.button_edit).setOnClickListener {
      // The button's own label holds the mode: comparing it with the EditTabType states picks the
      // branch, and a label that matches neither state does nothing.
      val currentText = findViewById<Button>(R.id.button_edit).text
      if (currentText == EditTabType.EDIT.state) {
        findViewById<Button>(R.id.button_edit).text = EditTabType.COMPLETE.state
        setMode(HandyGridView.MODE.TOUCH)
        onNewsTabsEdit.onNext(true)
      } else if (currentText == EditTabType.COMPLETE.state) {
        findViewById<Button>(R.id.button_edit).text = EditTabType.EDIT.state
        setMode(HandyGridView.MODE.NONE)
        // The tab list is emitted before the edit-off signal, so subscribers receive the final
        // tabs before they learn that editing ended.
        onNewsTabsChanged.onNext(newsTabList)
        onNewsTabsEdit.onNext(false)
      }
    }

    // An item being dragged is scaled to 1.2 times its size while held and returns to normal size
    // when released.
    findViewById<HandyGridView>(R.id.grid_tips).setOnItemCapturedListener(object : OnItemCapturedListener {
      override fun onItemCaptured(v: View, position: Int) {
        v.scaleX = 1.2f
        v.scaleY = 1.2f
      }

      override fun onItemReleased(v: View, position: Int) {
        v.scaleX = 1f
        v.scaleY = 1f
      }
    })

  }

  private fun setUpWebView() {
  }

  private fun setMode(mode: HandyGridView.MODE) {
    // apply the grid mode; TOUCH also puts the adapter into edit mode
    findViewById<HandyGridView>(R.id.grid_tips).setMode(mode)
    gridAdapter.setInEditMode(mode == HandyGridView.MODE.TOUCH)
  }

  fun updateNewsTabView(newsList: List<NewsMenuEntity>) {
    // Clearing and refilling keeps the same list object, so the adapter created below and the list
    // sent on completion share its contents.
    if (newsTabList.isNotEmpty()) {
      newsTabList.clear()
    }
    newsTabList.addAll(newsList)
    gridAdapter = SettingNewsTabAdapter(context, newsTabList)
    findViewById<HandyGridView>(R.id.grid_tips).adapter = gridAdapter
    // set HandyGridView to default mode
    setMode(HandyGridView.MODE.NONE)
    findViewById<HandyGridView>(R.id.grid_tips).setAutoOptimize(false)
  }

  /**
   * Convert dp to px
   *
   * @param context context
   * @param dpValue dp
   * @return px
   */
  private fun dip2px(context: Context, dpValue: Int): Int {
    val scale: Float = context.getResources().getDisplayMetrics().density
    // Adding 0.5 before truncating rounds to the nearest pixel; for example, at density 2.0, 10 dp
    // gives 10 × 2 + 0.5 = 20.5, which becomes 20.
    return (dpValue * scale + 0.5f).toInt()
  }
}
