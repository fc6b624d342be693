package com.news.ctsapp.ui.view.reply.type

/**
 * The text fields of the reply form; GeneralReplyView picks its keyboard and its check by it.
 */
enum class TypeReplyGeneral {
    USER_NAME,
    USER_EMAIL,
    USER_AGE,
    USER_PHONE_NUMBER
}
