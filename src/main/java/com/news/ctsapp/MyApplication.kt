/*
 * Sets up process-wide services when the app starts: onCreate plants a Timber debug tree before
 * anything else, so log calls made while Koin loads appModule already have an output, then starts
 * Koin with this application as its Android context.
 */
package com.news.ctsapp

import android.app.Application

import com.news.ctsapp.di.appModule

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

import timber.log.Timber

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        initDebug()
        startKoin {
            androidLogger()
            androidContext(this@MyApplication)
            modules(appModule)
        }
    }

    private fun initDebug() {
        Timber.plant(Timber.DebugTree())
    }
}
