package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.calendar.dialog.SingleTimeDailog
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The pre-control form as the list's single item.
 */
internal class EstatePreControlOnCreateLazyContent(
    private val remark: MutableState<String>,
    private val keyboardController: SoftwareKeyboardController?,
    private val activity: EstatePreControlActivity,
    private val dateStr: MutableState<String>,
    private val tmsStr: MutableState<String>
) : (LazyListScope) -> Unit {
    /**
     * The whole form is one list item, so the list only adds scrolling around it.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            EstatePreControlItemContent(remark, keyboardController, activity, dateStr, tmsStr)
        }
    }
}

/**
 * 保存: submits the selected houses with the end time and remark. A full success closes the screen;
 * a partial one (some houses could not be set) shows the server's message, and closing it closes
 * the screen.
 */
internal class EstatePreControlOnClickAction(private val activity: EstatePreControlActivity) : () -> Unit {
    override fun invoke() {
        // The first callback runs on full success. The second gets the server's message when only
        // some houses were set.
        activity.estateVM.createPreControl(
            {
                ToastUtils.show("设置成功")
                activity.finish()
            },
            {
                TipScrollContentUpdateDialog(it) {
                    activity.finish()
                }.show(activity.supportFragmentManager)
            }
        )
    }
}

/**
 * Opens the date picker on the picked date, or on tomorrow if none was picked. Confirming with -1
 * clears the date and leaves the time as it is.
 */
internal fun onDateClick(
    keyboardController: SoftwareKeyboardController?,
    activity: EstatePreControlActivity,
    dateStr: MutableState<String>,
    tmsStr: MutableState<String>
) {
    // The keyboard is hidden before each picker opens so it does not cover the dialog while the
    // remark field has focus.
    keyboardController?.hide()
    // Fall back to tomorrow when no valid date has been picked yet
    val time = try {
        // Parsing uses the same "yyyy.MM.dd" pattern the confirm callback writes, so a picked date
        // reopens as the dialog default.
        SimpleDateFormat("yyyy.MM.dd").parse(dateStr.value).time
    } catch (e: Exception) {
        // An empty or malformed dateStr makes the parse throw, so the unset state also lands here.
        DateUtils.nextDay(Date(), 1).time
    }
    val dailog = SingleTimeDailog.Builder()
        .title("\u9009\u62e9\u65e5\u671f")
        .defaultTime(time)
        .singleConfirmCallback { selected ->
            dateStr.value = if (selected == -1L) {
                ""
            } else {
                if (tmsStr.value.isEmpty()) {
                    // Confirming a date with no time yet fills in the end of that day, so the pair
                    // is never half set.
                    tmsStr.value = "23:59:59"
                }
                SimpleDateFormat("yyyy.MM.dd").format(Date(selected))
            }
        }
        .build()
    dailog.show(activity.supportFragmentManager)
}

/**
 * Opens the time picker. The date is filled in only when a non-empty time is chosen, so clearing
 * the time leaves the date untouched.
 */
internal fun onTimeClick(
    keyboardController: SoftwareKeyboardController?,
    activity: EstatePreControlActivity,
    tmsStr: MutableState<String>,
    dateStr: MutableState<String>
) {
    keyboardController?.hide()
    TMSSelectDialog { _, str ->
        tmsStr.value = str
        // Picking a time without a date defaults the date to tomorrow
        if (str.isNotEmpty() && dateStr.value.isEmpty()) {
            // Uses the same "yyyy.MM.dd" pattern that onDateClick parses, so the next date dialog
            // opens on this day.
            dateStr.value = DateUtils.nextDay(1, "yyyy.MM.dd")
        }
    }.show(activity.supportFragmentManager, null)
}

/**
 * Keeps the remark at most 250 characters.
 */
internal fun onRemarkChange(remark: MutableState<String>): (String) -> Unit = {
    remark.value = if (it.length > 250) it.substring(0, 250) else it
}

/**
 * Shows a hint over the empty remark field.
 */
internal fun remarkField(remark: MutableState<String>): @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
    Box {
        // The hint is drawn in the same Box before the field, and it disappears as soon as any
        // character is entered.
        if (remark.value.isEmpty()) {
            Text(text = "请输入备注", color = color_BBBBBB, fontSize = 14.sp)
        }
        innerTextField()
    }
}
