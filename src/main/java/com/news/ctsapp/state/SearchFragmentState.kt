/*
 * UI states for search: loading start and end, no data, or a non-null result for tabs and list.
 */
package com.news.ctsapp.state

import com.news.ctsapp.model.search.SearchResultModel

sealed class SearchFragmentState {
    object StartLoading : SearchFragmentState()
    object FinishLoading : SearchFragmentState()
    object NoData : SearchFragmentState()
    data class SetUpTabsAndList(val resultList: SearchResultModel) : SearchFragmentState()
}
