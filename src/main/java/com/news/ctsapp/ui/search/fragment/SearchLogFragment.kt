package com.news.ctsapp.ui.search.fragment

import androidx.fragment.app.Fragment

/**
 * 搜尋歷程頁
 */

class SearchLogFragment : Fragment()
