/*
 * Sealed set of states a reply screen reacts to; the two data classes carry a nullable URL or
 * result model.
 */
package com.news.ctsapp.state

import com.news.ctsapp.model.reply.ReplyResultModel

sealed class ReplyActivityState {
    object StartLoading : ReplyActivityState()
    object FinishLoading : ReplyActivityState()
    object ShowSuccessDialog : ReplyActivityState()
    data class OpenWebUrl(val url: String?) : ReplyActivityState()
    data class SetUpSpinner(val model: ReplyResultModel?) : ReplyActivityState()
    object NoData : ReplyActivityState()
}
