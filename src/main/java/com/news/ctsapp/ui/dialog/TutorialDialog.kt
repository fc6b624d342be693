package com.news.ctsapp.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import com.news.ctsapp.R

/**
 * The tutorial shown on the first start: its pages in a ViewPager; a tap outside or back closes it.
 */
class TutorialDialog : DialogFragment() {

    companion object {
        fun newInstance() = TutorialDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ViewPager(requireContext()).apply {
            adapter = TutorialViewPagerAdapter(
                requireContext(),
                listOf(R.drawable.tutorial_01, R.drawable.tutorial_02, R.drawable.tutorial_03)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // As RadioDialog: no frame around the pages; the window leaves room around them to tap.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels * 7 / 10)
    }
}
