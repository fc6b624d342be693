/*
 * Declares a KoinComponent repository type with no members or injected dependencies.
 */
package com.news.ctsapp.repository

import org.koin.core.KoinComponent

class NewsDetailRepository : KoinComponent
