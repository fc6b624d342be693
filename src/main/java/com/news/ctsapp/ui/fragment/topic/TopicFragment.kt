package com.news.ctsapp.ui.fragment.topic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.news.ctsapp.R

import kotlinx.android.synthetic.main.fragment_topic.*

import timber.log.Timber

/**
 * @see FragmentStatePagerAdapter: This version of the pager is more useful
 * when there are a large number of pages, working more
 * like a list view.  When pages are not visible to the user, their entire
 * fragment may be destroyed, only keeping the saved state of that
 * fragment.  This allows the pager to hold on to much less memory associated
 * with each visited page, at the cost of potentially more overhead when
 * switching between pages.
 */
class TopicFragment : Fragment() {
    /**
     * Built with this fragment when the fragment is constructed, before any view exists.
     */
    private val presenter : TopicFragmentPresenter = TopicFragmentPresenter(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_topic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        presenter.create()

        /**
         * Add tab title
         */
        tabs_topic.addTab(tabs_topic.newTab().setText(NAME_TAB_FIRST))
        tabs_topic.addTab(tabs_topic.newTab().setText(NAME_TAB_SECOND))
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle once the adapter is
        // set. The titles then come from TopicPagerAdapter, not from the tabs added above.
        tabs_topic.setupWithViewPager(viewpager_index)

        viewpager_index.adapter = TopicPagerAdapter(childFragmentManager)
        viewpager_index.currentItem = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        presenter.destroy()
    }

    override fun onResume() {
        // The presenter is resumed before super.onResume(), and paused before super.onPause()
        // below.
        presenter.resume()
        Timber.d("onResume")
        super.onResume()
    }

    override fun onPause() {
        presenter.pause()
        Timber.d("onPause")
        super.onPause()
    }

    /**
     * Position 0 shows topics and 1 shows channels. Any other position gets an empty Fragment.
     */
    class TopicPagerAdapter(private val fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> TabTopicFragment.newInstance()
                1 -> {
                    TabChannelFragment.newInstance()
                }

                else -> {
                    Fragment()
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> NAME_TAB_FIRST
                1 -> NAME_TAB_SECOND
                else -> NAME_TAB_FIRST //default title
            }
        }

        override fun getCount() = NUMBER_OF_TABS
    }

    companion object {
        const val NAME_TAB_FIRST = "專題"
        const val NAME_TAB_SECOND = "頻道"
        /**
         * Must match the positions handled in getItem and getPageTitle.
         */
        const val NUMBER_OF_TABS = 2
    }
}
