/*
 * Hosts the home screen's news tabs. A presenter built with this fragment pushes states into
 * render, and the SetUpTabs state links a TabLayout to a ViewPager whose pages are news fragments
 * chosen for each menu entry. The presenter starts in onViewCreated, is cleared in onDestroyView
 * and is destroyed in onDestroy. Each tab selection is logged to Firebase Analytics as a view
 * event carrying the tab's name.
 */
package com.news.ctsapp.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.news.ctsapp.R
import com.news.ctsapp.db.entity.NewsMenuEntity
import com.news.ctsapp.state.HomeFragmentState
import com.news.ctsapp.ui.fragment.home.news.NewsTabType
import com.news.ctsapp.ui.fragment.home.news.general.GeneralNewsFragment
import com.news.ctsapp.ui.fragment.home.news.index.IndexNewsFragment

import timber.log.Timber

class HomeFragment : Fragment() {

	companion object {
		const val KEY_GO_TO_PAGE = "KEY_GO_TO_PAGE"
	}

	private val presenter = HomeFragmentPresenter(this)

	private lateinit var firebaseAnalytics: FirebaseAnalytics

	/**
	 * Holds the entries behind the current tabs. The pager adapter receives this same list, and
	 * the tab listener indexes it by tab position, so its order must match the tabs.
	 */
	private val mNewsMenuList = mutableListOf<NewsMenuEntity>()
	var goToPage: String? = null
	var goToPageIndex = 0

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Timber.d("Robin, HomeFragment onCreate.")
		// Reads the target page name from the arguments, and without arguments goToPage stays
		// null.
		arguments?.let {
			goToPage = it.getString(KEY_GO_TO_PAGE)
		}
		firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_home, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		Timber.d("Robin, HomeFragment onViewCreated.")
		presenter.create()
	}

	override fun onResume() {
		super.onResume()
		Timber.d("Robin, HomeFragment onResume.")
	}

	fun render(state: HomeFragmentState) {
		when (state) {
			is HomeFragmentState.StartLoading -> {
			}
			is HomeFragmentState.FinishLoading -> {
			}
			is HomeFragmentState.NoData -> {
			}
			is HomeFragmentState.SetUpTabs -> {
				// Cleared first so a repeated SetUpTabs state replaces the old entries instead of
				// appending to them.
				mNewsMenuList.clear()
				state.newsMenu?.let { list ->
					list.map { item ->
						requireView().findViewById<TabLayout>(R.id.tab_home).addTab(requireView().findViewById<TabLayout>(R.id.tab_home).newTab().setText(item.name))
					}
				}
				// Links the tabs to the pager so that switching one moves the other. Once the
				// adapter is attached, the tabs follow its page titles.
				requireView().findViewById<TabLayout>(R.id.tab_home).setupWithViewPager(requireView().findViewById(R.id.viewpager_home))

				state.newsMenu?.let {
					mNewsMenuList.addAll(it)
					requireView().findViewById<ViewPager>(R.id.viewpager_home).adapter =

							HomePagerAdapter(
									childFragmentManager,
									mNewsMenuList.size,
									mNewsMenuList
							)
					// Opens on goToPageIndex, and at its default of 0 the first tab shows.
					requireView().findViewById<ViewPager>(R.id.viewpager_home).currentItem = goToPageIndex
				}

				// Only selections made after this registration are logged.
				requireView().findViewById<TabLayout>(R.id.tab_home).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
					override fun onTabReselected(tab: TabLayout.Tab?) {

					}

					override fun onTabUnselected(tab: TabLayout.Tab?) {

					}

					override fun onTabSelected(tab: TabLayout.Tab?) {

						tab?.let {

							val bundle = Bundle().apply {
								this.putString("tab", mNewsMenuList[tab.position].name)
							}
							firebaseAnalytics.logEvent("view", bundle)
						}

					}

				})
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		presenter.destroy()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The presenter subscribes again when a new view is created, so its subscriptions end with
		// this view.
		presenter.clear()
	}

	/**
	 * Builds each page from the menu entry at its position. An entry whose cid equals the INDEX
	 * value gets an IndexNewsFragment. Any other cid must match a NewsTabType constant name once
	 * upper-cased, since valueOf throws otherwise.
	 */
	class HomePagerAdapter(private val fm: FragmentManager, private val numOfTabs: Int, private val newsmenuList: List<NewsMenuEntity>) : FragmentStatePagerAdapter(fm) {
		override fun getItem(position: Int): Fragment {
			val returnFragment = GeneralNewsFragment()

			val bundle = Bundle()
			// The loop only matches the entry whose index equals position, so a position at or
			// beyond numOfTabs falls through to the fallback.
			for (i in 0 until numOfTabs) {
				if (i == position) {
					val item = newsmenuList[i]

					return if (item.cid == NewsTabType.INDEX.value) {
						IndexNewsFragment.newInstance(NewsTabType.INDEX)
					} else {
						GeneralNewsFragment().createFragment(NewsTabType.valueOf(item.cid.toUpperCase()), item.name)
					}
				}
			}

			// Fallback when the position has no matching tab
			returnFragment.arguments = bundle
			return returnFragment
		}

		override fun getCount(): Int {
			return numOfTabs
		}

		override fun getPageTitle(position: Int): CharSequence? {
			// A position past the end of the list gets an empty title.
			return if (position < newsmenuList.size) newsmenuList[position].name else ""
		}
	}

}
