/*
 * Shows a bottom-sheet calendar where the user picks one day, and returns that day as epoch
 * milliseconds. Builder copies its settings into a new instance. onCreateView pins the window to
 * the bottom, and onViewCreated wires the listeners and then either preselects defaultTime or
 * scrolls to today. Each tap on a day first passes onCalendarIntercept, which blocks days before
 * today unless canSelectBefore is set, and then reaches onCalendarSelect, which tracks
 * currentCalendar and the summary text. The confirm button reads the calendar view's selection,
 * hands its millis (or -1) to singleConfirmCallback, and dismisses.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.IntDef
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView.OnCalendarInterceptListener
import com.haibin.calendarview.CalendarView.OnCalendarSelectListener
import com.haibin.calendarview.CalendarView.OnMonthChangeListener
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.calendar.util.localDate
import com.sohu.focus.customerfollowup.databinding.DialogSingleTimeBinding
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter

/**
 * A bottom sheet for picking a single day, with clear and confirm actions. Instances are created
 * through Builder; one the system rebuilds (a rotation, a restored process) has lost its settings
 * and closes.
 */
class SingleTimeDailog constructor() :DialogFragment(), OnCalendarSelectListener, OnMonthChangeListener,
    OnCalendarInterceptListener,
    View.OnClickListener {
    /**
     * Inflated in onCreateView and read by every listener afterwards, so no listener may run
     * before the view exists.
     */
    private lateinit var binding: DialogSingleTimeBinding

    private var titleMode: Int = Normal

    private var title: String = "请选择时间"
    private var titleStyle: TextStyle =
        TextStyle(color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)

    @SuppressLint("ConstantLocale")
    private var formatTime = "yyyy.MM.dd"
    /**
     * -1 means no preset day, and onViewCreated then scrolls to the current month instead of
     * selecting a day.
     */
    private var defaultTime = -1L

    /**
     * While false, onCalendarIntercept rejects any day whose millis are below today's local
     * midnight.
     */
    private var canSelectBefore = false

    /**
     * 确定回调
     */
    private var singleConfirmCallback: (Long) -> Unit = {}
    private var cancelCallback: () -> Unit = {}

    private var clearCallback: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, so that the BottomDialog theme
        // without a title takes effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true);
        dialog?.setOnCancelListener {

        }


        dialog?.window?.apply {
            attributes.gravity = Gravity.BOTTOM
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning attributes back to itself calls setAttributes, which is what pushes the
            // edited gravity and size to the window.
            attributes = attributes
        }

        binding = DialogSingleTimeBinding.inflate(inflater)
        // Rounds only the top corners with a radius of 10, which fits a sheet anchored to the
        // bottom edge.
        ViewUtil.setCorners(binding.layout, CornerType.TOP, 10f)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.centerView.text = title

        binding.calendarView.setOnCalendarSelectListener(this)
        binding.calendarView.setOnMonthChangeListener(this)
        binding.calendarView.setOnCalendarInterceptListener(this)
        binding.yearPreLayout.setOnClickListener(this)
        binding.yearNextLayout.setOnClickListener(this)
        binding.monthPreLayout.setOnClickListener(this)
        binding.monthNextLayout.setOnClickListener(this)

        binding.centerView.setTextColor(titleStyle.color.toArgb())
        // TextView's float textSize setter uses sp, so a 14.sp style becomes 14f here.
        binding.centerView.textSize = titleStyle.fontSize.value
        // The style's weight is nullable and is applied only when the style sets one.
        titleStyle.fontWeight?.let {
            binding.centerView.setFontWeight(it)
        }
        binding.leftView.setOnClickListener(this)
        binding.centerView.setOnClickListener(this)
        binding.rightView.setOnClickListener(this)

        // Posting defers the work until the calendar view is attached and laid out, so that
        // selecting and scrolling act on a measured view.
        binding.calendarView.post {
            if (defaultTime!=-1L){
                // monthValue is 1-based, and the calendar's month field uses the same 1–12 range,
                // so the values are copied without an offset.
                val localDate = defaultTime.localDate()
                binding.calendarView.run {
                    selectedCalendar = Calendar().apply {
                        year = localDate.year
                        month = localDate.monthValue
                        day = localDate.dayOfMonth
                    }
                    scrollToCalendar(localDate.year,localDate.monthValue,localDate.dayOfMonth)
                }
                binding.year.text = "${localDate.year}年"
                binding.month.text = "${localDate.monthValue}月"
            }else{
                binding.calendarView.scrollToCurrent()
                binding.year.text = "${binding.calendarView.curYear}年"
                binding.month.text = "${binding.calendarView.curMonth}月"
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog window is shown and stretches it to full width, with a height that
        // wraps the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Returns early if a fragment under TAG is already visible, so repeated taps do not stack
     * copies of the dialog. A copy that was added but is not yet visible does not block a new one.
     */
    fun show(manager: FragmentManager) {
        val fragment = manager.findFragmentByTag(TAG)
        if (fragment != null && fragment.isVisible) {
            return
        }
        super.show(manager, TAG)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.month_pre_layout -> {
                // currentMonthCalendar is the month on display, so minusMonths(1) followed by
                // scrollToCalendar moves one page back. The year buttons below do the same step
                // twelve months at a time.
                val currentMonthCalendar = binding.calendarView.currentMonthCalendar.minusMonths(1)
                binding.calendarView.scrollToCalendar(currentMonthCalendar.year, currentMonthCalendar.month,currentMonthCalendar.day)
            }
            R.id.month_next_layout -> {
                val currentMonthCalendar = binding.calendarView.currentMonthCalendar.plusMonths(1)
                binding.calendarView.scrollToCalendar(currentMonthCalendar.year, currentMonthCalendar.month,currentMonthCalendar.day)
            }
            R.id.year_pre_layout -> {
                val currentMonthCalendar = binding.calendarView.currentMonthCalendar.minusYears(1)
                binding.calendarView.scrollToCalendar(currentMonthCalendar.year, currentMonthCalendar.month,currentMonthCalendar.day)
            }
            R.id.year_next_layout -> {
                val currentMonthCalendar = binding.calendarView.currentMonthCalendar.plusYears(1)
                binding.calendarView.scrollToCalendar(currentMonthCalendar.year, currentMonthCalendar.month,currentMonthCalendar.day)
            }
            //点击清除
            R.id.left_view -> {
                // Clearing resets the tracked day, the view's selection and the summary text. No
                // callback fires and the dialog stays open.
                currentCalendar = null
                binding.calendarView.clearSingleSelect()
                binding.selectedText.text = ""

            }
            R.id.right_view -> {
                val selectedCalendar = binding.calendarView.selectedCalendar
                // A selected year of 0 is taken as no day chosen, and -1 is sent, the same
                // sentinel that defaultTime uses for none.
                singleConfirmCallback.invoke(if (selectedCalendar.year==0) -1L else selectedCalendar.timeInMillis)
                dismiss()
            }
        }
    }

    /**
     * Holds the last day chosen through onCalendarSelect, or null when none is. Setting
     * defaultTime selects a day on the view without filling this field.
     */
    var currentCalendar: Calendar? = null
    /**
     * If no day is stored yet, the tapped day becomes current. Otherwise differ compares it with
     * the stored day.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {

        if (currentCalendar == null) {
            currentCalendar = calendar
            binding.selectedText.text = "${calendar.year}.${calendar.month}.${calendar.day}"

        } else {
            val differ = currentCalendar!!.differ(calendar)
            // A zero difference means the stored day was picked again, so the selection is toggled
            // off. Any other result replaces the stored day.
            if (differ == 0) {
                currentCalendar = null
                binding.calendarView.clearSingleSelect()
                binding.selectedText.text = ""
            } else {
                currentCalendar = calendar
                binding.selectedText.text = "${calendar.year}.${calendar.month}.${calendar.day}"
            }
        }


    }

    /**
     * Keeps the header's year and month labels in step with whichever month page is showing.
     */
    override fun onMonthChange(year: Int, month: Int) {
        Log.e("onMonthChange", " -- $year  --  $month")
        binding.year.text = "${year}年"
        binding.month.text = "${month}月"
        Log.e("onMonthChange select", binding.calendarView.selectedCalendar.toString())
    }

    /**
     * Returning true blocks the tap. The comparison is strict, so only millis below today's
     * midnight are rejected: with midnight at T, a day at T−1 is blocked, while a day at T passes.
     */
    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        //点击日期小于当天的，默认返回true，拦截日期，不允许点击。
        @Suppress("SimpleRedundantLet")
        return if (!canSelectBefore) calendar.timeInMillis.let {
            it < getCurrentDayMill()
        } else false
    }

    /**
     * Takes the current time in the device's default time zone and zeroes the hour, minute, second
     * and millisecond fields, which gives the start of today.
     */
    private fun getCurrentDayMill(): Long {
        val currentMill = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0)
            set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0)
            set(java.util.Calendar.MILLISECOND, 0)
        }

        return currentMill.timeInMillis
    }

    override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {
    }

    override fun onCalendarOutOfRange(calendar: Calendar) {

    }

    /**
     * Collects settings through chained setters that each return this same Builder. build copies
     * the collected values into a fresh dialog, so every build yields an independent instance.
     */
    class Builder {
        private var titleModel: Int = Normal

        //Dialog标题文案
        private var title: String = "请选择时间"
        private var titleStyle =
            TextStyle(color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)

        @SuppressLint("ConstantLocale")
        private var formatTime = "yyyy.MM.dd"
        private var defaultTime = -1L
        private var canSelectBefore = false

        /**
         * 确定回调
         */
        private var singleConfirmCallback: (Long) -> Unit = {}
        private var cancelCallback: () -> Unit = {}
        private var clearCallback: () -> Unit = {}

        fun title(title: String): Builder {
            this.title = title
            return this
        }
        fun titleStyle(style: TextStyle): Builder {
            this.titleStyle = style
            return this
        }

        fun titleModel(@Mode mode: Int): Builder {
            this.titleModel = mode
            return this
        }
        fun canSelectBefore(canSelect: Boolean): Builder {
            this.canSelectBefore = canSelect
            return this
        }

        @SuppressLint("SimpleDateFormat")
        fun formatTime(str: String): Builder {
            this.formatTime = str
            return this

        }
        /**
         * Takes epoch milliseconds for the day to preselect. The default of -1 leaves no day
         * selected and opens on the current month.
         */
        fun defaultTime(time: Long): Builder {
            this.defaultTime = time
            return this

        }

        /**
         * Receives the confirmed day's millis, or -1 when the user confirms with nothing selected.
         */
        fun singleConfirmCallback(confirm: (Long) -> Unit): Builder {
            this.singleConfirmCallback = confirm
            return this
        }

        fun cancelCallback(cancel: () -> Unit): Builder {
            this.cancelCallback = cancel
            return this
        }

        fun clearCallback(clear: () -> Unit): Builder {
            this.clearCallback = clear
            return this
        }
        fun build(): SingleTimeDailog {
            return SingleTimeDailog().also {
                it.title = title
                it.titleStyle = titleStyle
                it.titleMode = titleModel
                it.canSelectBefore = canSelectBefore
                it.defaultTime = defaultTime
                it.singleConfirmCallback = singleConfirmCallback
                it.cancelCallback = cancelCallback
                it.clearCallback = clearCallback
            }
        }
    }


    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(Normal, Cancel, Clear)
    annotation class Mode

    companion object {
        private const val TIME_FORMAT = "yyyy.MM.dd"
        private val sdf = SimpleDateFormat(TIME_FORMAT)
        private val defaultFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd")

        const val Normal = 0
        const val Cancel = 1
        const val Clear = 2

        /**
         * Used by show both to add the fragment and to look up an already visible instance.
         */
        const val TAG = "RangeTimeSelectDialog"
    }
}
