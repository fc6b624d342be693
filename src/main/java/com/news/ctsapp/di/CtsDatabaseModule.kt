/*
 * Declares an empty class with an empty companion object.
 */
package com.news.ctsapp.di

@Suppress("unused")
class CtsDatabaseModule {
    companion object
}
