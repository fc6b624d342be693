/*
 * Checks that MyWorker, enqueued once through WorkManager under Robolectric, ends in SUCCEEDED.
 * WorkManager is set up by hand with an executor that runs each task on the calling thread.
 * tearDown stops the Koin context so it does not carry into the next test.
 */
package com.news.ctsapp

import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.quickstart.fcm.kotlin.MyWorker
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyWorkerTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun myWorkerSucceedsUnderWorkManager() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager's own initialiser is a provider in its library manifest, which this build does not merge
        WorkManager.initialize(app, Configuration.Builder().setExecutor { it.run() }.build())
        val request = OneTimeWorkRequest.Builder(MyWorker::class.java).build()
        // result.get() only waits until the enqueue operation is recorded, not until the work
        // finishes, so the state is polled below while idling the main looper.
        WorkManager.getInstance(app).enqueue(request).result.get()
        idleUntil { WorkManager.getInstance(app).getWorkInfoById(request.id).get().state == WorkInfo.State.SUCCEEDED }
    }
}
