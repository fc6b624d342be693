/*
 * Two speech language choices: Chinese (Mandarin) and Taiwanese.
 */
package com.news.ctsapp.ui

enum class SoundType {
    /**
     * 普通话
     */
    Chinese,

    /**
     * 臺語
     */
    Taiwanese
}
