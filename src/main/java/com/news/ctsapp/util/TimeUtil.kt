package com.news.ctsapp.util

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Times from the server are unix seconds.
 */
object TimeUtil {

    /**
     * The time of day of a news item, in the device's 12/24-hour setting: "14:05" or "2:05 PM".
     */
    fun longToTimeFormatString(context: Context, unixTime: Long): String {
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(TimeUnit.SECONDS.toMillis(unixTime)))
    }

    /**
     * A video's length: 65 -> "01:05", 3725 -> "1:02:05".
     */
    fun secondToDurationString(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.US, "%02d:%02d", minutes, secs)
    }

    /**
     * The date of a unix time: "2020/05/20".
     */
    fun getUnixTimeToDate(unixTime: Long): String =
        SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(TimeUnit.SECONDS.toMillis(unixTime)))

    /**
     * Whole hours from a unix time until now.
     */
    fun getDiffHour(unixTime: Long): Long =
        TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(unixTime))
}
