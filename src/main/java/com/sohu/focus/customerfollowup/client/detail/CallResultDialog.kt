/*
 * Shows a modal dialog that asks which of three outcomes a call had and reports the choice as an
 * integer code. CallResultDialog hosts the composable CallResultContent in a ComposeView. The
 * content keeps three remembered selection flags, draws each option's icon and label from them,
 * and enables the confirm button once any flag is set. On confirm, the content maps the set flag
 * to its code and passes it up. The dialog then dismisses itself and forwards that code to the
 * callback it was constructed with.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_50
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

/**
 * Asks for the result of the call just made (1 通话成功, 2 通话失败, 4 未拨打); it closes only
 * through its confirm button, which hands the result to confirm, or by itself when the system
 * rebuilds it.
 */
class CallResultDialog(private val confirm: (callResult: Int) -> Unit = {}) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restored process), it has lost its callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    // Builds the UI as a ComposeView rather than an inflated layout. The window calls work here
    // because a DialogFragment has already created its dialog when onCreateView runs.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A transparent window background lets the Surface's 4dp rounded corners show instead of
        // the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.Transparent.toArgb()))
        // Both outside taps and the back key are ignored, so dismiss in the confirm path is the
        // only way the user can close it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        return ComposeView(requireContext()).apply {
            setContent {
                // Dismissal is requested first, and only then does confirm receive the chosen
                // code.
                CallResultContent { result ->
                    dismiss()
                    confirm(result)
                }
            }
        }
    }
}

/**
 * Draws the three-option picker and the confirm button. The flags start all false each time this
 * content is first composed. After the first tap exactly one flag is true, and no tap returns them
 * to none. confirmClick receives 1 for success, 2 for failed and 4 for no call.
 */
@Composable
fun CallResultContent(
    confirmClick: (callResult: Int) -> Unit
) {
    //选中-通话成功
    var selectSuccess by remember {
        mutableStateOf(false)
    }

    //选中-通话失败
    var selectFailed by remember {
        mutableStateOf(false)
    }

    //选中-未拨打
    var selectNoCall by remember {
        mutableStateOf(false)
    }
    // A fixed 289 by 325dp card. The options row gets whatever height is left after the title,
    // dividers, spacer and button.
    Surface(
        modifier = Modifier
            .height(289.dp)
            .width(325.dp)
            .background(Color.White),
        shape = RoundedCornerShape(4.dp)
    ) {
        Column(
            Modifier
                .padding(horizontal = 20.dp, vertical = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "选择通话结果",
                style = TextStyle(
                    color = color_222222,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                color = color_EEEEEE,
                thickness = 0.5.dp
            )

            // weight(1f) gives the row the Column's leftover height, and each option column fills
            // it through fillMaxHeight. SpaceBetween pins the first and last options to the row's
            // edges, 23dp in.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 23.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(62.dp)
                        .padding(top = 10.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon box takes the option column's height minus the label, which keeps
                    // the icon centred above its text.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(
                                when {
                                    // With nothing chosen, all three icons use their default look.
                                    // Once any option is chosen, it shows its selected icon and
                                    // the other two show unselected.
                                    !selectSuccess && !selectFailed && !selectNoCall -> R.drawable.icon_call_result_success_default
                                    selectSuccess -> R.drawable.icon_call_result_success_selected
                                    else -> R.drawable.icon_call_result_success_unselected
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier.onFastClick {
                                // The first pick sets only this flag. Picking it while another
                                // option is chosen clears the other two. Tapping it when it is
                                // already chosen changes nothing, so a choice can be switched but
                                // never cleared.
                                if (!selectSuccess && !selectFailed && !selectNoCall) {
                                    selectSuccess = true
                                } else if (!selectSuccess) {
                                    selectSuccess = true
                                    selectFailed = false
                                    selectNoCall = false
                                }
                            }
                        )
                    }
                    // The label turns darker and bold only while this option is the chosen one.
                    Text(
                        modifier = Modifier.padding(bottom = 20.dp),
                        text = "通话成功",
                        style = TextStyle(
                            color = if (selectSuccess) color_222222 else color_666666,
                            fontSize = 14.sp,
                            fontWeight = if (selectSuccess) FontWeight.Bold else FontWeight.Normal
                        )
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(62.dp)
                        .padding(top = 10.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(
                                when {
                                    // Same three-state icon rule as the success option, keyed on
                                    // selectFailed.
                                    !selectSuccess && !selectFailed && !selectNoCall -> R.drawable.icon_call_result_failed_default
                                    selectFailed -> R.drawable.icon_call_result_failed_selected
                                    else -> R.drawable.icon_call_result_failed_unselected
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier.onFastClick {
                                // Mirrors the success handler: switching to failed clears success
                                // and no call, keeping at most one flag true.
                                if (!selectSuccess && !selectFailed && !selectNoCall) {
                                    selectFailed = true
                                } else if (!selectFailed) {
                                    selectSuccess = false
                                    selectFailed = true
                                    selectNoCall = false
                                }
                            }
                        )
                    }
                    Text(
                        modifier = Modifier.padding(bottom = 20.dp),
                        text = "通话失败",
                        style = TextStyle(
                            color = if (selectFailed) color_222222 else color_666666,
                            fontSize = 14.sp,
                            fontWeight = if (selectFailed) FontWeight.Bold else FontWeight.Normal
                        )
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(62.dp)
                        .padding(top = 10.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(
                                when {
                                    // Same three-state icon rule, keyed on selectNoCall.
                                    !selectSuccess && !selectFailed && !selectNoCall -> R.drawable.icon_call_result_no_call_default
                                    selectNoCall -> R.drawable.icon_call_result_no_call_selected
                                    else -> R.drawable.icon_call_result_no_call_unselected
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier.onFastClick {
                                // Mirrors the other handlers: switching to no call clears the
                                // other two flags.
                                if (!selectSuccess && !selectFailed && !selectNoCall) {
                                    selectNoCall = true
                                } else if (!selectNoCall) {
                                    selectSuccess = false
                                    selectFailed = false
                                    selectNoCall = true
                                }
                            }
                        )
                    }
                    Text(
                        modifier = Modifier.padding(bottom = 20.dp),
                        text = "未拨打",
                        style = TextStyle(
                            color = if (selectNoCall) color_222222 else color_666666,
                            fontSize = 14.sp,
                            fontWeight = if (selectNoCall) FontWeight.Bold else FontWeight.Normal
                        )
                    )
                }
            }

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                color = color_EEEEEE,
                thickness = 0.5.dp
            )

            Spacer(modifier = Modifier.height(15.dp))

            /**上一次点击时间*/
            var lastClickTime = remember {
                0L
            }

            // Remembered so the same instance is reused across recompositions as the button's
            // interaction source.
            val interactionSource2 = remember { DisabledInteractionSource() }
            // Disabled, in the 50% blue, until an option is picked. Because a pick is never
            // cleared, the button stays enabled from then on.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                enabled = selectSuccess || selectFailed || selectNoCall,
                interactionSource = interactionSource2,
                shape = RoundedCornerShape(2.dp),
                onClick = {
                    val tempClickTime = System.currentTimeMillis()
                    if (tempClickTime - 800 >= lastClickTime) {
                        // Reached only when at least 800 ms have passed since lastClickTime. With
                        // lastClickTime at 10000, a click at 10500 gives 9700 and is dropped,
                        // while one at 10800 gives 10000 and goes through. The first click passes
                        // for any real clock value, since lastClickTime starts at 0.
                        confirmClick(
                            when {
                                // Flags are tested in the order success, failed, no call. The
                                // button is enabled only when one of them is true, and the
                                // handlers keep at most one true, so the single chosen flag yields
                                // 1, 2 or 4.
                                selectSuccess -> {
                                    1
                                }
                                selectFailed -> {
                                    2
                                }
                                selectNoCall -> {
                                    4
                                }
                                else -> {
                                    3
                                }
                            }
                        )
                        // Updated only for accepted clicks, so a burst of rapid taps is measured
                        // from the one that went through.
                        lastClickTime = tempClickTime
                    }
                },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = color_134AED,
                    disabledBackgroundColor = color_134AED_50
                )
            ) {
                Text(
                    text = "确认",
                    color = Color.White,
                    style = TextStyle(
                        fontSize = 16.sp
                    )
                )
            }
        }
    }
}
