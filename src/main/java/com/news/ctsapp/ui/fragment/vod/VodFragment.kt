/*
 * Shows a vertical list of entertainment items supplied by VodFragmentPresenter and opens
 * LiveDetailActivity for a chosen item. onViewCreated builds the Epoxy controller and
 * RecyclerView, then calls presenter.create, which drives the screen by calling render with
 * GeneralNewsFragmentState values. Item clicks go from the controller into onReadMoreClicked,
 * which the presenter subscribes to and turns into a navigation state. Resume, pause and destroy
 * are passed on to the presenter.
 */
package com.news.ctsapp.ui.fragment.vod

import android.content.Intent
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
import com.news.ctsapp.epoxy.entertain.EntertainEpoxyController
import com.news.ctsapp.model.entertain.EntertainModel
import com.news.ctsapp.state.GeneralNewsFragmentState
import com.news.ctsapp.ui.livedetail.LiveDetailActivity
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class VodFragment : Fragment() {
    /**
     * Built during fragment construction with a reference to this fragment, so the presenter can
     * call render directly.
     */
    private val presenter: VodFragmentPresenter = VodFragmentPresenter(this)
    private lateinit var epoxyController: EntertainEpoxyController

    /**
     * A PublishSubject delivers only items emitted after a subscriber attaches, so clicks are
     * handled once presenter.create has subscribed.
     */
    val onReadMoreClicked = PublishSubject.create<EntertainModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_entertain, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        // Must run before presenter.create, because a SetUpData render uses the lateinit
        // epoxyController and would throw if it were still unset.
        initRecyclerView()

        // start to operate data
        presenter.create()
    }

    private fun initRecyclerView() {
        epoxyController = EntertainEpoxyController()
        epoxyController.onClick = onReadMoreClicked
        val recyclerView = requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = epoxyController.adapter
    }

    /**
     * Every branch except NoData and the navigation one looks views up with requireView, which
     * throws IllegalStateException when the fragment has no view.
     */
    fun render(state: GeneralNewsFragmentState) {
        when (state) {
            is GeneralNewsFragmentState.StartLoading -> {
                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            }
            is GeneralNewsFragmentState.FinishLoading -> {
                requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            }
            is GeneralNewsFragmentState.NoData -> {
            }
            is GeneralNewsFragmentState.SetUpData -> {
                // The list is made visible only when data arrives, and NoData changes nothing on
                // screen.
                epoxyController.setData(state.newsList)
                requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            }
            is GeneralNewsFragmentState.GotoLiveDetailActivityVod -> {
                val intent = Intent(context, LiveDetailActivity::class.java)
                // The item's vid and title are passed as extras under these keys.
                intent.putExtra("KEY_VID", state.entertainModel.vid)
                intent.putExtra("KEY_TITLE", state.entertainModel.title)
                startActivity(intent)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter teardown is tied to onDestroy, not to the view's destruction.
        presenter.destroy()
    }

    override fun onResume() {
        // The presenter is resumed before super.onResume runs and paused before super.onPause.
        presenter.resume()
        super.onResume()
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }
}
