/*
 * Shows a mutable list of news menu entries as TagView cells in a GridView that supports drag
 * reordering and taps on each cell's end icon. The adapter changes the caller's list in place.
 * setData replaces its contents, onItemMoved reorders it, and onDelete flips an entry's visible
 * flag. setData and onDelete then redraw through notifyDataSetChanged. The grid is taken from the
 * parent in getView, so onDelete only works after at least one cell has been drawn.
 */
package com.news.ctsapp.ui.view.setting.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView

import androidx.core.content.ContextCompat

import com.huxq17.handygridview.scrollrunner.OnItemMovedListener
import com.news.ctsapp.R
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.ui.view.setting.TagView
import com.news.ctsapp.util.FontUtil

import timber.log.Timber

class SettingNewsTabAdapter(private val context: Context, private val mDatas: MutableList<NewsMenuEntity>) : BaseAdapter(),
    OnItemMovedListener, TagView.OnTagDeleteListener {
    private var mGridView: GridView? = null
    /**
     * Starts true. setInEditMode redraws every cell so the end icons follow the new mode.
     */
    private var inEditMode: Boolean = true

    fun setData(dataList: List<NewsMenuEntity>) {
        mDatas.clear()
        mDatas.addAll(dataList)
        notifyDataSetChanged()
    }

    fun setInEditMode(inEditMode: Boolean) {
        this.inEditMode = inEditMode
        Timber.d("inEditMode = $inEditMode")
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return mDatas.size
    }

    override fun getItem(position: Int): NewsMenuEntity {
        return mDatas[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // The cast assumes this adapter is only attached to a GridView.
        if (mGridView == null) {
            mGridView = parent as GridView
        }
        var textView: TagView?
        if (convertView == null) {
            textView = TagView(context)
            convertView = textView
            textView.setPadding(17, 7, 17, 7)
            textView.setTextSize(16f)
            textView.setMaxLines(1)
            textView.setHeight(context.dip2px(30))
            textView.setWidth(context.dip2px(65))
            textView.setGravity(Gravity.CENTER)
        } else {
            textView = convertView as TagView
        }
        // Font, colours and background are reset on every bind because a recycled cell may still
        // carry the other visibility state.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), FontUtil.NOTO_SANS_TC_REGULAR.fontPath))
        textView.setIncludeFontPadding(false)
        if (mDatas.get(position).visible) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.bottomNavColor))
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.greyishBlue))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.greyishBlue))
            textView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_bg_news_tab_add_state))
        }
        // Required entries get showEndIcon(false, false) whatever the edit mode.
        if (!isFixed(position)) {
            textView.showEndIcon(inEditMode, mDatas.get(position).visible)
        } else {
            textView.showEndIcon(false, false)
        }

        textView.setText(getItem(position).name)
        textView.setOnTagDeleteListener(this)
        return convertView

    }

    /**
     * Removing then inserting shifts the entries between the two positions. For example, moving 0
     * to 2 turns [A, B, C] into [B, C, A]. No redraw is requested here.
     */
    override fun onItemMoved(from: Int, to: Int) {
        val entity = mDatas.removeAt(from)
        mDatas.add(to, entity)
    }

    override fun isFixed(position: Int): Boolean {
        return mDatas[position].required
    }

    override fun onDelete(deleteView: View) {
        val position: Int = mGridView!!.indexOfChild(deleteView)
        // -1 means the view is not a child; child 0 is the first visible cell.
        if (position >= 0) {
            // Child indexes count from the first visible cell. For example, child 1 with
            // firstVisiblePosition 4 maps to entry 5.
            val index: Int = position + mGridView!!.firstVisiblePosition
            val menuEntity = mDatas[index]
            // The entry is never removed. Its flag is flipped and the cell is redrawn with the
            // other colour scheme.
            menuEntity.visible = !menuEntity.visible
            notifyDataSetChanged()
        }
    }

    private fun Context.dip2px(dpValue: Int): Int {
        val scale = resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel. For example, 30 dp at density 2.625 gives 78.75
        // + 0.5, which truncates to 79.
        return (dpValue * scale + 0.5f).toInt()
    }

}
