package com.news.ctsapp.util

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

/**
 * Push notifications come through one FCM topic; "do not disturb" unsubscribes from it.
 */
object NotificationUtil {

    const val TOPIC_NEWS = "news"

    fun subscribeToFCM(context: Context) {
        messaging(context)?.subscribeToTopic(TOPIC_NEWS)?.addOnCompleteListener {
            Timber.d("FCM, subscribe to $TOPIC_NEWS: ${it.isSuccessful}")
        }
    }

    fun unSubscribeToFCM(context: Context) {
        messaging(context)?.unsubscribeFromTopic(TOPIC_NEWS)?.addOnCompleteListener {
            Timber.d("FCM, unsubscribe from $TOPIC_NEWS: ${it.isSuccessful}")
        }
    }

    /**
     * FirebaseApp is set up from the build's Firebase configuration (google-services); a build
     * without one has no FCM to talk to.
     */
    private fun messaging(context: Context): FirebaseMessaging? =
        if (FirebaseApp.getApps(context).isEmpty()) null else FirebaseMessaging.getInstance()
}
