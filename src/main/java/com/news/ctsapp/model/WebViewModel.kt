/*
 * Holds one URL string, which is empty when none is given.
 */
package com.news.ctsapp.model

data class WebViewModel(var url: String = "")
