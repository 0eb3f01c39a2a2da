/*
 * Shows a bottom sheet reporting that a customer assignment failed, with a button and a close
 * icon. AdjustFailDialog configures the dialog window and hosts AdjustFailContent inside a Compose
 * view. The composable reports taps through two lambdas, and the dialog wraps each lambda so that
 * it dismisses itself before calling the caller's callback. For a batch assignment, a 60-second
 * timer runs inside the composition, and its finished state is passed back with every button tap.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * 分配失败弹框: a bottom sheet around [AdjustFailContent]. onRetry gets this dialog and the
 * countdown flag (true once the 60 s retry window has closed, when the button reads 「确定」);
 * onCancel runs when the sheet is closed by its close icon.
 */
class AdjustFailDialog(
    private val isBatch: Boolean = true,
    private val onRetry: (dialog: AdjustFailDialog, isTickerFinish: Boolean) -> Unit = { _, _ -> },
    private val onCancel: () -> Unit = {}
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps are disabled, so the sheet closes only through the button
        // or the close icon wired below.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Pins the sheet to the bottom of the screen, at full width and at content height.
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        val ui = DialogComposeBinding.inflate(inflater)
        // Rounds only the top corners, so the sheet meets the bottom edge of the screen flush.
        ViewUtil.setCorners(ui.composeContent, CornerType.TOP, 10f)
        ui.composeContent.setContent {
            // Each lambda dismisses the dialog before calling the caller's callback, so a callback
            // that shows another dialog does not stack it over this one.
            AdjustFailContent(isBatch, {
                dismiss()
                onRetry(this, it)
            }, {
                dismiss()
                onCancel()
            })
        }
        return ui.root
    }

    override fun onStart() {
        super.onStart()
        // Sets the full-width, wrap-height layout again once the dialog has started, so the sheet
        // keeps this size after the dialog finishes its own setup.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

/**
 * 分配失败弹框
 * @param isBatch Boolean 是否是批量分配
 * @param confirm Function1<Boolean, Unit> 「确定」点击
 * @param dismissClick Function0<Unit> 叉叉点击
 */
@Composable
fun AdjustFailContent(
    isBatch: Boolean,
    confirm: (Boolean) -> Unit,
    dismissClick: () -> Unit,
) {
    // Stays false until the batch timer finishes; it drives the button label and the countdown
    // hint.
    var tickerStatus by remember { mutableStateOf(false) }
    // Starts at 60 so the first frame shows the full window before the first tick arrives.
    var countDownTime by remember { mutableStateOf(60) }
    if (isBatch) {
        // A Unit key starts the timer once, when the content enters composition; recompositions
        // caused by the ticks do not restart it.
        DisposableEffect(key1 = Unit) {
            val countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so a tick with 42,700 ms left shows 42.
                    countDownTime = (millisUntilFinished / 1000).toInt()
                }

                override fun onFinish() {
                    // Switches the button from 「重试」 to 「确定」 and hides the countdown hint.
                    tickerStatus = true
                    cancel()
                }
            }.start()
            onDispose {
                // Stops the timer when the content leaves composition, for example on dismiss, so
                // no further state writes happen after that.
                countDownTimer.cancel()
            }
        }
    }
    // Uses a fixed 322 dp height, and its children stack from the top.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(322.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 15.dp, top = 15.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // This icon-font glyph is the tappable control that calls dismissClick.
            Text(
                text = "\uE914",
                color = color_666666,
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(R.font.iconfont2018)),
                modifier = Modifier.onFastClick(onClick = { dismissClick() })
            )
        }
        Spacer(modifier = Modifier.height(33.5.dp))
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = R.drawable.icon_call_result_failed_selected),
                contentDescription = null,
                modifier = Modifier.size(62.dp)
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Text(
                text = if (isBatch) "批量分配失败" else "分配失败",
                color = color_222222,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(62.dp))
        // The tap passes tickerStatus. For a non-batch dialog that value is always false, even
        // though the button already reads 「确定」; for a batch dialog it becomes true only after the
        // 60 s window ends.
        FillWidthButton(
            text = if (isBatch && !tickerStatus) "重试" else "确定",
            modifier = Modifier.padding(horizontal = 15.dp),
            onClick = { confirm.invoke(tickerStatus) })
        // The hint appears only while the batch window is still open and disappears once the timer
        // finishes.
        if (isBatch && !tickerStatus) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 15.dp, top = 10.dp, bottom = 20.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // With countDownTime at 42, this reads 「请在42s内重试」.
                Text(text = "请在${countDownTime}s内重试", color = color_999999, fontSize = 12.sp)
            }
        }
    }
}
