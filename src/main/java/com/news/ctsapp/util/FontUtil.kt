package com.news.ctsapp.util

/**
 * The app's font faces, each with its path under assets/ (Typeface.createFromAsset).
 */
enum class FontUtil(val fontPath: String) {
    NOTO_SANS_TC_REGULAR("fonts/NotoSansTC-Regular.ttf"),
    NOTO_SANS_TC_MEDIUM("fonts/NotoSansTC-Medium.ttf"),
    NOTO_SANS_TC_BOLD("fonts/NotoSansTC-Bold.ttf")
}
