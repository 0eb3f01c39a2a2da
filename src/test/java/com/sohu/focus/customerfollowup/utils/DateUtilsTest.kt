/*
 * Checks DateUtils' period starts and day arithmetic against the live clock. Each period start
 * must fall on its first day at midnight, and an offset of -1 must step back exactly one period.
 * Most expected values come from DateUtils' own formatting, so only the calendar day is compared,
 * not the time of day.
 */
package com.sohu.focus.customerfollowup.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Date

class DateUtilsTest {

    private fun cal(date: Date) = Calendar.getInstance().apply { time = date }

    private fun assertMidnight(c: Calendar) {
        // None of the four fields can be negative, so their sum is zero only when each one is
        // zero. For example, 00:00:00.001 sums to 1 and fails.
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND) + c.get(Calendar.MILLISECOND))
    }

    @Test
    fun weekStartsOnMondayAndMovesByWeeks() {
        val now = Date()
        val start = cal(DateUtils.getWeekStartTime(0))
        assertEquals(Calendar.MONDAY, start.get(Calendar.DAY_OF_WEEK))
        assertMidnight(start)
        // The start must be at or before now and less than a week earlier. On a Wednesday at noon,
        // for example, the start is Monday 00:00, two and a half days back.
        assertTrue(!start.time.after(now) && now.time - start.timeInMillis < 7 * 24 * 3600 * 1000L)
        val lastWeek = DateUtils.dateToString(DateUtils.getWeekStartTime(-1), "yyyy.MM.dd")
        // Both sides are formatted as dates. Stepping the current Monday back 7 days must give the
        // same day as getWeekStartTime(-1).
        assertEquals(DateUtils.format("yyyy.MM.dd", DateUtils.nextDay(start.time, -7)), lastWeek)
    }

    @Test
    fun monthQuarterAndYearStartOnTheirFirstDay() {
        val today = cal(Date())
        val month = cal(DateUtils.getMonthStartTime(0))
        assertEquals(1, month.get(Calendar.DAY_OF_MONTH))
        assertEquals(today.get(Calendar.MONTH), month.get(Calendar.MONTH))
        assertMidnight(month)
        val previous = cal(DateUtils.getMonthStartTime(-1))
        // Adding 11 and taking the remainder by 12 wraps January (0) back to December (11). The
        // year is not checked here.
        assertEquals((today.get(Calendar.MONTH) + 11) % 12, previous.get(Calendar.MONTH))

        val quarter = cal(DateUtils.getQuarterStartTime(0))
        assertEquals(1, quarter.get(Calendar.DAY_OF_MONTH))
        // Integer division rounds the month down to its quarter's first month: May (4) gives 4 / 3
        // * 3 = 3, which is April.
        assertEquals(today.get(Calendar.MONTH) / 3 * 3, quarter.get(Calendar.MONTH))
        assertEquals(today.get(Calendar.YEAR), quarter.get(Calendar.YEAR))

        val year = cal(DateUtils.getYearStartTime(-1))
        assertEquals(today.get(Calendar.YEAR) - 1, year.get(Calendar.YEAR))
        assertEquals(1, year.get(Calendar.DAY_OF_YEAR))
        assertMidnight(year)
    }

    @Test
    fun dayArithmeticCrossesMonthsAndLeapDays() {
        val day = DateUtils.getDay("2024.02.28", "yyyy.MM.dd", 2)
        assertEquals("2024.03.01", DateUtils.format("yyyy.MM.dd", day))
        // 2024 has a February 29, so Feb 28 to Mar 1 is 2 days. The result is negative when the
        // second date is earlier: Jan 1 2024 back to Dec 1 2023 is -31.
        assertEquals(2f, DateUtils.getDaysBetween("2024.02.28", "2024.03.01"))
        assertEquals(-31f, DateUtils.getDaysBetween("2024.01.01", "2023.12.01"))
        assertEquals(
            DateUtils.format("yyyy.MM.dd", DateUtils.nextDay(Date(), 1)),
            DateUtils.nextDay(1, "yyyy.MM.dd")
        )
        assertEquals(DateUtils.format("yyyy-MM-dd"), DateUtils.currDay())
    }
}
