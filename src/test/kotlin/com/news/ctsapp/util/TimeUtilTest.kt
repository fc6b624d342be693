/*
 * Tests TimeUtil's clock-time, date, duration and hours-since formatting. The first test fixes the
 * default time zone to Taipei and switches the system 12/24-hour setting. tearDown restores the
 * time zone saved when the test instance was built, so later tests do not run in Taipei time.
 */
package com.news.ctsapp.util

import android.provider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class TimeUtilTest {
    /**
     * Saved when the instance is built, before any test changes the default zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        stopKoin()
    }

    @Test
    fun timeOfDayDateAndDuration() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"))
        val context = RuntimeEnvironment.getApplication()
        val unixSeconds = 1589983500L // 2020-05-20 14:05 UTC, 22:05 in Taipei
        // With the 24-hour setting, 14:05 UTC shows as 22:05 in Taipei; with "12", it starts with
        // 10:05, and the rest of the 12-hour string is left unchecked.
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        assertEquals("22:05", TimeUtil.longToTimeFormatString(context, unixSeconds))
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "12")
        assertTrue(TimeUtil.longToTimeFormatString(context, unixSeconds).startsWith("10:05"))
        assertEquals("2020/05/20", TimeUtil.getUnixTimeToDate(unixSeconds))

        // 5 s gives 00:05 and 65 s gives 01:05. 3599 s is the largest value without an hour field.
        // At 3600 s an unpadded hour appears, and 36125 s is 10 h 2 min 5 s.
        assertEquals(listOf("00:05", "01:05", "59:59", "1:00:00", "10:02:05"),
            listOf(5, 65, 3599, 3600, 36125).map { TimeUtil.secondToDurationString(it) })
    }

    @Test
    fun hoursSinceCountsWholeHours() {
        val now = System.currentTimeMillis() / 1000
        assertEquals(0L, TimeUtil.getDiffHour(now))
        // One minute short of 24 hours gives 23, so part of an hour is dropped, not rounded.
        assertEquals(23L, TimeUtil.getDiffHour(now - 24 * 3600 + 60))
        assertEquals(24L, TimeUtil.getDiffHour(now - 24 * 3600))
    }
}
