/*
 * Shows a bottom-anchored dialog that hosts a Compose SelectableCalendar in single-selection mode
 * and reports the chosen day as epoch milliseconds. Callers configure it through Builder, whose
 * build() copies its settings onto a fresh dialog, then call show(manager). onCreateView sizes the
 * window, seeds the calendar state from defaultTime and wires three composables: weekHeader draws
 * weekday names, dayContent draws and selects each day, and monthHeader draws the title, the
 * confirm action and the year and month steppers. Confirming reads the first selected date from
 * the shared calendar state, passes it to singleConfirmCallback and then dismisses.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.calendar.SelectableCalendar
import com.sohu.focus.customerfollowup.calendar.rememberSelectableCalendarState
import com.sohu.focus.customerfollowup.calendar.day.DayState
import com.sohu.focus.customerfollowup.calendar.month.MonthState
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState
import com.sohu.focus.customerfollowup.calendar.selection.SelectionMode
import com.sohu.focus.customerfollowup.calendar.util.localDate
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_10
import com.sohu.focus.customerfollowup.widget.theme.color_D8D8D8
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A bottom sheet calendar for picking one day. It is built through Builder, so its fields are
 * set after construction and are not put into fragment arguments; one the system rebuilds closes.
 */
class SingleCalendarDailog constructor() : DialogFragment() {

    /**
     * TAG is the fragment tag show() uses both to register the dialog and to look for one that is
     * already visible; its value is kept as it stands.
     */
    companion object {
        const val TAG = "RangeTimeSelectDialog"
        private val sdf = SimpleDateFormat("yyyy.MM.dd")
        /**
         * Normal, Cancel and Clear are plain Int constants; Builder.titleModel takes an Int marked
         * with Mode.
         */
        const val Normal = 0
        const val Cancel = 1
        const val Clear = 2
        /**
         * The pattern prints a four-digit year, a two-digit month and a two-digit day separated by
         * dots; formatTime starts from it on both the dialog and the Builder.
         */
        private const val TIME_FORMAT = "yyyy.MM.dd"
        internal val defaultFormatter = DateTimeFormatter.ofPattern(TIME_FORMAT)
    }

    /**
     * Mode has no members or retention settings; it only marks the Int parameter of
     * Builder.titleModel.
     */
    annotation class Mode

    /**
     * While false, dayContent ignores taps on days before today; Builder.canSelectBefore sets it.
     */
    internal var canSelectBefore: Boolean = false
    internal var titleMode: Int = 0
    private var title: String = "请选择时间"
    private var titleStyle: TextStyle =
        TextStyle(color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    private var formatTime: String = TIME_FORMAT
    /**
     * Epoch milliseconds to preselect; empty means the calendar opens with no day chosen, and
     * Builder.defaultTime puts at most one value here.
     */
    private var defaultTime: List<Long> = emptyList()
    /**
     * Receives the picked day as the epoch milliseconds of its local midnight; the default lambda
     * does nothing.
     */
    internal var singleConfirmCallback: (Long) -> Unit = { }
    internal var cancelCallback: () -> Unit = { }
    internal var clearCallback: () -> Unit = { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The no-title feature is requested here, before the inflated view becomes the dialog's
        // content, since a window feature cannot be requested after content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 1.点击window外可消失
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // The listener body is empty, so a back press or outside tap only closes the dialog
        // through the default cancel.
        dialog?.setOnCancelListener {
            // 监听返回键
        }
        // Anchors the window to the bottom edge at full width with height following the content;
        // the attributes are assigned back so the window applies the changes.
        val window = dialog?.window
        val wParams = window?.attributes
        wParams?.gravity = Gravity.BOTTOM
        wParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        wParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = wParams
        val binding = DialogComposeBinding.inflate(inflater)
        binding.composeContent.apply {
            // Rounds only the top corners, with a radius of 10, matching a sheet that rests on the
            // bottom edge.
            ViewUtil.setCorners(this, CornerType.TOP, 10f)
            setContent {
                // Each millisecond value in defaultTime is converted with localDate() into the
                // initial selection, so an empty list starts with nothing selected.
                val calendarState = rememberSelectableCalendarState(
                    selectionMode = SelectionMode.Single,
                    initialSelection = defaultTime.map {
                        it.localDate()
                    })
                // The same calendarState is handed to the calendar and captured by the confirm
                // lambda, so the day dayContent selects is the day confirm reads.
                SelectableCalendar(
                    modifier = Modifier
                        .background(Color.White)
                        .animateContentSize(),
                    state = calendarState,
                    dayContent = { dayState -> dayContent(dayState) },
                    monthHeader = { monthState ->
                        monthHeader(monthState, onConfirm = {
                            calendarState.selectionState.selection.firstOrNull()?.let {
                                // The selected LocalDate becomes the epoch milliseconds of its
                                // start in the device's default zone; in a zone at UTC+8, local
                                // midnight is 16:00 UTC of the day before. With no selection the
                                // callback is skipped, but dismiss() still runs.
                                singleConfirmCallback(
                                    it.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                                )
                            }
                            dismiss()
                        })
                    },
                    weekHeader = { days -> weekHeader(daysOfWeek = days) }
                )
            }
        }
        return binding.root
    }

    @Composable
    private fun weekHeader(daysOfWeek: List<DayOfWeek>) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 25.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The order of daysOfWeek, and so the first column, comes from SelectableCalendar;
            // each name is the short form in the device locale.
            daysOfWeek.forEach {
                Box(contentAlignment = Alignment.Center) {
                    Text(
                        text = it.getDisplayName(
                            java.time.format.TextStyle.SHORT,
                            Locale.getDefault()
                        ),
                        style = TextStyle(color = color_999999, fontSize = 12.sp)
                    )
                }
            }
        }
    }

    @Composable
    private fun dayContent(
        state: DayState<DynamicSelectionState>,
        onDayClick: () -> Unit = {}
    ) {
        val date = state.date
        val dynamicSelectionState = state.selectionState
        val selected = dynamicSelectionState.isDateSelected(date)
        // Only dates strictly before today count as past, so today itself stays tappable when
        // canSelectBefore is false.
        val diffTime = date.isBefore(LocalDate.now())
        // Outer box: a light tint behind a selected day, rounded on the left when isStart reports
        // the date as a start and on the right otherwise; unselected days get square white.
        Box(modifier = Modifier
            .background(
                color = if (selected) color_134AED_10 else Color.White,
                shape = if (selected) {
                    if (dynamicSelectionState.isStart(date)) {
                        RoundedCornerShape(
                            topStart = 2.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 2.dp
                        )
                    } else {
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 2.dp,
                            bottomEnd = 2.dp,
                            bottomStart = 0.dp
                        )
                    }
                } else {
                    RoundedCornerShape(0.dp)
                }
            ),
            contentAlignment = Alignment.Center
        ) {
            // The inner 40dp-high box fills the width, turns solid blue when selected, and is the
            // tap target for the day.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        color = if (selected) {
                            color_134AED
                        } else Color.White, shape = RoundedCornerShape(2.dp)
                    )
                    .onClick {
                        // 过去的日期只有在允许时才可选
                        if (!diffTime || canSelectBefore) {
                            // What a tap selects or clears is decided by the selection state in
                            // Single mode; onDayClick then runs, and onCreateView passes none, so
                            // its empty default applies.
                            dynamicSelectionState.onDateSelected(date)
                            onDayClick.invoke()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // The current day shows the word for today instead of its number.
                val currentDay = if (state.isCurrentDay) "今天" else state.date.dayOfMonth.toString()
                // Colour precedence: a selected day is white; otherwise only days of the shown
                // month that are not in the past get the dark colour, while past days and days
                // from neighbouring months are grey even when canSelectBefore lets them be tapped.
                Text(
                    text = currentDay,
                    style = TextStyle(
                        color = if (selected) Color.White
                        else if (state.isFromCurrentMonth && !diffTime) color_222222
                        else color_D8D8D8,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }

    /**
     * onCreateView supplies only onConfirm, so onClear, which the title tap invokes, keeps its
     * empty default.
     */
    @Composable
    private fun monthHeader(
        monthState: MonthState,
        onClear: () -> Unit = {},
        onConfirm: () -> Unit = {},
        onShortcutClick: () -> Unit = {},
    ) {
        // 首先是标题栏
        Box(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 20.dp)
                .fillMaxWidth()
        ) {
            Box(modifier = Modifier
                .defaultMinSize(minHeight = 21.dp)
                .fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .onClick {
                            onClear.invoke()
                        },
                    text = title, style = titleStyle
                )
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .onClick { onConfirm.invoke() },
                    text = "确定",
                    style = TextStyle(color = color_666666, fontSize = 14.sp)
                )
            }
        }
        // The divider is inset 15dp on each side to line up with the title row above it.
        Divider(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
            thickness = ScreenUtil.getPx2dp(1).dp,
            color = color_E5E5E5,
            startIndent = 0.dp
        )
        // 月份年份栏目
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Two rows of equal weight split the width in half: the left one steps the year, the
            // right one the month, each with its label between two IconText controls.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 20.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconText(
                    "\ue911",
                    Modifier.onClick {
                        // The year and month labels read currentMonth from the same MonthState
                        // these steppers change.
                        monthState.previousYear()
                    },
                    TextStyle(color = color_134AED, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                )
                Text(
                    text = monthState.currentMonth.year.toString() + "年",
                    style = TextStyle(color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                )

                IconText(
                    "\ue912",
                    Modifier.onClick {
                        monthState.nextYear()
                    },
                    TextStyle(color = color_134AED, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                )
            }
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 20.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconText(
                    "\ue911",
                    modifier = Modifier.onClick {
                        monthState.previousMonth()
                    },
                    TextStyle(color = color_134AED, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                )

                // monthValue runs from 1 to 12, so March shows as 3 followed by the month
                // character.
                Text(
                    text = monthState.currentMonth.monthValue.toString() + "月",
                    style = TextStyle(color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                )

                IconText(
                    "\ue912",
                    modifier = Modifier.onClick {
                        monthState.nextMonth()
                    },
                    TextStyle(color = color_134AED, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                )
            }
        }
    }

    /**
     * setStyle has to come before the dialog is built in onCreateDialog, so it runs here rather
     * than in onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Applies the full-width, wrap-content size again to the live window once the dialog has
        // started.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Only a fragment under TAG that is currently visible stops this call; one that is added but
     * not yet visible does not.
     */
    fun show(manager: FragmentManager) {
        // 避免重复创建
        if (manager.findFragmentByTag(TAG)?.isVisible == true) {
            return
        }
        super.show(manager, TAG)
    }

    /**
     * Builder keeps the dialog's settings with the same defaults; each build() makes a new dialog,
     * so one Builder can produce several dialogs that share its callback lambdas.
     */
    class Builder {
        private var canSelectBefore: Boolean = false
        private var titleModel: Int = 0
        private var title: String = "请选择时间"
        private var titleStyle: TextStyle =
            TextStyle(color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        private var formatTime: String = TIME_FORMAT
        private var defaultTime: List<Long> = emptyList()
        private var singleConfirmCallback: (Long) -> Unit = { }
        private var cancelCallback: () -> Unit = { }
        private var clearCallback: () -> Unit = { }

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

        fun canSelectBefore(canSelect: Boolean) {
            this.canSelectBefore = canSelect
        }

        fun formatTime(str: String): Builder {
            this.formatTime = str
            return this
        }

        /**
         * Wraps the single millisecond value in a list, replacing any earlier one, because the
         * calendar state takes a list as its initial selection.
         */
        fun defaultTime(time: Long): Builder {
            this.defaultTime = listOf(time)
            return this
        }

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

        /**
         * build() can assign the dialog's private fields directly because Builder is nested inside
         * the dialog class.
         */
        fun build(): SingleCalendarDailog {
            val dailog = SingleCalendarDailog()
            dailog.title = this.title
            dailog.titleStyle = this.titleStyle
            dailog.titleMode = this.titleModel
            dailog.canSelectBefore = this.canSelectBefore
            dailog.defaultTime = this.defaultTime
            dailog.singleConfirmCallback = this.singleConfirmCallback
            dailog.cancelCallback = this.cancelCallback
            dailog.clearCallback = this.clearCallback
            return dailog
        }
    }


}
