/*
 * Home screen states: three payload-free loading markers, plus SetUpTabs, whose menu list may be
 * null.
 */
package com.news.ctsapp.state

import com.news.ctsapp.db.entity.NewsMenuEntity

sealed class HomeFragmentState {
    object StartLoading: HomeFragmentState()
    object FinishLoading: HomeFragmentState()
    object NoData: HomeFragmentState()
    data class SetUpTabs(val newsMenu:List<NewsMenuEntity>?): HomeFragmentState()
}
