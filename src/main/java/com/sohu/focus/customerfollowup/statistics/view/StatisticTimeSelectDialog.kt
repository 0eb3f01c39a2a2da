/*
 * Shows a bottom-sheet date picker whose Compose content reads and writes the dialog's internal
 * fields. Callers configure it through Builder, which copies its settings onto a new instance.
 * Results leave only through the confirm callbacks or the cancel callback. onCreateView passes
 * today's year, 0-based month and day to the Compose content, and fillMonthDays supplies a
 * Sunday-first month grid of CalendarDay cells.
 */
package com.sohu.focus.customerfollowup.statistics.view

import android.icu.util.Calendar
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.EnumUtils.RankTimeType
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import java.text.SimpleDateFormat

class StatisticTimeSelectDialog constructor() : DialogFragment() {

    /**
     * When true and the head is hidden, confirm reports through multipleConfirmCallback instead of
     * singleConfirmCallback.
     */
    internal var isMultiple = false

    /**
     * When true, confirm derives the range from the selected RankTimeType and always reports
     * through multipleConfirmCallback.
     */
    internal var showHeadFast = false

    //format 时间格式（yyyy.M.d）
    private var formatTime: String = TIME_FORMAT

    //默认时间
    internal var defaultTime: List<Long> = listOf()

    //判断默认显示type value: headFastTimeType
    internal var rankTimeType = EnumUtils.RankTimeType.TIME_TOTAL

    // 单选结果 value: singleConfirmCallback
    internal var singleConfirmCallback: (Long) -> Unit = {}

    //多选结果 value: multipleConfirmCallback
    internal var multipleConfirmCallback: (List<Long>, EnumUtils.RankTimeType) -> Unit = { _, _ -> }

    //取消按钮回调 value: cancelCallback
    private var cancelCallback: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created, so that the BottomDialog
        // theme applies to it.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // This listener runs on a back press or an outside tap, but not when a confirm handler
        // calls dismiss.
        dialog?.setOnCancelListener {
            cancelCallback.invoke()
        }
        dialog?.window?.attributes?.run {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Reassigning the attributes object makes the window apply the bottom gravity and the
            // full width.
            dialog?.window?.attributes = this
        }

        // 获取当前日期（年月日）
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH is 0-based, so January is 0, and the Compose content receives it
        // unchanged.
        val month = calendar[Calendar.MONTH]
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]

        // Inflate the layout for this fragment
        val binding = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            StatisticTimeSelectDialogOnCreateView2(
                year = year,
                month = month,
                day = dayOfMonth,
                dialog = this@StatisticTimeSelectDialog,
            )()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Reapplies full width and content height once the dialog has started, alongside the
        // attributes set in onCreateView.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * 填充日期
     */
    internal fun fillMonthDays(year: Int, month: Int) = mutableListOf<CalendarDay>().apply {
        // month is 0-based while getMonthDays expects 1 to 12, hence the + 1.
        val curMonthDays = getMonthDays(year, month + 1)
        // 填充当前月份日期（星期日为每周开始）
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        val firstDayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so firstDayOfWeek - 1 leading cells
        // come from the previous month.
        if (firstDayOfWeek > Calendar.SUNDAY) {
            // 获取前一个月的年月后天数
            val preYear = if (month == 0) year - 1 else year
            // January wraps back to December of the previous year.
            val preMonth = if (month == 0) 11 else month - 1
            val preMonthDays = getMonthDays(preYear, preMonth + 1)
            // 从上个月相应日期开始补充填充
            var preMonthDayIndex = preMonthDays - (firstDayOfWeek - 2)
            for (i in Calendar.SUNDAY until firstDayOfWeek) {
                add(
                    CalendarDay(year = preYear, month = preMonth, day = preMonthDayIndex++)
                )
            }
        }
        for (day in 1..curMonthDays) {
            add(CalendarDay(year = year, month = month, day = day))
        }
        // (42 - size) 补充填充剩下不满一周的天数
        for (i in 0 until 42 - size) {
            val nextYear = if (month == 11) year + 1 else year
            val nextMonth = if (month == 11) 0 else month + 1
            add(
                CalendarDay(
                    year = nextYear,
                    month = nextMonth,
                    day = i + 1
                )
            )
        }
    }

    /**
     * 获取月份的天数（闰月为29天）
     */
    private fun getMonthDays(year: Int, month: Int): Int {
        //判断闰月
        val leapMonth =
            if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 29 else 28
        // month is 1-based, and values outside 1 to 12 give 0. February follows the Gregorian leap
        // rule, so 2000 has 29 days and 1900 has 28.
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            2 -> leapMonth
            4, 6, 9, 11 -> 30
            else -> 0
        }
    }

    companion object {
        private const val TIME_FORMAT = "yyyy.M.d"
        /**
         * This parser is shared by every dialog instance. ConfirmSelectedTime parses the picked
         * date strings with it, so those strings must follow TIME_FORMAT.
         */
        internal val sdf = SimpleDateFormat(TIME_FORMAT)
    }

    /**
     * 日期数据类
     */
    data class CalendarDay(val year: Int, val month: Int, val day: Int)

    /**
     * Collects settings and callbacks, which default to off or no-op, until build copies them onto
     * a new dialog.
     */
    class Builder {
        private var isMultiple = false

        private var showHeadFast = false

        //format 时间格式（yyyy.M.d）
        private var formatTime: String = TIME_FORMAT

        //默认时间
        private var defaultTime: List<Long> = listOf()

        //默认头选择type
        private var headFastTimeType = RankTimeType.TIME_TOTAL

        //单选结果
        private var singleConfirmCallback: (Long) -> Unit = {}

        //多选结果
        private var multipleConfirmCallback: (List<Long>, RankTimeType) -> Unit = { _, _ -> }

        //取消按钮回调
        private var cancelCallback: () -> Unit = {}

        fun isMultiple(multiple: Boolean) = apply {
            isMultiple = multiple
        }

        fun showFastHead(show: Boolean) = apply {
            showHeadFast = show
        }

        fun formatTime(str: String) = apply {
            formatTime = str
        }

        fun defaultTime(list: List<Long>) = apply {
            defaultTime = list
        }

        fun headFastTimeType(type: RankTimeType?) = apply {
            // A null type falls back to TIME_TOTAL.
            this.headFastTimeType = type ?: RankTimeType.TIME_TOTAL
        }

        fun multipleConfirmCallback(confirm: (List<Long>,RankTimeType) -> Unit) = apply {
            this.multipleConfirmCallback = confirm
        }

        fun singleConfirmCallback(confirm: (Long) -> Unit) = apply {
            this.singleConfirmCallback = confirm
        }

        fun cancelCallback(cancel: () -> Unit) = apply {
            this.cancelCallback = cancel
        }

        fun build() = StatisticTimeSelectDialog().also {
            it.isMultiple = isMultiple
            it.showHeadFast = showHeadFast
            it.formatTime = formatTime
            // Default times are kept only for the custom type; otherwise the dialog keeps its
            // empty list.
            if (headFastTimeType == RankTimeType.TIME_CUSTOM) {
                it.defaultTime = defaultTime
            }
            it.rankTimeType = headFastTimeType
            it.singleConfirmCallback = singleConfirmCallback
            it.multipleConfirmCallback = multipleConfirmCallback
            it.cancelCallback = cancelCallback
        }
    }

}
