/*
 * Shows a bottom-sheet dialog where the user picks an hour, a minute and a second on three wheel
 * pickers, then reports the choice through `callback`. `onCreate` sets the dialog style.
 * `onCreateView` pins the window to the bottom at full width and hosts a Compose tree in an
 * inflated binding. `onStart` sets the window size again after the dialog is started.
 * `InputContent` keeps three remembered indices that the pickers' content wrappers overwrite while
 * drawing, and the confirm label reads them to build an "HH:MM:SS" string and a seconds total.
 * Both the clear path and the confirm path dismiss the dialog after calling back.
 */
package com.sohu.focus.customerfollowup.estate

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.wheel_picker.FVerticalWheelPicker
import com.sohu.focus.customerfollowup.widget.wheel_picker.rememberFWheelPickerState
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import kotlin.math.abs

/**
 * `callback` receives the total seconds and the formatted time on confirm, or -1 and an empty
 * string when the user clears.
 */
class TMSSelectDialog(
    private val initialIndex: Int = 0,
    val callback: (Long, String) -> Unit = { _, _ -> }
) : DialogFragment() {

    // Each list holds values equal to their indices, so index i means i hours, minutes or seconds.
    // The list sizes (24, 60, 60) become the item counts of the wheels.
    private val hourList = (0..23).toList()
    private val minuteList = (0..59).toList()
    private val secondList = (0..59).toList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window attributes are read, changed and written back, because only the assignment to
        // `attributes` applies the new gravity, width and height.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.apply {
                val params = attributes
                params.gravity = Gravity.BOTTOM
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes = params
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

        // The binding is inflated without a parent. Its compose view gets rounded top corners of
        // 10 to match a sheet rising from the bottom.
        val binding = DialogComposeBinding.inflate(inflater)
        binding.composeContent.apply {
            ViewUtil.setCorners(this, CornerType.TOP, 10f)
        }
        // The cancel lambda sends -1 with an empty string so the caller can tell a cleared choice
        // from a real time, since a real total is never negative.
        binding.composeContent.setContent {
            InputContent(cancelClick = {
                callback(-1, "")
                dismiss()
            }, { time, s ->
                callback.invoke(time, s)
                // Dismissing after the callback means the callback runs while the fragment is
                // still shown, on both the confirm path and the clear path.
                dismiss()
            })
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `setStyle` has to run in `onCreate`, before the dialog is built, for the `BottomDialog`
        // theme to apply to it.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        // This runs after `super.onStart`, once the dialog exists and is started, so the
        // full-width, content-height size is set on the live window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // If a fragment with the same tag is already visible, the call returns without showing a
    // second copy. A fragment that is found but not visible does not block the show.
    override fun show(manager: FragmentManager, tag: String?) {
        val oldFragment = manager.findFragmentByTag(tag)
        if (oldFragment != null && oldFragment.isVisible) {
            return
        }
        super.show(manager, tag)
    }

    // Pads single digits to two characters, so 7 becomes "07" and 12 stays "12".
    fun getTimeStr(value: Int): String {
        return if (value < 10) "0$value" else value.toString()
    }

    @Composable
    fun InputContent(
        cancelClick: () -> Unit,
        confirmClick: (Long, String) -> Unit
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The start values 23, 59 and 59 match the indices passed to
            // `rememberFWheelPickerState`. Confirming without scrolling therefore yields
            // "23:59:59" and 23*3600 + 59*60 + 59 = 86399 seconds.
            var currentHourIndex by remember {
                mutableStateOf(23)
            }
            var currentMinuteIndex by remember {
                mutableStateOf(59)
            }
            var currentSecondIndex by remember {
                mutableStateOf(59)
            }

            Row(
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val style = TextStyle(
                    color = color_666666,
                    fontSize = 14.sp
                )
                // The left label calls `cancelClick`, which in `onCreateView` sends the cleared
                // result and dismisses.
                Text(
                    "清空", modifier = Modifier.onFastClick {
                        cancelClick()
                    }, style = style
                )
                // The weighted box takes all space between the two side labels, so the title stays
                // centred between them.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Text(
                        "选择时间", style = TextStyle(
                            color = color_222222,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                val style1 = TextStyle(
                    color = color_666666,
                    fontSize = 14.sp
                )
                Text(
                    "确定", modifier =Modifier.onFastClick {
                        // The indices are read at click time. For example, indices 9, 5 and 30
                        // give "09:05:30" and a total of 9*3600 + 5*60 + 30 = 32730.
                        val key =
                            "${
                                getTimeStr(hourList[currentHourIndex])
                            }:${
                                getTimeStr(minuteList[currentMinuteIndex])
                            }:${
                                getTimeStr(secondList[currentSecondIndex])
                            }"
                        // total number of seconds for the chosen time
                        val totalCount =
                            hourList[currentHourIndex] * 60 * 60L + minuteList[currentMinuteIndex] * 60L + secondList[currentSecondIndex]
                        confirmClick.invoke(
                            totalCount, key
                        )
                    }, style = style1
                )
            }
            Divider(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp), color_EEEEEE, thickness = 0.5.dp
            )
            // This spacer and the one at the bottom leave equal 50dp gaps above and below the
            // wheels.
            Spacer(modifier = Modifier.height(50.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // `contentWrapper` runs for every item the wheel draws and copies
                // `state.currentIndexSnapshot` into `currentHourIndex`. That copy is how the
                // confirm handler learns the wheel position. Items other than the focused one are
                // faded by their distance from it: distance 1 gives alpha 0.5, 2 gives 0.3 and 3
                // gives 0.1, which covers the three unfocused items on each side.
                FVerticalWheelPicker(
                    hourList.size,
                    rememberFWheelPickerState(23),
                    modifier = Modifier.weight(1f),
                    unfocusedCount = 3,
                    focus = {},
                    contentWrapper = { index ->
                        currentHourIndex = state.currentIndexSnapshot
                        if (state.currentIndexSnapshot == index) {
                            content(index)
                        } else {
                            Box(
                                modifier = Modifier.alpha(0.5f - (abs(index - state.currentIndexSnapshot) - 1) * 0.2f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                content(index)
                            }
                        }
                    }
                ) {
                    // Only the focused row gets the hour suffix and semibold weight. The other
                    // rows show the bare two-digit value.
                    Text(
                        text = if (state.currentIndexSnapshot == it) "${
                            getTimeStr(hourList[it])
                        } 时" else getTimeStr(hourList[it]),
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = if (state.currentIndexSnapshot == it) FontWeight.SemiBold else FontWeight.Normal
                    )
                }

                // The minute wheel works the same way as the hour wheel: it starts at index 59 and
                // copies its focused index into `currentMinuteIndex` while drawing.
                FVerticalWheelPicker(
                    minuteList.size,
                    rememberFWheelPickerState(59),
                    modifier = Modifier.weight(1f),
                    unfocusedCount = 3,
                    focus = {},
                    contentWrapper = { index ->
                        currentMinuteIndex = state.currentIndexSnapshot
                        if (state.currentIndexSnapshot == index) {
                            content(index)
                        } else {
                            Box(
                                modifier = Modifier.alpha(0.5f - (abs(index - state.currentIndexSnapshot) - 1) * 0.2f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                content(index)
                            }
                        }
                    }
                ) {
                    // The focused minute row is marked with its suffix and semibold weight, as in
                    // the hour wheel.
                    Text(
                        text = if (state.currentIndexSnapshot == it) "${
                            getTimeStr(minuteList[it])
                        } 分" else getTimeStr(minuteList[it]),
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = if (state.currentIndexSnapshot == it) FontWeight.SemiBold else FontWeight.Normal
                    )
                }

                // The second wheel repeats the same pattern, writing its focused index into
                // `currentSecondIndex`, which the confirm handler reads for the seconds part.
                FVerticalWheelPicker(
                    secondList.size,
                    rememberFWheelPickerState(59),
                    modifier = Modifier.weight(1f),
                    unfocusedCount = 3,
                    focus = {},
                    contentWrapper = { index ->
                        currentSecondIndex = state.currentIndexSnapshot
                        if (state.currentIndexSnapshot == index) {
                            content(index)
                        } else {
                            Box(
                                modifier = Modifier.alpha(0.5f - (abs(index - state.currentIndexSnapshot) - 1) * 0.2f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                content(index)
                            }
                        }
                    }
                ) {
                    // The focused second row is marked the same way as the other two wheels.
                    Text(
                        text = if (state.currentIndexSnapshot == it) "${
                            getTimeStr(secondList[it])
                        } 秒" else getTimeStr(secondList[it]),
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = if (state.currentIndexSnapshot == it) FontWeight.SemiBold else FontWeight.Normal
                    )
                }
            }

            Spacer(modifier = Modifier.height(50.dp))
        }
    }

    companion object {
        /**
         * A fixed tag string. Passing it to `show` lets the visibility check there find an earlier
         * instance.
         */
        const val TAG = "TMSSelectDialog"
    }
}
