/*
 * Lists the closed set of states and one-shot requests a general news screen can receive. Because
 * the class is sealed, a `when` over it can be exhaustive without an else branch. The loading
 * markers carry no data, the list states carry items, and each Goto, Share or Comment case carries
 * the model or URL it needs.
 */
package com.news.ctsapp.state

import com.news.ctsapp.model.NewsDataModel
import com.news.ctsapp.model.entertain.EntertainModel
import com.news.ctsapp.model.live.LiveVodDataModel
import com.news.ctsapp.model.live.LiveVodModel
import com.news.ctsapp.model.topic.ItemTopicModel

sealed class GeneralNewsFragmentState {
    object StartLoading : GeneralNewsFragmentState()
    object FinishLoading : GeneralNewsFragmentState()
    object NoData : GeneralNewsFragmentState()
    /**
     * Items are typed Any? so one list can mix model types and hold nulls, so the receiver must
     * check each element's type.
     */
    data class SetUpData(val newsList: List<Any?>) : GeneralNewsFragmentState()
    data class LoadMoreData(val newsList: List<Any?>) : GeneralNewsFragmentState()
    data class GotoNewsDetailActivity(val news: NewsDataModel) : GeneralNewsFragmentState()
    data class GotoTopicListActivity(val topics: ItemTopicModel) : GeneralNewsFragmentState()
    data class GotoYoutubeLightBoxActivity(val liveVodDataModel: LiveVodDataModel) : GeneralNewsFragmentState()
    data class GotoLiveDetailActivity(val liveVodModel: LiveVodModel) : GeneralNewsFragmentState()
    data class GotoLiveDetailActivityVod(val entertainModel: EntertainModel) : GeneralNewsFragmentState()
    data class ShareToOtherApp(val url: String) : GeneralNewsFragmentState()
    data class GoToCommentActivity(val url: String) : GeneralNewsFragmentState()
    data class UpdateData(val index : Int , val newsList: List<Any?>) : GeneralNewsFragmentState()
}
