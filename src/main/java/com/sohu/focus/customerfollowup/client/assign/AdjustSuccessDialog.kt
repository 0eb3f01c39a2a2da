/*
 * Shows a bottom-sheet dialog confirming that an assignment succeeded. The title reads 「批量分配成功」 or
 * 「分配成功」 depending on isBatch. The DialogFragment inflates a binding that hosts Compose content,
 * rounds its top corners and renders AdjustSuccessContent into it. The button's confirm callback
 * first dismisses the fragment and then calls the onDismiss passed to the constructor. Back
 * presses and outside taps are turned off, so that button is the only way the content offers to
 * close the dialog.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil.px2dp
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * 分配成功弹框: a bottom sheet around [AdjustSuccessContent]; 「我知道了」 closes it and then runs
 * onDismiss.
 */
class AdjustSuccessDialog(
    private val isBatch: Boolean = true,
    private val onDismiss: () -> Unit = {}
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the fragment builds its dialog, so that the
        // BottomDialog theme applies to it.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Turning off cancel and outside-touch cancel means neither the back key nor a tap on the
        // dim area closes the sheet.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // The window is pinned to the bottom of the screen at full width, with its height
        // following the content.
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        val ui = DialogComposeBinding.inflate(inflater)
        // Only the top two corners get the 10f radius, so the sheet's bottom stays flush with the
        // screen edge.
        ViewUtil.setCorners(ui.composeContent, CornerType.TOP, 10f)
        ui.composeContent.setContent {
            AdjustSuccessContent(isBatch) {
                // dismiss() runs before onDismiss(), so the caller's callback runs only after the
                // dialog has been asked to close.
                dismiss()
                onDismiss()
            }
        }
        return ui.root
    }

    override fun onStart() {
        super.onStart()
        // The same full-width, wrap-content size is applied again once the dialog starts, so it
        // holds for the shown window and not only for the attributes set in onCreateView.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

@Composable
fun AdjustSuccessContent(isBatch: Boolean, confirm: () -> Unit) {
    // The height is fixed at 322dp. The fixed parts below add up to 236dp (66.5 + 62 + 15 + 44 +
    // 48.5) plus the title line, and the weighted spacer takes up whatever height is left.
    Column(
        Modifier
            .fillMaxWidth()
            .height(322.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(66.5.dp))

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Image(
                painterResource(R.drawable.icon_call_result_success_selected),
                contentDescription = null,
                modifier = Modifier.size(62.dp)
            )
        }

        Spacer(Modifier.height(15.dp))

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Only the wording depends on isBatch; both branches share the same text style.
            if (isBatch) {
                Text(
                    text = "批量分配成功",
                    color = color_222222,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            } else {
                Text(
                    text = "分配成功",
                    color = color_222222,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            }
        }

        // This spacer absorbs the spare height, which pushes the button toward the bottom margin.
        Spacer(Modifier.weight(1f))

        Box(
            modifier = Modifier
                .height(44.dp)
                .width(163.dp)
                .border(
                    1.px2dp.dp,
                    color_BBBBBB,
                    RoundedCornerShape(2.dp)
                )
                .onFastClick { confirm() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                "我知道了",
                color = color_666666,
                fontSize = 16.sp,
            )
        }

        Spacer(Modifier.height(48.5.dp))
    }
}
