/*
 * Shows one news tab as a vertical Epoxy list and hands all loading to
 * GeneralNewsFragmentPresenter, which calls back into render with a state for each step. The tab
 * type and title come from the arguments bundle that createFragment builds, and the picture size
 * choice comes from the CTS_PREF shared preferences. Item clicks flow from the Epoxy controller
 * through onNewsItemClicked to the presenter, which answers with a GotoNewsDetailActivity state.
 * The view must exist before presenter.create runs, because render looks up views by id.
 */
package com.news.ctsapp.ui.fragment.home.news.general

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.news.ctsapp.R
import com.news.ctsapp.epoxy.generalNews.GeneralNewsEpoxyController
import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.state.GeneralNewsFragmentState.FinishLoading
import com.news.ctsapp.state.GeneralNewsFragmentState.GotoNewsDetailActivity
import com.news.ctsapp.state.GeneralNewsFragmentState.NoData
import com.news.ctsapp.state.GeneralNewsFragmentState.SetUpData
import com.news.ctsapp.state.GeneralNewsFragmentState.StartLoading
import com.news.ctsapp.ui.detail.NewsDetailActivity
import com.news.ctsapp.ui.fragment.home.news.NewsTabType
import io.reactivex.subjects.PublishSubject

class GeneralNewsFragment: Fragment() {

  lateinit var sharedPreferences: SharedPreferences
  private val presenter = GeneralNewsFragmentPresenter(this)
  private lateinit var epoxyController: GeneralNewsEpoxyController
  /**
   * Replaced from the arguments in onCreate when a bundle is present; REAL is used otherwise.
   */
  var newsTabType: NewsTabType = NewsTabType.REAL
  var newsTitle: String = ""
  /**
   * Defaults to true, which matches the default used when reading PREF_IS_SMALL_PIC_SELECTED, and
   * onResume compares it with the stored value to detect a change.
   */
  var isSmallPicSelected: Boolean = true
  /**
   * Shared by the Epoxy controller, which emits into it, and the presenter, which subscribes to
   * it; as a PublishSubject it drops any click emitted while nothing is subscribed.
   */
  val onNewsItemClicked: PublishSubject<NewsDataModel> = PublishSubject.create()

  /**
   * Builds a new instance rather than configuring this one; onCreate reads back the same bundle
   * keys.
   */
  fun createFragment(newsTabType: NewsTabType, newsTitle: String): GeneralNewsFragment {
    val bundle = Bundle()
    bundle.putSerializable(ARG_NEWS_TYPE, newsTabType)
    bundle.putString(ARG_NEWS_TITLE, newsTitle)
    val fragment = GeneralNewsFragment()
    fragment.arguments = bundle
    return fragment
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    sharedPreferences = requireContext().getSharedPreferences("CTS_PREF", Context.MODE_PRIVATE)
    isSmallPicSelected = sharedPreferences.getBoolean("PREF_IS_SMALL_PIC_SELECTED", true)
    arguments?.also {
      newsTabType = it.getSerializable(ARG_NEWS_TYPE) as NewsTabType
      newsTitle = it.getString(ARG_NEWS_TITLE, "")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_general, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The adapter is attached before the presenter starts, so the first SetUpData render has a
    // controller to feed.
    initRecyclerView()

    presenter.create()
  }

  private fun initRecyclerView() {
    epoxyController = GeneralNewsEpoxyController()
    epoxyController.onClick = onNewsItemClicked
    epoxyController.isSmallPicSelected = isSmallPicSelected
    // Called from onViewCreated and onResume, both after the view exists; each call puts the
    // current controller's adapter on the list.
    val recyclerView: EpoxyRecyclerView = view!!.findViewById(R.id.recyclerView)
    val layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = epoxyController.adapter
  }

  fun render(state: GeneralNewsFragmentState) {
    when (state) {
      // This state causes no visible change.
      NoData -> {
      }
      StartLoading -> {
        view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
      }
      FinishLoading -> {
        view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
      }
      is SetUpData -> {
        epoxyController.setData(state.newsList)
        // The list is made visible only once data has arrived.
        view!!.findViewById<EpoxyRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
      }
      is GotoNewsDetailActivity -> {
        val intent = Intent(requireContext(), NewsDetailActivity::class.java)
        intent.putExtra("KEY_NEWS_DATA", state.news)
        // The title passed is the tab type's chineseTitle, not the newsTitle argument.
        intent.putExtra("KEY_NEWS_TITLE", newsTabType.chineseTitle)
        startActivity(intent)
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
    presenter.compositeDisposable.clear()
  }

  override fun onResume() {
    // Rebuild the list when the picture size setting has changed
    val currentIsSmallPicSelected =
      sharedPreferences.getBoolean("PREF_IS_SMALL_PIC_SELECTED", true)
    // Example: the stored setting was true at creation and the user switched it to false; the
    // values differ, so a controller with small pictures off is attached and refilled from
    // presenter.resultList without fetching again.
    if (currentIsSmallPicSelected != isSmallPicSelected) {
      epoxyController = GeneralNewsEpoxyController()
      isSmallPicSelected = currentIsSmallPicSelected
      initRecyclerView()
      epoxyController.setData(presenter.resultList)
    }
    presenter.resume()
    super.onResume()
  }

  override fun onPause() {
    presenter.pause()
    super.onPause()
  }

  companion object {
    const val ARG_NEWS_TYPE = "ARG_NEWS_TYPE"
    const val ARG_NEWS_TITLE = "ARG_NEWS_TITLE"
  }
}
