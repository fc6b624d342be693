package com.news.ctsapp.ui.view.reply.type

/**
 * The two boxes of ReplyCheckView: the privacy consent and the e-paper subscription.
 */
enum class TypeReplyCheck {
    CHECK_PRIVACY,
    CHECK_E_PAPER
}
