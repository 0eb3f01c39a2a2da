package com.sohu.focus.customerfollowup.calendar.util

import com.sohu.focus.customerfollowup.utils.EnumUtils.RankTimeType
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** The local day of an epoch-millisecond time. */
fun Long.localDate(): LocalDate = Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()

/** Epoch milliseconds of the day's local midnight. */
fun LocalDate.timeStamp(): Long = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

/**
 * First and last day of a quick time range, both counting today: today; the last 7 days; the last
 * 30 days; this month and the five before it. Ranges without fixed days give an empty list.
 */
fun RankTimeType.toLocalDate(today: LocalDate = LocalDate.now()): List<LocalDate> = when (this) {
    RankTimeType.TIME_TODAY -> listOf(today, today)
    // 6 days back plus today makes 7. Likewise 29 days back plus today makes 30.
    RankTimeType.TIME_SEVEN_DAY -> listOf(today.minusDays(6), today)
    RankTimeType.TIME_MONTH -> listOf(today.minusDays(29), today)
    // E.g. today 15 August gives 1 March: this month plus the five before it.
    RankTimeType.TIME_SIX_MONTH -> listOf(today.minusMonths(5).withDayOfMonth(1), today)
    else -> emptyList()
}
