/*
 * Helpers for dates, numbers, text weight and toasts. The range helpers move the receiving
 * Calendar itself and return start and end epoch milliseconds. The Calendar is left at whichever
 * bound was computed last, and milliseconds are never reset. The calendar-first top-level forms
 * only forward to them.
 */
package com.sohu.focus.customerfollowup.widget

import android.graphics.Typeface
import android.icu.text.DecimalFormat
import android.icu.util.Calendar
import android.os.Build
import android.widget.TextView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.utils.ScreenUtil
import java.text.SimpleDateFormat
import java.util.Date

fun Long.toDateFormatString(format: String): String {
    return SimpleDateFormat(format).format(Date(this))
}


/**
 * Example: offset 6 on a Wednesday spans the previous Thursday at 00:00:00 to this Wednesday at
 * 23:59:59, seven days; offset 0 is today alone.
 */
fun Calendar.getOffsetRangeBeforeTime(offset: Int): Pair<Long, Long> {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    val end = timeInMillis
    add(Calendar.DAY_OF_MONTH, -offset)
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    val start = timeInMillis
    return start to end
}


fun Calendar.getOffsetRangeAfterTime(offset: Int): Pair<Long, Long> {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    val start = timeInMillis
    // Here offset 1 covers today and tomorrow, one day more than the before-time form.
    add(Calendar.DAY_OF_MONTH, offset)
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    val end = timeInMillis
    return start to end
}

/**
 * @param containsToday containsToday 为true：从今天开始  否则为从明天开始
 */
fun Calendar.getOffsetRangeAfterTime(containsToday: Boolean = true, offset: Int): Pair<Long, Long> {
    // Without today, an offset below 1 would put the end before the start. Example: containsToday
    // false with offset 3 runs from tomorrow 00:00:00 to three days ahead at 23:59:59, three whole
    // days.
    if (containsToday.not() && offset <= 0) {
        throw IllegalArgumentException("offset must be positive")
    }
    add(Calendar.DAY_OF_MONTH, if (containsToday) 0 else 1)
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    val start = timeInMillis
    add(Calendar.DAY_OF_MONTH, if (containsToday) offset else offset - 1)
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    val end = timeInMillis
    return start to end
}


/**
 * Mutates this Calendar; the result runs from midnight offset months earlier (the first of that
 * month with fromFirstDay) to 23:59:59 today, leaving the millisecond field unchanged.
 */
fun Calendar.getOffsetMonthRangeBeforeTime(offset: Int, fromFirstDay: Boolean = true): Pair<Long, Long> {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    val end = timeInMillis
    add(Calendar.MONTH, -offset)
    // Calendar.add clamps the day, so March 31 with offset 1 lands on February's last day before
    // moving to the 1st.
    if (fromFirstDay) set(Calendar.DAY_OF_MONTH, 1)
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    val start = timeInMillis
    return start to end
}


/** The calendar-first forms of the range helpers above, as several callers write them. */
@JvmName("offsetRangeBeforeTime")
fun getOffsetRangeBeforeTime(calendar: Calendar, offset: Int): Pair<Long, Long> =
    calendar.getOffsetRangeBeforeTime(offset)

@JvmName("offsetRangeAfterTime")
fun getOffsetRangeAfterTime(calendar: Calendar, offset: Int): Pair<Long, Long> =
    calendar.getOffsetRangeAfterTime(offset)

@JvmName("offsetRangeAfterTime")
fun getOffsetRangeAfterTime(calendar: Calendar, containsToday: Boolean, offset: Int): Pair<Long, Long> =
    calendar.getOffsetRangeAfterTime(containsToday, offset)

fun Int.formatToSeparator(): String {
    // Groups by thousands with the default locale's separator, e.g. 1234567 gives 1,234,567 where
    // that is a comma.
    val decimalFormat = DecimalFormat("#,###")
    return decimalFormat.format(this)
}


fun TextView.setFontWeight(fontWeight: FontWeight): TextView {
    // From API 28 the numeric weight is used directly. Earlier, only Bold is kept and every other
    // weight falls back to normal.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        typeface = Typeface.create(null, fontWeight.weight, false)
    } else {
        if (fontWeight == FontWeight.Bold){
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }else {
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
    return this
}

val Int.sp2dp: Dp get() = ScreenUtil.getPx2dp(ScreenUtil.getSp2px(this.toFloat())).dp
val Double.sp2dp: Dp get() = ScreenUtil.getPx2dp(ScreenUtil.getSp2px(this.toFloat())).dp
val Float.sp2dp: Dp get() = ScreenUtil.getPx2dp(ScreenUtil.getSp2px(this)).dp

fun LifecycleOwner.safelyToast(text: String, duration: Int = android.widget.Toast.LENGTH_SHORT) {
    // Waits until the owner is resumed, so a toast asked for in the background shows on return and
    // is dropped if the owner is destroyed first.
    lifecycleScope.launchWhenResumed { ToastUtils.show(text, duration) }
}
