package com.news.ctsapp

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until the condition holds: work that the app hands from its io threads to
 * the main thread (AndroidSchedulers.mainThread) only runs while the test idles the looper.
 */
fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMillis ms" }
        Thread.sleep(20)
    }
}

/**
 * Runs block as on a device, where an error that one of the app's Rx streams cannot deliver ends
 * the app: RxJava hands it to the thread's uncaught-exception handler, which here fails the test.
 */
fun crashOnUndeliveredErrors(block: () -> Unit) {
    val thread = Thread.currentThread()
    val handler = thread.uncaughtExceptionHandler
    thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> throw e }
    try {
        block()
    } finally {
        thread.uncaughtExceptionHandler = handler
    }
}
