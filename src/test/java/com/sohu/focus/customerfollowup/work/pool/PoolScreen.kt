package com.sohu.focus.customerfollowup.work.pool

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.testing.Launch
import com.sohu.focus.customerfollowup.testing.Screen
import com.sohu.focus.customerfollowup.testing.SignIn
import com.sohu.focus.customerfollowup.work.ClientPubPoolActivity
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.YearMonth
import java.util.concurrent.TimeUnit

/**
 * Screen reading for the pool-and-assignment screens, on top of testing.Screen: Compose lays out
 * what changed without a new size (a list that arrives, a bar that comes back) when it draws, and
 * Robolectric draws nothing, so the pending layout is done first, as a frame would; the texts add
 * the Android TextViews Compose hosts (widget.TextView).
 */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
internal object PoolScreen {

    fun settle() {
        fun walk(view: View) {
            // Only Compose hosts have a pending layout to run; every other view is walked for the
            // hosts inside it.
            if (view is ViewRootForTest && view.hasPendingMeasureOrLayout) view.measureAndLayoutForTest()
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        Screen.roots().forEach { walk(it) }
    }

    fun texts(): List<String> {
        settle()
        // Settled first, so the texts of a list that has just arrived are counted.
        return Screen.texts() + Screen.roots().flatMap { textViews(it) }
    }

    private fun textViews(view: View): List<String> = when {
        // A hidden view hides its whole subtree, so the walk stops there.
        !view.isShown -> emptyList()
        // Blank and null texts are left out.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The texts after a frame: Android Views (a RecyclerView's new rows) lay out on the frame
     * callback, which comes only as the looper's clock moves on.
     */
    fun framed(): List<String> {
        // 20 ms of looper time is more than one frame at 60 Hz (about 16.7 ms), so at least one
        // frame callback runs.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        return texts()
    }

    fun click(text: String) {
        // Laid out before, so the text can be found, and after, so the next read sees what the
        // click changed.
        settle()
        Screen.click(text)
        settle()
    }

    /**
     * Opens 工作台 → 客户公池 from the app's [home], as a person does. The pool opens once the project's config
     * comes back, maybe after another screen the app started first.
     */
    fun openPool(home: Activity): ClientPubPoolActivity {
        click("工作台")
        SignIn.waitFor("the products") { texts().contains("客户公池") }
        click("客户公池")
        var opened = home
        // follow is asked again each round until the started screen is the pool, so a screen the
        // app opened first is passed by.
        SignIn.waitFor("the pool") { opened = Launch.follow(home); opened is ClientPubPoolActivity }
        return opened as ClientPubPoolActivity
    }

    /**
     * Picks the days [from] to [to] in the range calendar on top (a filter's 自定义) as a person does: 上一年 or
     * 下一年 and 上一月 or 下一月 to each day's month, a tap on the day in the month's grid (a 36dp bar of week
     * days, then six rows of seven days from Sunday), then 确定.
     */
    fun pickRange(from: LocalDate, to: LocalDate) {
        val calendar = Screen.roots().reversed().firstNotNullOf { it.findViewById<ViewGroup>(R.id.calendarView) }
        // Each label ends in one non-digit character, dropped before the number is parsed.
        fun number(id: Int) = calendar.rootView.findViewById<TextView>(id)!!.text.toString().dropLast(1).toInt()
        fun shown() = YearMonth.of(number(R.id.year), number(R.id.month))
        for (day in listOf(from, to)) {
            val month = YearMonth.from(day)
            // The year is matched first, so the month loop then takes at most 11 steps.
            while (shown().year != month.year) click(if (shown().year > month.year) "上一年" else "下一年")
            while (shown() != month) click(if (shown() > month) "上一月" else "下一月")
            val grid = calendar.getChildAt(0)
            val bar = 36 * grid.resources.displayMetrics.density
            // Cell index in the Sunday-first grid: dayOfWeek.value runs from 1 (Monday) to 7
            // (Sunday), and % 7 puts Sunday at 0. In a month starting on a Wednesday (3), day 10
            // is cell 3 + 9 = 12, which is row 1, column 5.
            val cell = month.atDay(1).dayOfWeek.value % 7 + day.dayOfMonth - 1
            // Taps the cell's centre: x is the middle of the column, and y skips the week-day bar
            // and splits the rest into six rows.
            Screen.touch(grid, (cell % 7 + 0.5f) * grid.width / 7, bar + (cell / 7 + 0.5f) * (grid.height - bar) / 6)
        }
        click("确定")
    }
}
