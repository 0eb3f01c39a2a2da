/*
 * Shows a bottom-sheet calendar dialog for picking one day or a day range, with optional shortcut
 * buttons for all time, today, the last seven days and the last thirty days. A Builder gathers the
 * title, modes, default times and callbacks and copies them into a new dialog. onCreateView and
 * onViewCreated then style the window and wire every listener, and once the calendar has laid out
 * they preselect any default days. Taps on shortcuts, calendar days and arrows go through onClick
 * and changeTimeType, which keep currentTimeType and the selected state of shortcutView in step.
 * The confirm button ends in onConfirm, which turns the current shortcut or calendar range into
 * millisecond timestamps, passes them to the single or multiple callback and closes the dialog.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView.OnCalendarClickListener
import com.haibin.calendarview.CalendarView.OnCalendarInterceptListener
import com.haibin.calendarview.CalendarView.OnCalendarRangeSelectListener
import com.haibin.calendarview.CalendarView.OnMonthChangeListener
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.calendar.selection.SelectionMode
import com.sohu.focus.customerfollowup.calendar.util.localDate
import com.sohu.focus.customerfollowup.databinding.DialogRangeTimeBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils.RankTimeType
import com.sohu.focus.customerfollowup.widget.getOffsetRangeAfterTime
import com.sohu.focus.customerfollowup.widget.getOffsetRangeBeforeTime
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter

/**
 * The dialog is its own listener for button clicks, range selection, month paging and date
 * interception, so each of those callbacks below acts on the shared binding and on the fields
 * copied in by Builder.build.
 */
class RangeTimeDialog constructor() : DialogFragment(), OnClickListener,
    OnCalendarRangeSelectListener, OnMonthChangeListener, OnCalendarInterceptListener {

    companion object {
        const val TAG = "RangeTimeDialog"

        private const val TIME_FORMAT = "yyyy.MM.dd"

        /**
         * Values for titleMode, which decides what a tap on the left title view does: Normal does
         * nothing, Cancel runs cancelCallback and closes, and Clear runs clearCallback and empties
         * the calendar range.
         */
        const val Normal: Int = 0
        const val Cancel = 1
        const val Clear = 2

        /**
         * Values for limitMode, read by onCalendarIntercept. Past intercepts days before today.
         * Future, and any other value, intercepts days after today.
         */
        const val Future = 0
        const val Past = 1

        private val sdf = SimpleDateFormat(TIME_FORMAT)

        private val defaultFormatter = DateTimeFormatter.ofPattern(TIME_FORMAT)
    }

    /**
     * Restricts Int parameters and fields marked with it to Normal, Cancel or Clear, so lint can
     * flag other numbers.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(value = [Normal, Cancel, Clear])
    annotation class Mode {
    }

    /**
     * Restricts Int parameters and fields marked with it to Future or Past.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(value = [Future, Past])
    annotation class LimitMode {
    }


    /**
     * Set in onCreateView; every later callback reads it, so none of them may run before the view
     * is inflated.
     */
    private lateinit var binding: DialogRangeTimeBinding

    @Mode
    private var titleMode = Normal

    @LimitMode
    private var limitMode = Future

    /**
     * Shown in leftView, which doubles as the cancel or clear button depending on titleMode.
     */
    private var title: String = "请选择时间"

    /**
     * Applied to leftView by hand in onViewCreated: the colour is converted to ARGB and the size
     * value is handed to TextView in sp, so 14.sp becomes 14 sp.
     */
    private var titleStyle: TextStyle =
        TextStyle(color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)

    /**
     * When true, the content plays its own slide-in animation in onCreateView, and onStart
     * switches the window animation off so the two do not stack.
     */
    private var nested = false

    //是否显示快速选择日期组件
    private var showHeadFast = false

    private var formatTime: String = TIME_FORMAT

    //选择模式：单选或范围日期
    private var selectionMode = SelectionMode.Period

    /**
     * 缺省时间
     * 请使用时间戳形式，以毫秒为单位
     */
    private var defaultTime: List<Long> = emptyList()

    //快速选择日期
    private var rankTimeType: RankTimeType = RankTimeType.TIME_TOTAL

    /**
     * Called only when selectionMode is Single, with the chosen day's millis, or 0 when nothing is
     * selected.
     */
    private var singleConfirmCallback: (Long) -> Unit = {}
    /**
     * Receives either an empty list or a start and an end in millis, plus the RankTimeType that
     * matches currentTimeType.
     */
    private var multipleConfirmCallback: (List<Long>, RankTimeType) -> Unit = { _, _ -> }

    /**
     * Run both when the dialog is cancelled by back or an outside touch, and when the title is
     * tapped in Cancel mode.
     */
    private var cancelCallback: () -> Unit = {}
    private var clearCallback: () -> Unit = {}

    //当前选中的快速日期
    var currentTimeType = -1

    //快速选择日期控件
    var shortcutView = ArrayList<TextView>()

    private val WEEK = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /**
     * Builds the window as a full-width, wrap-height sheet anchored to the bottom that can be
     * cancelled by an outside touch, and inflates the binding that all later callbacks use.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        binding = DialogRangeTimeBinding.inflate(inflater)
        // 是否加载嵌套dialog动画
        if (nested) {
            val bottomDialogAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_in_custom)
            binding.root.animation = bottomDialogAnim
            binding.root.startAnimation(bottomDialogAnim)
        }

        // Routes system cancellation to cancelCallback. dismiss() in onClick does not fire this
        // listener, so a Cancel-mode title tap calls the callback just once.
        dialog?.setOnCancelListener {
            cancelCallback()
        }
        ViewUtil.setCorners(binding.layout, CornerType.TOP, 10f)

        return binding.root
    }

    /**
     * Attaches listeners, styles the title and selects the initial shortcut. shortcutView must be
     * filled in order timeAll, timeToday, timeSeven, timeMonth before changeTimeType runs, because
     * that method matches list index to type number.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.leftView.text = title

        binding.calendarView.setOnCalendarRangeSelectListener(this)
        binding.calendarView.setOnMonthChangeListener(this)


        if (showHeadFast) {
            binding.timeLayout.visibility = View.VISIBLE
        }
        binding.calendarView.setOnCalendarInterceptListener(this)

        binding.yearPreLayout.setOnClickListener(this)
        binding.yearNextLayout.setOnClickListener(this)
        binding.monthPreLayout.setOnClickListener(this)
        binding.monthNextLayout.setOnClickListener(this)

        binding.leftView.setTextColor(titleStyle.color.toArgb())
        binding.leftView.textSize = titleStyle.fontSize.value
        titleStyle.fontWeight?.let {
            binding.leftView.setFontWeight(it)
        }
        binding.leftView.setOnClickListener(this)
        binding.rightView.setOnClickListener(this)

        shortcutView.add(binding.timeAll)
        shortcutView.add(binding.timeToday)
        shortcutView.add(binding.timeSeven)
        shortcutView.add(binding.timeMonth)
        // With the default TIME_TOTAL the index is 0, and the first call marks "all" as selected.
        // TIME_NONE gives -1, which equals the starting currentTimeType, so changeTimeType takes
        // its toggle-off branch and clears everything.
        changeTimeType(timeTypeIndex())

        binding.timeAll.setOnClickListener(this)
        binding.timeToday.setOnClickListener(this)
        binding.timeSeven.setOnClickListener(this)
        binding.timeMonth.setOnClickListener(this)

        // Any tap on a day switches to the custom type 4, which unselects every shortcut button
        // but keeps whatever range the calendar now holds.
        binding.calendarView.setOnCalendarClickListener(object : OnCalendarClickListener {
            override fun onCalendarClick(calendar: Calendar) {
                changeTimeType(4)
            }

            override fun onCalendarClickOutOfRange(calendar: Calendar) {
            }
        })

        // Deferred with post so the calendar has been measured before it is scrolled and given a
        // selection.
        binding.calendarView.post {
            val hasDefaultTime = defaultTime.isNotEmpty()
            if (hasDefaultTime) {
                // The first timestamp becomes the range start. The calendar scrolls to that month
                // and the year and month header shows it.
                defaultTime[0]?.let {
                    val localDate = it.localDate()

                    binding.calendarView.setSelectStartCalendar(Calendar().apply {
                        year = localDate.year
                        month = localDate.monthValue
                        day = localDate.dayOfMonth
                    })

                    binding.calendarView.scrollToCalendar(localDate.year, localDate.monthValue, localDate.dayOfMonth)


                    binding.year.text = "${localDate.year}年"
                    binding.month.text = "${localDate.monthValue}月"
                }

                // A second timestamp, if any, becomes the range end. Items after the second are
                // ignored.
                if (defaultTime.size > 1) {
                    defaultTime[1]?.let {
                        val localDate2 = defaultTime[1]!!.localDate()
                        binding.calendarView.setSelectEndCalendar(Calendar().apply {
                            year = localDate2.year
                            month = localDate2.monthValue
                            day = localDate2.dayOfMonth
                        })
                    }
                }
            } else {
                // Without default times the calendar opens on the current month, and the header is
                // filled from its curYear and curMonth.
                binding.calendarView.scrollToCurrent()
                binding.year.text = "${binding.calendarView.curYear}年"
                binding.month.text = "${binding.calendarView.curMonth}月"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Sets full width and wrap height again once the dialog window exists, matching what
     * onCreateView requested through the attributes.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        if (nested) {
            dialog?.window?.setWindowAnimations(R.style.NoAnimationDialog)
        }
    }

    /**
     * Does nothing if a fragment with the same tag is already visible, so repeated taps do not
     * stack several dialogs.
     */
    fun show(manager: FragmentManager) {
        val prev: Fragment? = manager.findFragmentByTag("RangeTimeSelectDialog")
        if (prev != null && prev.isVisible) return
        super.show(manager, "RangeTimeSelectDialog")
    }

    /**
     * Dispatches every click the dialog listens for. Shortcut taps set the calendar range first
     * and then call changeTimeType, so a repeated tap can undo the range it just set.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // In Normal mode the title is inert. In Clear mode the dialog stays open after the
            // range is cleared.
            R.id.left_view -> {
                if (titleMode == Cancel) {
                    cancelCallback()
                    dismiss()
                } else if (titleMode == Clear) {
                    clearCallback()
                    binding.calendarView.clearSelectRange()
                }
            }

            R.id.right_view -> onConfirm()

            // Start is today minus 6, so the range covers seven days including today. The calendar
            // scrolls to the start day so the whole range is reachable.
            R.id.time_seven -> {
                binding.calendarView.setSelectStartCalendar(binding.calendarView.curCalendar.minusDays(6))
                binding.calendarView.setSelectEndCalendar(binding.calendarView.curCalendar)
                binding.calendarView.curCalendar.minusDays(6).apply {
                    binding.calendarView.scrollToCalendar(year, month, day)
                }

                changeTimeType(2)
            }

            // Start is today minus 29, giving thirty days including today, and again the view
            // scrolls to the start.
            R.id.time_month -> {
                binding.calendarView.setSelectStartCalendar(binding.calendarView.curCalendar.minusDays(29))
                binding.calendarView.setSelectEndCalendar(binding.calendarView.curCalendar)
                binding.calendarView.curCalendar.minusDays(29).apply {
                    binding.calendarView.scrollToCalendar(year, month, day)
                }
                changeTimeType(3)
            }

            // Start and end are both today, a one-day range.
            R.id.time_today -> {
                binding.calendarView.setSelectStartCalendar(binding.calendarView.curCalendar)
                binding.calendarView.setSelectEndCalendar(binding.calendarView.curCalendar)
                changeTimeType(1)
            }

            // Clears the range and the label. If "all" was already the current type,
            // changeTimeType(0) toggles it off to -1, which onConfirm then reports as TIME_NONE.
            R.id.time_all -> {
                binding.selectedText.text = ""
                binding.calendarView.clearSelectRange()
                changeTimeType(0)
            }

            // The four arrows step from the month currently shown, not from the selection.
            // Scrolling fires onMonthChange, which refreshes the header.
            R.id.year_pre_layout -> {
                binding.calendarView.currentMonthCalendar.minusYears(1).apply {
                    binding.calendarView.scrollToCalendar(year, month, day)
                }
            }

            R.id.year_next_layout -> {
                binding.calendarView.currentMonthCalendar.plusYears(1).apply {
                    binding.calendarView.scrollToCalendar(year, month, day)
                }
            }

            R.id.month_pre_layout -> {
                binding.calendarView.currentMonthCalendar.minusMonths(1).apply {
                    binding.calendarView.scrollToCalendar(year, month, day)
                }
            }

            R.id.month_next_layout -> {
                binding.calendarView.currentMonthCalendar.plusMonths(1).apply {
                    binding.calendarView.scrollToCalendar(year, month, day)
                }
            }
        }
    }

    /**
     * 确认
     */
    private fun onConfirm() {
        // With the shortcut header shown, the result comes from currentTimeType. For types 1 to 3
        // it is recomputed from the current time and not from the calendar, and for 0 or -1 it is
        // empty.
        if (showHeadFast) {
            val data: Pair<Long, Long>? = when (currentTimeType) {
                0 -> {
                    null
                }

                1 -> {
                    val instance = android.icu.util.Calendar.getInstance()
                    getOffsetRangeAfterTime(instance, 0)
                }

                2 -> {
                    val instance = android.icu.util.Calendar.getInstance()
                    getOffsetRangeBeforeTime(instance, 6)
                }

                3 -> {
                    val instance = android.icu.util.Calendar.getInstance()
                    getOffsetRangeBeforeTime(instance, 29)
                }

                // Custom type: the calendar range is reduced to its first and last day, and a
                // single picked day becomes a start equal to its end.
                4 -> {
                    val mutableList = binding.calendarView.selectCalendarRange
                    val tmepTimes = when (mutableList.size) {
                        0 -> emptyList()
                        1 -> listOf(mutableList.first(), mutableList.first())
                        else -> listOf(mutableList.first(), mutableList.last())
                    }
                    val times = if (tmepTimes.isEmpty()) {
                        emptyList()
                    } else {
                        tmepTimes.map {
                            it.timeInMillis
                        }
                    }

                    if (times.size > 1) {
                        Pair(times[0], times[1])
                    } else if (times.size == 1) {
                        Pair(times[0], times[0])
                    } else {
                        null
                    }
                }

                else -> null
            }

            // The pair is flattened to a two-item list, and null becomes an empty list. For
            // example, "all" sends an empty list with TIME_TOTAL.
            multipleConfirmCallback(
                if (data == null) emptyList() else listOf(data.first, data.second),
                mapTimeType()
            )
            dismiss()

        } else {
            // Without the header the calendar range alone decides. Single mode keeps only the
            // first day, and Period mode keeps the first and last day, doubling a one-day pick.
            val mutableList = binding.calendarView.selectCalendarRange
            val tmepTimes = when (mutableList.size) {
                0 -> emptyList()
                1 -> {
                    if (selectionMode == SelectionMode.Single) {
                        listOf(mutableList.first())
                    } else {
                        listOf(mutableList.first(), mutableList.first())
                    }
                }

                else -> listOf(mutableList.first(), mutableList.last())
            }
            val times = if (tmepTimes.isEmpty()) {
                emptyList()
            } else {
                tmepTimes.map {
                    it.timeInMillis
                }
            }

            // Single mode reports one timestamp, or 0 when nothing is selected. Period mode
            // reports two timestamps, or an empty list when nothing is selected.
            if (selectionMode == SelectionMode.Single) {
                singleConfirmCallback(times.firstOrNull() ?: 0)
            } else {
                val temp = mutableListOf<Long>()
                // A one-element list is doubled so the receiver always gets a start and an end.
                if (times.size == 1) {
                    repeat(2){
                        temp.add(times.first())
                    }
                }else{
                    temp.addAll(times)
                }

                multipleConfirmCallback(temp.toList(), mapTimeType())
            }

            dismiss()
        }

    }

    /**
     * Maps currentTimeType 0 to 4 onto RankTimeType. -1, or any other value, yields TIME_NONE.
     */
    private fun mapTimeType(): RankTimeType {
        val type = when (currentTimeType) {
            0 -> RankTimeType.TIME_TOTAL
            1 -> RankTimeType.TIME_TODAY
            2 -> RankTimeType.TIME_SEVEN_DAY
            3 -> RankTimeType.TIME_MONTH
            4 -> RankTimeType.TIME_CUSTOM
            else -> RankTimeType.TIME_NONE
        }
        return type
    }

    /**
     * Inverse of mapTimeType for the type given to the Builder. Any type without a shortcut
     * returns -1.
     */
    private fun timeTypeIndex(): Int {
        return when (rankTimeType) {
            RankTimeType.TIME_TOTAL -> 0
            RankTimeType.TIME_SEVEN_DAY -> 2
            RankTimeType.TIME_MONTH -> 3
            RankTimeType.TIME_TODAY -> 1
            RankTimeType.TIME_CUSTOM -> 4
            else -> -1
        }
    }

    /**
     * 切换当前快速选择的时间类型
     *
     * @param timeType 当前选中时间类型
     */
    private fun changeTimeType(timeType: Int) {
        // currentTimeType runs from -1, meaning none, to 4. Custom (4) only clears the button
        // highlights. Choosing the type that is already current resets to -1 and clears the label
        // and range. Any other type highlights exactly the button whose shortcutView index equals
        // it.
        if (timeType == 4) {
            currentTimeType = timeType
            for (view in shortcutView){
                view.isSelected = false
            }
            return
        }
        if (timeType == currentTimeType) {
            currentTimeType = -1
            binding.selectedText.text = ""
            binding.calendarView.clearSelectRange()
            for (view in shortcutView){
                view.isSelected = false
            }
            return
        }
        currentTimeType = timeType
        for (i in shortcutView.indices) {
            shortcutView[i].isSelected = timeType == i
        }

    }


    /**
     * Converts dp to pixels, rounding to the nearest pixel. At density 2.0, 10 dp gives 20.5,
     * which truncates to 20.
     */
    private fun dipToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }


    /**
     * Returns true for days the calendar should intercept. The bounds are recomputed from the
     * clock on each call, so they follow the current day.
     */
    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        return if (limitMode == Past) calendar.timeInMillis < getCurrentDayAtZeroMill()
        else calendar.timeInMillis > getCurrentDayAt24Mill()
    }

    /**
     * 获取当天最后1秒时间戳
     *
     * @return 时间戳
     */
    private fun getCurrentDayAt24Mill(): Long {
        // Sets the hour, minute, second and millisecond fields of today's date and returns the
        // result; Future mode intercepts days whose millis are greater.
        val instance = java.util.Calendar.getInstance()
        instance[java.util.Calendar.HOUR_OF_DAY] = 23
        instance[java.util.Calendar.MINUTE] = 59
        instance[java.util.Calendar.SECOND] = 59
        instance[java.util.Calendar.MILLISECOND] = 59
        return instance.timeInMillis
    }

    /**
     * 获取当天0时 时间戳
     *
     * @return 时间戳
     */
    private fun getCurrentDayAtZeroMill(): Long {
        // Today at 00:00:00.000 local time; Past mode intercepts days whose millis are smaller.
        val instance = java.util.Calendar.getInstance()
        instance[java.util.Calendar.HOUR_OF_DAY] = 0
        instance[java.util.Calendar.MINUTE] = 0
        instance[java.util.Calendar.SECOND] = 0
        instance[java.util.Calendar.MILLISECOND] = 0
        return instance.timeInMillis
    }

    override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {
    }

    /**
     * Keeps the year and month header in step with whatever month the calendar has scrolled to.
     */
    override fun onMonthChange(year: Int, month: Int) {
        Log.e("onMonthChange", "  -- $year  --  $month")
        binding.year.text = "${year}年"
        binding.month.text = "${month}月"
    }

    override fun onCalendarSelectOutOfRange(calendar: Calendar?) {
    }

    override fun onSelectOutOfRange(calendar: Calendar, isOutOfMinRange: Boolean) {
    }

    /**
     * Refreshes the selection label each time a range end is picked. Days are formatted as
     * year.month.day without zero padding.
     */
    override fun onCalendarRangeSelect(calendar: Calendar, isEnd: Boolean) {

        val times = binding.calendarView.selectCalendarRange
        // While only a start exists, the tapped day alone is shown. Otherwise the first and last
        // days of the range are joined with a dash.
        val edits = when (times.size) {
            0 -> emptyList()
            1 -> listOf(calendar)
            else -> listOf(times.first(), times.last())
        }
        // distinct collapses a range whose start and end are the same day into one label, so no
        // dash appears.
        binding.selectedText.text = edits.map {
            "${it.year}.${it.month}.${it.day}"
        }.distinct().joinToString("-")

    }


    /**
     * Collects options for the dialog. build() copies them in, and applies the rules
     * that tie showFastHead, selectionMode and defaultTime together.
     */
    class Builder {
        @Mode
        private var titleModel: Int = Normal

        @LimitMode
        private var limitMode: Int = Future

        private var title: String = "请选择时间"

        private var titleStyle: TextStyle =
            TextStyle(color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)

        private var nested = false

        //是否显示快速选择日期组件
        private var showHeadFast = false

        private var formatTime = TIME_FORMAT


        //选择模式：单选或范围日期
        private var selectionMode = SelectionMode.Period

        /**
         * 缺省时间
         * 请使用时间戳形式，以毫秒为单位
         */
        private var defaultTime: List<Long> = emptyList()

        //快速选择日期
        private var headFastTimeType: RankTimeType = RankTimeType.TIME_TOTAL

        private var singleConfirmCallback: (Long) -> Unit = {}
        private var multipleConfirmCallback: (List<Long>, RankTimeType) -> Unit = { _, _ -> }

        private var cancelCallback: () -> Unit = {}
        private var clearCallback: () -> Unit = {}


        /**
         * Every setter returns the Builder through apply, so calls can be chained before build().
         */
        fun nested(nested: Boolean) = apply {
            this.nested = nested
        }

        fun title(title: String) = apply {
            this.title = title
        }

        fun titleStyle(style: TextStyle) = apply {
            this.titleStyle = style
        }

        fun titleModel(@Mode mode: Int) = apply {
            this.titleModel = mode
        }


        /**
         * Ignored on the dialog when selectionMode is Single, as build() forces the header off.
         */
        fun showFastHead(show: Boolean) = apply {
            this.showHeadFast = show
        }

        fun formatTime(str: String) = apply {
            this.formatTime = str
        }

        /**
         * Timestamps in millis. build() copies them only under the conditions checked there, so
         * they can be silently dropped.
         */
        fun defaultTime(list: List<Long>) = apply {
            this.defaultTime = list
        }

        /**
         * null falls back to TIME_TOTAL, which also stops defaultTime from being copied while the
         * header is shown.
         */
        fun headFastTimeType(type: RankTimeType?) = apply {
            this.headFastTimeType = type ?: RankTimeType.TIME_TOTAL
        }

        fun multipleConfirmCallback(confirm: (time: List<Long>, timeType: RankTimeType) -> Unit) = apply {
            this.multipleConfirmCallback = confirm
        }

        fun singleConfirmCallback(confirm: (Long) -> Unit) = apply {
            this.singleConfirmCallback = confirm
        }

        fun cancelCallback(cancel: () -> Unit) = apply {
            this.cancelCallback = cancel
        }

        fun clearCallback(clear: () -> Unit) = apply {
            this.clearCallback = clear
        }

        fun limitMode(@LimitMode mode: Int) = apply {
            this.limitMode = mode
        }

        /**
         * Creates a new dialog on each call and copies every option into it, so one Builder can
         * build several independent dialogs.
         */
        fun build(): RangeTimeDialog {
            val dialog = RangeTimeDialog()
            dialog.nested = nested
            dialog.title = title
            dialog.titleStyle = titleStyle
            dialog.titleMode = titleModel
            dialog.selectionMode = selectionMode

            dialog.showHeadFast = showHeadFast

            // Single selection never shows the shortcut header, whatever showFastHead asked for.
            if (selectionMode == SelectionMode.Single) dialog.showHeadFast = false

            dialog.formatTime = formatTime

            // The check uses the builder's own showHeadFast. With the header on and the type left
            // at TIME_TOTAL, the default days are dropped, because "all" means no range. With the
            // header off, they are copied only in Period mode.
            if (showHeadFast) {
                if (headFastTimeType != RankTimeType.TIME_TOTAL) {
                    dialog.defaultTime = defaultTime
                }
            } else {
                if (selectionMode == SelectionMode.Period) {
                    dialog.defaultTime = defaultTime
                }
            }
            dialog.rankTimeType = headFastTimeType
            dialog.singleConfirmCallback = singleConfirmCallback
            dialog.multipleConfirmCallback = multipleConfirmCallback
            dialog.cancelCallback = cancelCallback
            dialog.clearCallback = clearCallback

            dialog.limitMode = limitMode

            return dialog
        }

    }
}
