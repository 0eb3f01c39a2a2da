/*
 * Shows a bottom dialog with a title, the month being viewed, a weekday row, a 2000-page
 * HorizontalPager of month grids and a 确定 button. The shown month lives in two remembered states
 * plus a one-item list holding its 42 CalendarDay cells. collectPageChanges receives those states
 * and the previous page. increaseMonth and decreaseMonth step the month by one and rebuild the
 * cells. Page PAGES is today's month, so swiping reaches PAGES months either way. Tapped dates
 * collect in selectTimeRange, seeded from initialRange, and 确定 passes its first two entries to
 * confirm before closing.
 */
package com.sohu.focus.customerfollowup.client.list

import android.icu.util.Calendar
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Picks a date range on a month calendar that pages left and right; the first and second tapped
 * days bound the range (see DayCellContent), and 确定 hands both, as sdf text, to confirm.
 */
class RangeTimeSelectDialog(
    private val title: String = "选择时间",
    private val initialRange: List<String> = emptyList(),
    private val confirm: (start: String, end: String) -> Unit = { _, _ -> }
) : DialogFragment() {

    /** One day of the grid; month is 0-based as in Calendar. */
    data class CalendarDay(val year: Int, val month: Int, val day: Int)

    companion object {
        /**
         * Formats as year.month.day with a 1-based MM. A CalendarDay with month 2 and day 5
         * therefore shows as .03.05 after the year.
         */
        val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)

        /** Pages either side of today's month the pager can reach. */
        private const val PAGES = 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the BottomDialog style applies to its
        // window.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    @OptIn(ExperimentalPagerApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The no-title request and bottom gravity shape the window before the content view is
        // returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // Today's parts are read once; they seed the first month shown and are passed on to
        // PagerGridContent.
        val today = Calendar.getInstance()
        val todayYear = today.get(Calendar.YEAR)
        val todayMonth = today.get(Calendar.MONTH)
        val todayDay = today.get(Calendar.DAY_OF_MONTH)
        val binding = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            // The MutableState sits in a Ref's element, so one holder is passed around; reads go
            // through element.value.
            val currentYear = remember { Ref.ObjectRef<MutableState<Int>>().apply { element = mutableStateOf(todayYear) } }
            val currentMonth = remember { Ref.ObjectRef<MutableState<Int>>().apply { element = mutableStateOf(todayMonth) } }
            // A one-item list whose item 0 holds the shown month's cells; replacing item 0 makes
            // readers of the list recompose.
            val currentMonthDays = remember {
                Ref.ObjectRef<SnapshotStateList<List<CalendarDay>>>().apply {
                    element = mutableStateListOf(monthDays(todayYear, todayMonth))
                }
            }
            val selectTimeRange = remember { mutableStateListOf<String>().apply { addAll(initialRange) } }
            // Starts in the middle of the 2000 pages, so there is room to swipe back as well as
            // forward.
            val pagerState = rememberPagerState(initialPage = PAGES)
            // Remembers the page before a change; handed to collectPageChanges together with the
            // pager state.
            val lastPage = remember { mutableStateOf(PAGES) }
            // Keyed on pagerState, so the collection starts once and is cancelled when the content
            // leaves composition.
            LaunchedEffect(pagerState) {
                collectPageChanges(pagerState, lastPage, this@RangeTimeSelectDialog, currentMonth, currentYear, currentMonthDays)
            }
            Column(modifier = Modifier.background(Color.White)) {
                Text(
                    text = title,
                    fontSize = 16.sp,
                    color = color_222222,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 20.dp)
                )
                // Month is 0-based, so 1 is added for display: month 0 shows as 1月.
                Text(
                    text = "${currentYear.element.value}年${currentMonth.element.value + 1}月",
                    fontSize = 14.sp,
                    color = color_222222,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 10.dp)
                )
                Row {
                    // Sunday first, matching the Sunday start of monthDays.
                    listOf("日", "一", "二", "三", "四", "五", "六").forEach {
                        Text(text = it, fontSize = 12.sp, modifier = Modifier.weight(1f).padding(vertical = 5.dp), color = color_222222)
                    }
                }
                // Every page gets the same shared month states and selection, plus its own page
                // number.
                HorizontalPager(
                    count = PAGES * 2,
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(260.dp)
                ) { page ->
                    PagerGridContent(currentMonthDays, selectTimeRange, todayDay, todayMonth, todayYear, currentYear, currentMonth)(this, page)
                }
                // Enabled only once two dates are picked.
                FillWidthButton(
                    text = "确定",
                    enabled = selectTimeRange.size >= 2,
                    modifier = Modifier.padding(15.dp)
                ) {
                    // Passes entries 0 and 1 in the order they sit in the list; any later entries
                    // are not passed on.
                    confirm(selectTimeRange[0], selectTimeRange[1])
                    dismiss()
                }
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Widens the window to the full screen width while its height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Shows the month after the current one. */
    fun increaseMonth(currentMonth: MutableState<Int>, currentYear: MutableState<Int>, currentMonthDays: SnapshotStateList<List<CalendarDay>>) {
        // Month 11 wraps to 0 with the year one higher; otherwise only the month moves.
        if (currentMonth.value == 11) {
            currentMonth.value = 0
            currentYear.value++
        } else {
            currentMonth.value++
        }
        // Replacing item 0 rebuilds the grid for the new month.
        currentMonthDays[0] = monthDays(currentYear.value, currentMonth.value)
    }

    /** Shows the month before the current one. */
    fun decreaseMonth(currentMonth: MutableState<Int>, currentYear: MutableState<Int>, currentMonthDays: SnapshotStateList<List<CalendarDay>>) {
        // Month 0 wraps back to 11 in the year before.
        if (currentMonth.value == 0) {
            currentMonth.value = 11
            currentYear.value--
        } else {
            currentMonth.value--
        }
        currentMonthDays[0] = monthDays(currentYear.value, currentMonth.value)
    }

    /** The 42 days (six weeks from Sunday) of the grid that shows month. */
    private fun monthDays(year: Int, month: Int): List<CalendarDay> {
        val calendar = Calendar.getInstance()
        // clear() drops the current time, so only the date set next counts.
        calendar.clear()
        calendar.set(year, month, 1)
        // Steps back to the Sunday on or before the 1st. DAY_OF_WEEK is 1 for Sunday, so a 1st on
        // Wednesday (4) moves back 3 days, and a 1st on Sunday stays put.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK))
        // 42 cells always cover the month, since at most 6 leading days plus 31 days make 37; the
        // rest spill into the next month.
        return List(42) {
            // Each cell reads the calendar and then moves it a day, so year and month roll over by
            // themselves.
            CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).also {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
    }
}
