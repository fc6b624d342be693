/*
 * Hosts the search bar and a container for search results. The bar is given two PublishSubjects,
 * and the presenter subscribes to them. A search string goes to updateSearchContent, which hides
 * the keyboard, shows the container and swaps in a new SearchResultFragment. A clear goes to
 * hideFragment, which removes whatever fragment the container holds. Lifecycle callbacks are
 * forwarded to the presenter.
 */
package com.news.ctsapp.ui.search

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.rxbinding3.view.clicks
import com.news.ctsapp.R
import com.news.ctsapp.ui.search.fragment.SearchResultFragment
import com.news.ctsapp.util.FontUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_search.*

/**
 * 搜尋頁
 */

class SearchActivity : AppCompatActivity() {
    // Set only by updateSearchContent; hideFragment removes whatever result fragment the container
    // holds, so a clear before any search, or after a recreation, removes nothing.
    lateinit var frag: SearchResultFragment
    // Emitted by view_search_bar and consumed only by the presenter's subscriptions, so these need
    // subscribers before the bar can fire.
    val onSearchClicked = PublishSubject.create<String>()
    val onClearClicked = PublishSubject.create<Boolean>()
    // Built when the activity is constructed, holding a reference to this activity so its
    // subscriptions can call back into it.
    private val presenter = SearchActivityPresenter(this)

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        with(image_back) {
            clicks()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { onBackPressed() }

        }

        // The bold font is loaded from assets on every onCreate and applied only to the title
        // view.
        val typeface = Typeface.createFromAsset(assets, FontUtil.NOTO_SANS_TC_BOLD.fontPath)
        with(text_detail_news_title) {
            this.typeface = typeface
            text = "搜尋"
        }

        // Runs before initViews so both subjects already have subscribers when the bar is wired; a
        // PublishSubject drops items emitted while it has none.
        presenter.create()
        initViews()
    }

    private fun initViews() {
        view_search_bar.setSearchIntent(onSearchClicked)
        view_search_bar.setClearIntent(onClearClicked)
        view_search_bar.setUpView()
    }

    fun updateSearchContent(content: String) {
        closeKeyboard()
        fragment_container.visibility = View.VISIBLE
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // A fresh fragment is created for each search, and replace discards the previous result;
        // the query travels in the fragment's arguments.
        frag = SearchResultFragment.newInstance(content)
        ft.replace(R.id.fragment_container, frag)
        ft.commit()
    }

    private fun closeKeyboard() {
        // With no focused view there is no window token, so the keyboard is left as is.
        currentFocus?.let { view ->
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }


    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    fun hideFragment() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // If the container is empty, an empty transaction is committed.
        fm.findFragmentById(R.id.fragment_container)?.let { ft.remove(it) }
        ft.commit()
    }

    companion object {
        const val KEY_SEARCH_CONTENT = "KEY_SEARCH_CONTENT"
    }

}
