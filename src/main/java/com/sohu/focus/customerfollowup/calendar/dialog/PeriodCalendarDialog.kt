/*
 * Shows a bottom-sheet dialog whose Compose content is a selectable calendar for one date or a
 * start/end period, with optional shortcut ranges. Builder collects the settings, and build()
 * copies them into a fresh PeriodCalendarDialog, which is then shown through show(manager).
 * onCreateView turns the stored epoch-millisecond defaultTime into the first calendar selection
 * and wires up the header: the title clears and closes, and the confirm label reports the choice
 * through multipleConfirmCallback before closing. The chosen shortcut lives in a Compose
 * MutableState that monthHeader writes and the confirm handler reads, while the date selection
 * lives in the calendar state that dayContent changes on each tap.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.annotation.IntDef
import androidx.annotation.MainThread
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.calendar.SelectableCalendar
import com.sohu.focus.customerfollowup.calendar.rememberSelectableCalendarState
import com.sohu.focus.customerfollowup.calendar.day.DayState
import com.sohu.focus.customerfollowup.calendar.month.MonthState
import com.sohu.focus.customerfollowup.calendar.selection.DataSource
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState
import com.sohu.focus.customerfollowup.calendar.selection.SelectionMode
import com.sohu.focus.customerfollowup.calendar.util.localDate
import com.sohu.focus.customerfollowup.calendar.util.timeStamp
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_10
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_D8D8D8
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Instances come from Builder.build(), which copies every setting into the fields before the
 * fragment is shown; one the system rebuilds (a rotation, a restored process) has lost them and
 * closes.
 */
class PeriodCalendarDialog constructor() : DialogFragment() {

    /**
     * When true, the root view plays the bottom_dialog_in_custom animation in onCreateView, and
     * onStart switches the window to NoAnimationDialog, so the view animation takes the place of
     * the window one.
     */
    private var nested: Boolean = false
    /**
     * Drawn at the start of the month header; tapping it runs clearCallback and dismisses, so it
     * is the clear control as well as the heading.
     */
    private var title = "请选择时间"
    private var titleStyle = TextStyle(
        color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold
    )
    /**
     * Shows the row of four shortcut ranges under the header; when it is true and a shortcut other
     * than TIME_TOTAL is chosen, confirm sends an empty list instead of dates. build() forces it
     * off in Single mode.
     */
    private var showHeadFast = false

    private var titleMode = Normal

    /**
     * 日期选择模型
     */
    private var selectionMode = SelectionMode.Period

    /**
     * 日期格式化的时间格式
     */
    private var formatTime: String = TIME_FORMAT

    /**
     * [defaultTime]是当前选中的时间，格式是时间戳
     * 单选需要一个时间数据，多选需要两个时间数据
     */
    private var defaultTime: List<Long> = emptyList()

    /**
     * showHeadFast 为true时显示的快捷键时间
     */
    private var rankTimeType = EnumUtils.RankTimeType.TIME_TOTAL

    /**
     * singleConfirmCallback 是单选类型日期选择处理回调
     * 返回的时间类型是时间戳
     */
    private var singleConfirmCallback: (Long) -> Unit = {}

    /**
     * multipleConfirmCallback 是多选类型日期选择处理回调
     * words 第一个为开始时间 第二个为结束时间
     * rankTimeType 为快速时间选择类型
     */
    private var multipleConfirmCallback: (words: List<Long>, rankTimeType: EnumUtils.RankTimeType) -> Unit =
        { _, _ -> }

    /**
     * Runs from the dialog's cancel listener, that is on a back press or a touch outside, both
     * enabled in onCreateView; the dismiss() calls made by the header do not run it.
     */
    private var cancelCallback: () -> Unit = {}

    /**
     * Runs only from the title tap in the header, just before dismiss().
     */
    private var clearCallback: () -> Unit = {}

    /**
     * Limits Builder.titleModel to the Cancel and Normal constants through lint checks on the
     * annotated parameter.
     */
    @IntDef(Cancel, Normal)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Mode

    /**
     * Builds the view each time the dialog is created: it sets up the window, inflates the layout
     * that holds the Compose host and puts the calendar into it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Drops the dialog title bar; onCreate also asks for this through STYLE_NO_TITLE.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Pins the sheet to the bottom with width -1, which is MATCH_PARENT, and wrap-content
        // height; onStart applies the same size again once the dialog is showing.
        dialog?.window?.let {
            val attributes = it.attributes
            attributes?.gravity = Gravity.BOTTOM
            attributes?.width = -1
            attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setAttributes(attributes)
        }
        val binding = DialogComposeBinding.inflate(inflater)
        // Only nested dialogs animate the content view here; onStart turns off the window
        // animation for them so the two effects do not stack.
        if (nested) {
            val loadAnimation =
                AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_in_custom)
            binding.root.animation = loadAnimation
            binding.root.startAnimation(loadAnimation)
        }
        // A back press or an outside touch cancels the dialog and reaches cancelCallback; the
        // clear and confirm paths close through dismiss() and never pass here.
        dialog?.setOnCancelListener {
            cancelCallback.invoke()
        }
        // Rounds only the top corners of the Compose host by 10, to match a sheet anchored at the
        // bottom edge.
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            // The fields are read inside setContent, so they must hold their values before the
            // view is created, which build() ensures. Each timestamp in defaultTime becomes a
            // LocalDate; with an empty list the calendar starts with nothing selected.
            val state = rememberSelectableCalendarState(
                selectionMode = selectionMode,
                initialSelection = defaultTime.map { it.localDate() },
            )
            // Seeded once from the field. Later shortcut taps change only this state, and the
            // confirm handler reads it, so the field keeps its built value.
            val rankTimeType = remember {
                mutableStateOf(this@PeriodCalendarDialog.rankTimeType)
            }
            // Keyed on Unit, so it runs once when the content first composes and moves the
            // calendar to the current month, whatever month the first selection falls in.
            LaunchedEffect(key1 = Unit, block = {
                state.monthState.currentMonth = YearMonth.now()
            })
            // The calendar calls back into dayContent for each day cell, weekHeader for the
            // weekday row and monthHeader for the header. The day click callback passed here does
            // nothing, so a tap only changes the selection state.
            SelectableCalendar(
                Modifier
                    .background(Color.White)
                    .animateContentSize(),
                state = state, dayContent = { dayState ->
                    this@PeriodCalendarDialog.dayContent(dayState, DayClickNoOp)
                }, weekHeader = {
                    this@PeriodCalendarDialog.weekHeader(it)
                }, monthHeader = {
                    this@PeriodCalendarDialog.monthHeader(
                        it, rankTimeType,
                        {
                            // Title tap: the clear callback runs, then the dialog closes, and no
                            // date is returned.
                            clearCallback()
                            dismiss()
                        }, {
                            // Confirm path. A chosen shortcut other than TIME_TOTAL takes priority
                            // over the calendar: the callback gets an empty list plus the shortcut
                            // type, for example (emptyList(), TIME_SEVEN_DAY), and the receiver
                            // works out the range from the type.
                            if (showHeadFast && rankTimeType.value != EnumUtils.RankTimeType.TIME_TOTAL) {
                                multipleConfirmCallback(emptyList(), rankTimeType.value)
                            } else {
                                // In Period mode both ends must be set. If either is still
                                // DataSource.EMPTY, the toast asks for an end time and the early
                                // return skips dismiss(), so the dialog stays open for another
                                // try.
                                if (selectionMode == SelectionMode.Period && state.selectionState.selectionPeriod.let { stateDates -> (stateDates.start == DataSource.EMPTY)||(stateDates.end==DataSource.EMPTY) }) {
                                    ToastUtils.show("请选择结束时间")
                                    return@monthHeader
                                }
                                when (selectionMode) {
                                    // Single mode also reports through multipleConfirmCallback, as
                                    // a one-element list holding the selected date's timestamp.
                                    SelectionMode.Single -> {
                                        multipleConfirmCallback(
                                            listOf(
                                                state.selectionState.selectedDate.timeStamp()
                                            ),
                                            rankTimeType.value
                                        )
                                    }
                                    else -> {
                                        // Period mode sends [start, end] in that order, both
                                        // converted back to timestamps.
                                        multipleConfirmCallback(
                                            state.selectionState.selectionPeriod.let { listOf(it.start.timeStamp(), it.end.timeStamp()) },
                                            rankTimeType.value
                                        )
                                    }
                                }
                            }
                            // Reached after every callback branch above; only the
                            // incomplete-period return avoids closing.
                            dismiss()
                        }, {}
                    )
                }
            )
        }
        return binding.root
    }

    /**
     * Draws one day cell as two nested boxes. The outer box paints the pale blue band for dates
     * that are selected or inside the period, and the inner 40dp box paints the solid blue chip
     * for selected dates. For a selected date the band is rounded on the leading side when isStart
     * is true and on the trailing side otherwise, so it joins the square in-period cells between
     * them; with a period from the 3rd to the 7th, day 3 rounds its leading edge, day 7 its
     * trailing edge, and days 4 to 6 stay square.
     */
    @SuppressLint("NewApi")
    @Composable
    fun dayContent(
        state: DayState<DynamicSelectionState>,
        onDayClick: () -> Unit
    ) {
        val date = state.date
        val selectionState = state.selectionState
        // Selected means a chosen end, or the single date; in period means lying between the ends.
        // The backgrounds below test both values to pick among blue, pale blue and white.
        val isDateSelected = selectionState.isDateSelected(date)
        val isDateInPeriod = selectionState.isInPeriod(date)
        Box(
            modifier = Modifier
                .background(
                    if (!isDateSelected && !isDateInPeriod) {
                        Color.White
                    } else {
                        color_134AED_10
                    }, shape = if (isDateSelected) {
                        if (selectionState.isStart(date)) {
                            RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp)
                        } else {
                            RoundedCornerShape(topEnd = 2.dp, bottomEnd = 2.dp)
                        }
                    } else {
                        RoundedCornerShape(0.dp)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        if (isDateSelected) {
                            color_134AED
                        } else if (isDateInPeriod) {
                            Color.Transparent
                        } else {
                            Color.White
                        }, shape = RoundedCornerShape(2.dp)
                    )
                    .onClick {
                        // In Period mode, tapping a date that is already selected first calls
                        // removeSelectedDate and then passes the same date to onDateSelected like
                        // any other tap; in Single mode, or for an unselected date, only
                        // onDateSelected runs.
                        if (selectionState.isPeriod && isDateSelected) {
                            selectionState.removeSelectedDate()
                        }
                        selectionState.onDateSelected(date)
                        onDayClick()
                    },
                contentAlignment = Alignment.Center
            ) {
                // Today shows as 今天 instead of its number. The text is white on a selected chip;
                // otherwise it is dark only for days of the shown month up to today, and light
                // grey for days from other months or after today, which can still be tapped
                // because the click has no guard.
                Text(
                    text = if (state.isCurrentDay) "今天" else state.date.dayOfMonth.toString(),
                    style = TextStyle(
                        color = if (isDateSelected) {
                            Color.White
                        } else {
                            if (state.isFromCurrentMonth && !state.isAfterToday) {
                                color_222222
                            } else {
                                color_D8D8D8
                            }
                        }, fontSize = 14.sp, fontWeight = FontWeight.Medium
                    )
                )
                // Only Period mode labels the chosen ends; a selected date that is not the start
                // gets the end label.
                if (isDateSelected && selectionMode == SelectionMode.Period) {
                    Text(
                        text = if (selectionState.isStart(date)) {
                            "开始日期"
                        } else {
                            "结束日期"
                        },
                        color = Color.White,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        fontSize = 9.sp
                    )
                }
            }
        }
    }

    /**
     * Lays out the weekday names in the order the calendar supplies them, using each day's short
     * display name in the device's default locale, spread evenly across the width.
     */
    @Composable
    private fun weekHeader(datesOfWeek: List<DayOfWeek>) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 25.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            datesOfWeek.forEach {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = it.getDisplayName(
                            java.time.format.TextStyle.SHORT,
                            Locale.getDefault()
                        ),
                        style = TextStyle(
                            color_999999,
                            fontSize = 12.sp
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the header column: the title and confirm label, a divider, the optional shortcut row
     * with its own divider, then the year and month steppers side by side. It keeps no state of
     * its own; the shortcut choice is written to the rankTimeType passed in, and the clear,
     * confirm and shortcut actions are lambdas from onCreateView.
     */
    @Composable
    private fun monthHeader(
        state: MonthState,
        rankTimeType: MutableState<EnumUtils.RankTimeType>,
        onClear: () -> Unit = {},
        onConfirm: () -> Unit = {},
        onShortcutClick: () -> Unit = {}
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 20.dp)
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .defaultMinSize(minHeight = 21.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .onClick {
                            onClear()
                        },
                    style = titleStyle
                )

                Text(
                    text = "确定",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .onClick {
                            onConfirm()
                        },
                    style = TextStyle(
                        color_666666,
                        fontSize = 14.sp
                    )
                )
            }
        }
        Divider(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
            color_E5E5E5,
            thickness = ScreenUtil.getPx2dp(1).dp
        )


        // The list timeArray sets the display order, and timeMap maps each label to its type; the
        // tap handler uses getValue, so each label in the list needs a map entry.
        if (showHeadFast) {
            val timeArray = listOf("全部", "今日", "近7日", "近30日")
            val timeMap = mutableMapOf(
                "全部" to EnumUtils.RankTimeType.TIME_TOTAL,
                "今日" to EnumUtils.RankTimeType.TIME_TODAY,
                "近7日" to EnumUtils.RankTimeType.TIME_SEVEN_DAY,
                "近30日" to EnumUtils.RankTimeType.TIME_MONTH
            )
            Row(
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                timeArray.indices.forEach {
                    // A button is highlighted when its mapped type equals the current state, so a
                    // starting TIME_TOTAL highlights 全部, and a tap on 近7日 moves the highlight
                    // there when the row recomposes.
                    val isSelected = timeMap[timeArray[it]] == rankTimeType.value
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .height(27.dp)
                            .weight(1f)
                            .background(
                                if (isSelected) {
                                    color_134AED
                                } else {
                                    Color.White
                                }, shape = RoundedCornerShape(2.dp)
                            )
                            .border(
                                BorderStroke(
                                    0.5.dp,
                                    if (isSelected) color_134AED else color_E5E5E5
                                ),
                                shape = RoundedCornerShape(2.dp)
                            )
                            .onClick {
                                // Writing the state recomposes the row, and confirm reads it
                                // later. The onShortcutClick given by onCreateView is empty, so a
                                // tap neither confirms nor changes the calendar selection.
                                rankTimeType.value = timeMap.getValue(timeArray[it])
                                onShortcutClick()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = timeArray[it],
                            style = TextStyle(
                                color = if (isSelected) {
                                    Color.White
                                } else {
                                    color_666666
                                },
                                fontSize = 12.sp
                            )
                        )
                    }
                }
            }
            Divider(
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
                color_E5E5E5,
                thickness = ScreenUtil.getPx2dp(1).dp
            )
        }
        // Two steppers split the row evenly through weight(1f): the left one shows the year of
        // currentMonth and the right one its month.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 20.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconText(
                    text = "\ue911",
                    modifier = Modifier.onClick {
                        // The year and month steppers call the same stateBack and stateForward on
                        // the month state, and both labels read currentMonth, so any step updates
                        // the year and month text together.
                        state.stateBack()
                    },
                    style = TextStyle(
                        color_134AED,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = "${state.currentMonth.year}年", style = TextStyle(
                        color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                IconText(
                    text = "\ue912",
                    modifier = Modifier.onClick {
                        state.stateForward()
                    },
                    style = TextStyle(
                        color_134AED,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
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
                    text = "\ue911",
                    modifier = Modifier.onClick {
                        state.stateBack()
                    },
                    style = TextStyle(
                        color_134AED,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = "${state.currentMonth.monthValue}月", style = TextStyle(
                        color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                IconText(
                    text = "\ue912",
                    modifier = Modifier.onClick {
                        state.stateForward()
                    },
                    style = TextStyle(
                        color_134AED,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }


    /**
     * Applies the BottomDialog theme with no title before the dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog) // 设置无标题
        // Rebuilt by the system (a rotation, a restored process), it has lost its callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Runs once the window exists and sets it again to full width and wrap-content height. In
     * nested mode the window animation is replaced by NoAnimationDialog, which leaves the view
     * animation from onCreateView as the only entry effect.
     */
    override fun onStart() {
        super.onStart()
        val window = this.dialog?.window
        // 设置Dialog的宽度为屏幕宽度
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setLayout(width, height)
        if (nested) {
            this.dialog?.window?.setWindowAnimations(R.style.NoAnimationDialog)
        }
    }

    /**
     * Shows under TAG only when no fragment with that tag is already visible, so a second call
     * while the dialog is up does nothing; a fragment that is found but not yet visible does not
     * block a new show.
     */
    fun show(manager: FragmentManager) {
        val fragment: Fragment? = manager.findFragmentByTag(TAG)
        if (fragment != null && fragment.isVisible) {
            // 弹框已经被显示，防止二次被弹出
            return
        } else {
            super.show(manager, TAG)
        }
    }

    /**
     * TAG is the key show() uses to find a dialog that is already up. defaultFormatter uses the
     * same yyyy.MM.dd pattern as the default for formatTime.
     */
    companion object {
        const val Normal = 0
        const val Cancel = 1
        const val Clear = 2
        const val TAG = "RangeTimeSelectDialog"
        private const val TIME_FORMAT = "yyyy.MM.dd"
        private val sdf = SimpleDateFormat(TIME_FORMAT)
        internal val defaultFormatter = DateTimeFormatter.ofPattern(TIME_FORMAT)
    }

    /**
     * Collects settings through chained setters, each of which returns the builder through apply,
     * and turns them into a dialog only in build(); repeated calls to a setter keep the last
     * value.
     */
    class Builder {
        private var nested: Boolean = false
        private var title = "请选择时间"
        private var titleStyle = TextStyle(
            color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold
        )
        private var titleModel = Normal

        /**
         * showHeadFast 为true时显示的快捷键是否展示
         */
        private var showHeadFast = false

        /**
         * 日期选择模型
         */
        private var selectionMode = SelectionMode.Period

        /**
         * 日期格式化的时间格式
         */
        private var formatTime: String = TIME_FORMAT

        /**
         * [defaultTime]是当前选中的时间，格式是时间戳
         * 单选需要一个时间数据，多选需要两个时间数据
         */
        private var defaultTime: List<Long> = emptyList()

        /**
         * [headFastTimeType] 是快速选择的标识
         */
        private var headFastTimeType = EnumUtils.RankTimeType.TIME_TOTAL

        /**
         * singleConfirmCallback 是单选类型日期选择处理回调
         * 返回的时间类型是时间戳
         */
        private var singleConfirmCallback: (Long) -> Unit = {}

        /**
         * multipleConfirmCallback 是多选类型日期选择处理回调
         * words 第一个为开始时间 第二个为结束时间
         * rankTimeType 为快速时间选择类型
         */
        private var multipleConfirmCallback: (words: List<Long>, rankTimeType: EnumUtils.RankTimeType) -> Unit =
            { _, _ -> }

        private var cancelCallback: () -> Unit = {}

        private var clearCallback: () -> Unit = {}

        @MainThread
        fun nested(nested: Boolean) = apply {
            this.nested = nested
        }

        @MainThread
        fun title(title: String) = apply {
            this.title = title
        }

        @MainThread
        fun titleStyle(style: TextStyle) = apply {
            this.titleStyle = style
        }

        @MainThread
        fun titleModel(@Mode mode: Int) = apply {
            this.titleModel = mode
        }

        @MainThread
        fun showFastHead(show: Boolean) = apply {
            this.showHeadFast = show
        }

        @MainThread
        fun formatTime(str: String) = apply {
            this.formatTime = str
        }

        @MainThread
        fun defaultTime(list: List<Long>) = apply {
            this.defaultTime = list
        }

        /**
         * A null type falls back to TIME_TOTAL, the no-shortcut choice, so build() always copies a
         * non-null type.
         */
        @MainThread
        fun headFastTimeType(type: EnumUtils.RankTimeType?) = apply {
            this.headFastTimeType = type ?: EnumUtils.RankTimeType.TIME_TOTAL
        }

        @MainThread
        fun multipleConfirmCallback(confirm: (words: List<Long>, rankTimeType: EnumUtils.RankTimeType) -> Unit) =
            apply {
                this.multipleConfirmCallback = confirm
            }

        @MainThread
        fun singleConfirmCallback(confirm: (Long) -> Unit) = apply {
            this.singleConfirmCallback = confirm
        }

        @MainThread
        fun cancelCallback(cancel: () -> Unit) = apply {
            this.cancelCallback = cancel
        }

        @MainThread
        fun clearCallback(clear: () -> Unit) = apply {
            this.clearCallback = clear
        }

        /**
         * Copies the settings onto the fields of a new dialog before it is attached; these fields
         * are set nowhere else.
         */
        @MainThread
        fun build(): PeriodCalendarDialog {
            return PeriodCalendarDialog().apply {
                this.nested = this@Builder.nested
                this.title = this@Builder.title
                this.titleStyle = this@Builder.titleStyle
                this.titleMode = this@Builder.titleModel
                this.selectionMode = this@Builder.selectionMode
                this.showHeadFast = this@Builder.showHeadFast
                // Single mode cannot use shortcuts, so the dialog's flag is forced off even if
                // showFastHead(true) was called.
                if (selectionMode == SelectionMode.Single) {
                    this.showHeadFast = false
                }
                this.formatTime = this@Builder.formatTime
                // First dates are copied in only two cases: shortcuts shown with a type other than
                // TIME_TOTAL, or shortcuts hidden in Period mode. These tests read the builder's
                // own showHeadFast, not the value forced above. So showFastHead(true) with
                // TIME_TOTAL leaves the calendar empty, showFastHead(false) in Period mode with
                // [start, end] preselects that range, and Single mode with shortcuts hidden
                // matches neither branch and starts empty.
                if (this@Builder.showHeadFast && this@Builder.headFastTimeType != EnumUtils.RankTimeType.TIME_TOTAL) {
                    this.defaultTime = this@Builder.defaultTime
                } else if (!this@Builder.showHeadFast && this@Builder.selectionMode == SelectionMode.Period) {
                    this.defaultTime = this@Builder.defaultTime
                }
                // The dialog's remembered shortcut state starts from this value, which decides
                // both the highlighted button and what confirm sends.
                this.rankTimeType = this@Builder.headFastTimeType
                this.singleConfirmCallback = this@Builder.singleConfirmCallback
                this.multipleConfirmCallback = this@Builder.multipleConfirmCallback
                this.cancelCallback = this@Builder.cancelCallback
                this.clearCallback = this@Builder.clearCallback
            }
        }
    }
}
