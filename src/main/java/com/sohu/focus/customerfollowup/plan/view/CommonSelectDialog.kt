/*
 * Shows a bottom sheet with a title row and a single wheel picker, drawn in Compose inside
 * DialogComposeBinding's compose view. The wheel state is remembered in SelectContent and shared
 * by the picker and both buttons. Rows fade by their distance from the current index, and 确定 looks
 * that index up in list before dismissing. 取消 and a tap outside only dismiss, without calling
 * callback.
 */
package com.sohu.focus.customerfollowup.plan.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.base.BaseDialogFragment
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
 * Bottom sheet with one wheel over list, starting at initialIndex (the first entry when it is out
 * of range); 确定 hands the entry under the focus band to callback.
 */
class CommonSelectDialog<T>(
    private val title: String,
    private val list: List<T>,
    private val initialIndex: Int = 0,
    private val getName: (T) -> String = { it.toString() },
    private val callback: (T) -> Unit = {}
) : BaseDialogFragment() {

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.setCanceledOnTouchOutside(true)
        return DialogComposeBinding.inflate(inflater).apply {
            // Rounds only the top corners of the compose view, by 10.
            ViewUtil.setCorners(composeContent, CornerType.TOP, 10f)
            composeContent.setContent {
                SelectContent()
            }
        }.root
    }

    @Composable
    private fun SelectContent() {
        // An index outside list falls back to 0: with three entries, an initialIndex of 5 or -1
        // starts on the first entry, and an empty list also starts at 0.
        val state = rememberFWheelPickerState(if (initialIndex in list.indices) initialIndex else 0)
        Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
            Row(
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("取消", modifier = Modifier.onFastClick { dismiss() }, style = TextStyle(color = color_666666, fontSize = 14.sp))
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Text(title, style = TextStyle(color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold))
                }
                Text("确定", modifier = Modifier.onFastClick {
                    // getOrNull keeps an empty list or an index past the end from throwing;
                    // callback is then skipped, but the sheet still closes.
                    list.getOrNull(state.currentIndex)?.let(callback)
                    dismiss()
                }, style = TextStyle(color = color_666666, fontSize = 14.sp))
            }
            Divider(Modifier.fillMaxWidth().padding(horizontal = 15.dp), color_EEEEEE, thickness = 0.5.dp)
            Spacer(modifier = Modifier.height(30.dp))
            FVerticalWheelPicker(
                list.size,
                state,
                modifier = Modifier.fillMaxWidth(),
                unfocusedCount = 2,
                focus = PlanComposableSingletons.CommonSelectDialogKt.lambda_1,
                contentWrapper = { index ->
                    if (state.currentIndexSnapshot == index) {
                        // The focused row is drawn at full opacity, without the fading Box.
                        content(index)
                    } else {
                        // Alpha falls with distance d from the focused row as 0.5 - (d - 1) * 0.2:
                        // d = 1 gives 0.5, d = 2 gives 0.3, d = 3 gives 0.1, and anything farther
                        // is held at 0.1 instead of going negative.
                        Box(modifier = Modifier.alpha((0.5f - (abs(index - state.currentIndexSnapshot) - 1) * 0.2f).coerceAtLeast(0.1f))) {
                            content(index)
                        }
                    }
                }
            ) {
                // Rows are labelled through getName, which defaults to toString, and the focused
                // row is drawn semibold.
                Text(
                    text = getName(list[it]),
                    color = color_222222,
                    fontSize = 14.sp,
                    fontWeight = if (state.currentIndexSnapshot == it) FontWeight.SemiBold else FontWeight.Normal
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}
