/*
 * Turns news pushes on and off by subscribing to or unsubscribing from one FCM topic. Each call
 * finishes later and only logs whether it succeeded.
 */
package com.news.ctsapp.util

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

/**
 * Push notifications come through one FCM topic; "do not disturb" unsubscribes from it.
 */
object NotificationUtil {

    /**
     * Both calls use this name, so subscribe and unsubscribe always act on the same topic.
     */
    const val TOPIC_NEWS = "news"

    fun subscribeToFCM(context: Context) {
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_NEWS).addOnCompleteListener {
            Timber.d("FCM, subscribe to $TOPIC_NEWS: ${it.isSuccessful}")
        }
    }

    fun unSubscribeToFCM(context: Context) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC_NEWS).addOnCompleteListener {
            Timber.d("FCM, unsubscribe from $TOPIC_NEWS: ${it.isSuccessful}")
        }
    }
}
