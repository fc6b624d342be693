package com.news.ctsapp.ui.fragment.topic

import com.news.ctsapp.ui.fragment.home.news.BasicNewsPresenter

/**
 * Keeps the fragment but never sets view. create only runs the base setup.
 */
class TopicFragmentPresenter(private val topicFragment: TopicFragment) : BasicNewsPresenter() {
    override fun create() {
        super.create()
    }

}
