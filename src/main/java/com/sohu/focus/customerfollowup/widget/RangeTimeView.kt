/*
 * Hosts a calendar for picking a single day or a day range, with header labels and buttons that
 * move by year or month. setSelectTime preselects dates. onCalendarRangeSelect writes the chosen
 * range as text, then onDateSelect hands its start and end timestamps to the registered
 * OnDateSelectListener. onCalendarIntercept can block days before or after today according to
 * limitMode, and onMonthChange keeps the year and month labels in step with the month the calendar
 * shows.
 */
package com.sohu.focus.customerfollowup.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.calendar.util.localDate
import com.sohu.focus.customerfollowup.databinding.LayoutDateBinding
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter

/**
 * 年月日 选择器，单次或范围选择
 * @property context Context
 */
class RangeTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle),
    CalendarView.OnCalendarRangeSelectListener,
    CalendarView.OnMonthChangeListener,
    CalendarView.OnCalendarInterceptListener,
    View.OnClickListener {
    val binding = LayoutDateBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        private const val TIME_FORMAT = "yyyy.MM.dd"
        private val sdf = SimpleDateFormat(TIME_FORMAT)
        private val defaultFormatter = DateTimeFormatter.ofPattern(TIME_FORMAT)
        // Values for limitMode: in onCalendarIntercept, Past blocks days before today, Future
        // blocks days after today, and Normal blocks none.
        const val Future = 0
        const val Past = 1
        const val Normal = 2
        const val TAG = "RangeTimeView"
    }

    private val WEEK: Array<String> = arrayOf(
        "周日", "周一", "周二", "周三", "周四", "周五", "周六"
    )

    init {
        initView()
    }
    /**
     * 限制模式：0-至今,1-未来，2-无限制
     *
     */
    private var limitMode = Normal

    private fun initView() {
        // This view registers itself for range, month-change and intercept callbacks and handles
        // all four header buttons in onClick.
        binding.calendarView.setOnCalendarRangeSelectListener(this)
        binding.calendarView.setOnMonthChangeListener(this)
        binding.calendarView.setOnCalendarInterceptListener(this)
        binding.yearPreLayout.setOnClickListener(this)
        binding.yearNextLayout.setOnClickListener(this)
        binding.monthPreLayout.setOnClickListener(this)
        binding.monthNextLayout.setOnClickListener(this)

        binding.calendarView.setOnCalendarClickListener(object : CalendarView.OnCalendarClickListener {
            override fun onCalendarClickOutOfRange(calendar: Calendar) {
            }

            override fun onCalendarClick(calendar: Calendar) {
            }
        })
    }

    fun setSelectTime(defaultTime: List<Long?>) {
        // Posted, so the selection and scrolling run later on the view's message queue rather than
        // during this call; a null first element skips the start date and a null second skips the
        // end.
        binding.calendarView.post {
            // An empty list shows the current month instead; listOf(startMillis) selects and
            // scrolls to a start day only, and listOf(startMillis, endMillis) also marks the end.
            if (defaultTime.isNotEmpty()) {
                defaultTime[0]?.let {
                    it.localDate().let {
                        binding.calendarView.setSelectStartCalendar(Calendar().apply {
                            year = it.year
                            month = it.monthValue
                            day = it.dayOfMonth
                        })
                        binding.calendarView.scrollToCalendar(it.year, it.monthValue, it.dayOfMonth)
                        binding.year.text = "${it.year}年"
                        binding.month.text = "${it.monthValue}月"
                    }
                }
                if (defaultTime.size > 1) {
                    defaultTime[1]?.let {
                        val data = defaultTime[1]!!.localDate()
                        binding.calendarView.setSelectEndCalendar(Calendar().apply {
                            year = data.year
                            month = data.monthValue
                            day = data.dayOfMonth
                        })
                    }
                }
            } else {
                binding.calendarView.scrollToCurrent()
                binding.year.text = "${binding.calendarView.curYear}年"
                binding.month.text = "${binding.calendarView.curMonth}月"
            }
        }
    }

    /**
     * 设置限制日期
     * @param calendar Calendar
     * @return Boolean
     */
    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        // Returning true marks the day as intercepted; Past compares against the start of today,
        // Future against getCurrentDayAt24Mill, and Normal intercepts nothing.
        return if (limitMode == Past) {
            calendar.timeInMillis < getCurrentDayAtZeroMill()
        } else limitMode == Future && calendar.timeInMillis > getCurrentDayAt24Mill()
    }

    /**
     * 获取当天 24:00时间戳
     * @return Long
     */
    private fun getCurrentDayAt24Mill(): Long {
        val today = java.util.Calendar.getInstance()
        today[java.util.Calendar.HOUR] = 23
        today[java.util.Calendar.MINUTE] = 59
        today[java.util.Calendar.MILLISECOND] = 59
        return today.timeInMillis
    }

    /**
     * 获取当天 0:00时间戳
     * @return Long
     */
    private fun getCurrentDayAtZeroMill(): Long {
        val today = java.util.Calendar.getInstance()
        today[java.util.Calendar.HOUR] = 0
        today[java.util.Calendar.MINUTE] = 0
        today[java.util.Calendar.MILLISECOND] = 0
        return today.timeInMillis
    }

    override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {
    }

    override fun onCalendarSelectOutOfRange(calendar: Calendar?) {
    }

    override fun onMonthChange(year: Int, month: Int) {
        Log.e("onMonthChange", "  -- $year  --  $month")
        // Labels show the year and month as reported by the calendar, so month 2 becomes 2月.
        binding.year.text = "${year}年"
        binding.month.text = "${month}月"
    }

    override fun onSelectOutOfRange(calendar: Calendar, isOutOfMinRange: Boolean) {
    }

    /**
     * 范围选择后更新已选日期文本
     * @param calendar Calendar
     * @param isEnd Boolean
     */
    override fun onCalendarRangeSelect(calendar: Calendar, isEnd: Boolean) {
        val selectionRange = binding.calendarView.selectCalendarRange
        // A one-day range uses the clicked calendar itself; with two or more days only the first
        // and last are kept, so selecting day 3 through day 7 gives two entries.
        val initData = when (selectionRange.size) {
            0 -> {
                listOf()
            }
            1 -> {
                listOf(calendar)
            }
            else -> {
                listOf(selectionRange.first(), selectionRange.last())
            }
        }
        // distinct() collapses ends that format identically, so a single day prints as one Y.M.D
        // entry instead of Y.M.D-Y.M.D; month and day are not zero-padded, unlike TIME_FORMAT.
        binding.selectedText.text = buildList {
            initData.forEach {
                add("${it.year}.${it.month}.${it.day}")
            }
        }.distinct().joinToString("-")
        // Called after the text update; onDateSelect rereads selectCalendarRange itself instead of
        // using the calendar argument.
        onDateSelect()
    }

    private fun onDateSelect() {
        val selectionRange = binding.calendarView.selectCalendarRange
        // Same reduction as onCalendarRangeSelect, except that a one-day range reports the stored
        // range entry rather than the clicked calendar.
        val initData = when (selectionRange.size) {
            0 -> {
                listOf()
            }
            1 -> {
                listOf(selectionRange.first())
            }
            else -> {
                listOf(selectionRange.first(), selectionRange.last())
            }
        }
        // The listener receives zero, one or two millisecond timestamps: nothing, the start, or
        // the start and end.
        val dates = if (initData.isEmpty()) {
            listOf()
        } else
            buildList {
                initData.forEach {
                    add(it.timeInMillis)
                }
            }

        // Nothing is reported when no listener has been set through setOnDataSelectListener.
        if (null != onDateSelectListener) {
            onDateSelectListener?.onDateSelectListener(dates)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.year_pre_layout -> {
                // Each header button shifts the currently shown month by one year or one month and
                // scrolls the calendar there.
                val calendar = binding.calendarView.currentMonthCalendar.minusYears(1)
                binding.calendarView.scrollToCalendar(calendar.year, calendar.month, calendar.day)
            }
            R.id.year_next_layout -> {
                val calendar = binding.calendarView.currentMonthCalendar.plusYears(1)
                binding.calendarView.scrollToCalendar(calendar.year, calendar.month, calendar.day)
            }
            R.id.month_pre_layout -> {
                val calendar = binding.calendarView.currentMonthCalendar.minusMonths(1)
                binding.calendarView.scrollToCalendar(calendar.year, calendar.month, calendar.day)
            }
            R.id.month_next_layout -> {
                val calendar = binding.calendarView.currentMonthCalendar.plusMonths(1)
                binding.calendarView.scrollToCalendar(calendar.year, calendar.month, calendar.day)
            }
            else -> {}
        }
    }

    /**
     * Holds a single listener; setting it again replaces the previous one.
     */
    private var onDateSelectListener: OnDateSelectListener? = null

    fun setOnDataSelectListener(onDateSelectListener: OnDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener
    }

    interface OnDateSelectListener {
        fun onDateSelectListener(dates: List<Long>)
    }

}
