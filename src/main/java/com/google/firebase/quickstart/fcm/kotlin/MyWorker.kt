/*
 * Runs as a WorkManager job on a background thread: doWork writes one debug log line under the
 * MyWorker tag and always returns success, so WorkManager never retries the job or marks it
 * failed.
 */
package com.google.firebase.quickstart.fcm.kotlin

import android.content.Context
import android.util.Log

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

class MyWorker(appContext: Context, workerParams: WorkerParameters):
    Worker(appContext, workerParams) {
    companion object {
        private var TAG = "MyWorker"
    }

    override fun doWork(): ListenableWorker.Result {
        Log.d(TAG, "Performing long running task in scheduled job")
        //TODO(developer): add long running task here.
        return ListenableWorker.Result.success()
    }
}
