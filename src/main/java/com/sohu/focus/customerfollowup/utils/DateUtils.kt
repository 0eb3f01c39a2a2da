package com.sohu.focus.customerfollowup.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

/**
 * Dates as the screens show and send them. Day offsets count calendar days from now (getDay(-1) is
 * this time yesterday); the period starts (week from Monday, month, quarter, year) are at 00:00 and
 * move by whole periods with their offset (getWeekStartTime(-1) is last week's Monday).
 */
object DateUtils {

    /**
     * A new formatter for each call, because SimpleDateFormat keeps mutable state and cannot be
     * shared across threads. It uses the default locale.
     */
    fun format(pattern: String, date: Date = Date()): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    fun format(pattern: String, time: Long): String = format(pattern, Date(time))

    fun dateToString(date: Date, pattern: String): String = format(pattern, date)

    /**
     * SimpleDateFormat.parse throws ParseException on text that does not match the pattern, so
     * this either returns a date or throws.
     */
    fun parse(pattern: String, source: String): Date =
        SimpleDateFormat(pattern, Locale.getDefault()).parse(source)!!

    fun stringtoDate(source: String, pattern: String): Date = parse(pattern, source)

    /** Today as "yyyy-MM-dd" */
    fun currDay(): String = format("yyyy-MM-dd")

    fun getCurrDate(pattern: String): String = format(pattern)

    fun getDay(offset: Int): Date = nextDay(Date(), offset)

    /** The day [offset] days after [date], read with [format] */
    fun getDay(date: String, format: String, offset: Int): Date = nextDay(parse(format, date), offset)

    /**
     * Adding days carries over month and year ends and keeps the time of day.
     */
    fun nextDay(date: Date, offset: Int): Date = Calendar.getInstance().run {
        time = date
        add(Calendar.DAY_OF_MONTH, offset)
        time
    }

    fun nextDay(offset: Int, pattern: String): String = format(pattern, getDay(offset))

    /** Whole days from [start] to [end], both read with [pattern] */
    fun getDaysBetween(start: String, end: String, pattern: String = "yyyy.MM.dd"): Float {
        // An end before the start gives a negative count.
        val millis = parse(pattern, end).time - parse(pattern, start).time
        // rounded, so a day of 23 or 25 hours (daylight saving) still counts as one
        return (millis / TimeUnit.DAYS.toMillis(1).toDouble()).roundToLong().toFloat()
    }

    /**
     * Calendar counts SUNDAY as 1 up to SATURDAY as 7, so (d + 5) % 7 steps back 0 days from
     * Monday (2), 5 from Saturday (7) and 6 from Sunday (1).
     */
    fun getWeekStartTime(offset: Int): Date = startOfToday().run {
        // days back to Monday: Sunday is the last day of the week
        add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
        // Each offset step moves exactly seven days, so the result stays on a Monday.
        add(Calendar.WEEK_OF_YEAR, offset)
        time
    }

    /**
     * The day is set to 1 before the month moves, so a 31st does not spill into the month after a
     * shorter one.
     */
    fun getMonthStartTime(offset: Int): Date = startOfToday().run {
        set(Calendar.DAY_OF_MONTH, 1)
        add(Calendar.MONTH, offset)
        time
    }

    /**
     * MONTH is 0-based: for August (7), 7 / 3 * 3 = 6, which is July, the quarter's first month.
     * An offset of -1 then moves back three months.
     */
    fun getQuarterStartTime(offset: Int): Date = startOfToday().run {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.MONTH, get(Calendar.MONTH) / 3 * 3)
        add(Calendar.MONTH, offset * 3)
        time
    }

    fun getYearStartTime(offset: Int): Date = startOfToday().run {
        set(Calendar.DAY_OF_YEAR, 1)
        add(Calendar.YEAR, offset)
        time
    }

    /**
     * Midnight in the device's default time zone.
     */
    private fun startOfToday(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
