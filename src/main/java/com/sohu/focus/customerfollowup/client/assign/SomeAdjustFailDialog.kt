/*
 * Builds a bottom-sheet dialog whose Compose body shows two counts and a retry button tied to a
 * 60-second countdown. The DialogFragment configures its window and then hosts
 * SomeAdjustFailContent in the compose view from DialogComposeBinding. The composable keeps the
 * countdown state to itself and reports presses through two lambdas. The fragment wraps each
 * lambda so the sheet is dismissed before the caller's callback runs.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import android.os.CountDownTimer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999

/**
 * Bottom sheet showing how many items succeeded and failed; the retry and close callbacks are held
 * only in constructor fields, so a sheet recreated by the system closes.
 */
class SomeAdjustFailDialog(
    private val successCount: Int = 0,
    private val failCount: Int = 0,
    private val retry: (includeFailed: Boolean) -> Unit = { _ -> },
    private val close: () -> Unit = {}
) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists by the time onCreateView runs, so its window can be configured
        // here; the sheet cannot be dismissed by back or by tapping outside, leaving the two
        // buttons as the only ways out.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog!!.window!!
        val attributes = window.attributes
        // These attributes pin the window to the bottom edge at full screen width, with only as
        // much height as the content needs.
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
        val ui = DialogComposeBinding.inflate(inflater)
        // Only the top two corners are rounded, with a radius of 10, because the bottom edge sits
        // against the screen edge.
        ViewUtil.setCorners(ui.composeContent, CornerType.TOP, 10f)
        ui.composeContent.setContent {
            SomeAdjustFailContent(
                successCount,
                failCount,
                {
                    // Dismissal comes first and the caller's callback second. The flag passed to
                    // retry is the content's countdown-finished state.
                    dismiss()
                    retry(it)
                },
                {
                    dismiss()
                    close()
                }
            )
        }
        return ui.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it is called in onCreate rather
        // than later.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its counts and callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The size is set again once the window is attached and showing, so the full-width,
        // wrap-height layout still holds after the dialog has been laid out.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}

/**
 * 部分调配失败
 */
@Composable
fun SomeAdjustFailContent(
    successCount: Int,
    failCount: Int,
    confirm: (isTickerFinish: Boolean) -> Unit,
    dismissClick: () -> Unit
) {

    // This stays false while the countdown runs and becomes true once it ends. It picks the button
    // label, hides the countdown hint, and is the value passed to confirm.
    val tickerStatus = remember { mutableStateOf(false) }

    // Holds the whole seconds left, starting at 60 to match the timer's length.
    val countDownTime = remember { mutableStateOf(60) }

    // With a Unit key the timer starts once per entry into composition, and onDispose cancels it
    // so it stops writing state after the sheet leaves.
    DisposableEffect(Unit) {
        val timer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 59,400 ms left shows as 59 and 1,500 ms shows
                // as 1.
                countDownTime.value = (millisUntilFinished/1000).toInt()
            }

            override fun onFinish() {
                tickerStatus.value = true
                this.cancel()
            }

        }
        timer.start()
        onDispose {
            timer.cancel()
        }
    }

    Column(modifier = Modifier
        .fillMaxWidth()
        .height(322.dp)
        .background(color = Color.White)) {
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 15.dp, end = 15.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The icon-font glyph works as the close button and calls dismissClick, which the
            // fragment turns into dismiss plus close.
            Text(
                text = "\ue914",
                fontSize = 18.sp,
                color = color_666666,
                fontFamily = FontFamily(Font(com.sohu.focus.customerfollowup.R.font.iconfont2018)),
                modifier = Modifier.onFastClick(onClick = dismissClick)
            )
        }

        Spacer(Modifier.height(33.5.dp))

        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Image(painter = painterResource(id = com.sohu.focus.customerfollowup.R.drawable.icon_call_result_no_call_selected),
                contentDescription = null, modifier = Modifier.size(62.dp))
        }

        Spacer(Modifier.height(15.dp))

        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Text(text = "${successCount}条分配成功，${failCount}条分配失败",
                fontSize = 14.sp,
                color = color_222222,
                textAlign = TextAlign.Center)}

        Spacer(Modifier.height(62.dp))

        // Pressing the button sends the current flag to confirm: false while seconds remain, true
        // once the timer has finished.
        Box(
            modifier = Modifier
                .height(44.dp)
                .padding(horizontal = 15.dp)
                .fillMaxWidth()
                .background(color_134AED, RoundedCornerShape(2.dp))
                .onFastClick(onClick = {
                    confirm(tickerStatus.value)
                }),
            contentAlignment = Alignment.Center
        ) {
            val buttonTxt = if (tickerStatus.value) {
                "确定"
            } else {
                "分配失败客户"
            }
            Text(
                text = buttonTxt,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = Color.White
            )
        }

        // The countdown hint is only shown until the timer finishes, after which the row is
        // dropped and the column keeps its fixed 322dp height.
        if (!tickerStatus.value) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp, end = 15.dp, bottom = 20.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(text = "请在${countDownTime.value}s内重试", fontSize = 12.sp, color = color_999999)
            }
        }




    }
}
