/*
 * The success bottom sheet of the discard flow, plus the view and Compose content it shares with
 * AbandonFailDialog. Each dialog passes itself, its inflater, a success flag and its onDismiss to
 * abandonResultView. That function makes the dialog non-cancellable, pins its window to the bottom
 * at full width, and hosts AbandonResultContent in a compose view with rounded top corners. The
 * content's single button dismisses the dialog first and then calls onDismiss, so the caller's
 * next step runs once the sheet is closing.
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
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
 * 丢弃成功弹框: the clients went to the trash bin. 「我知道了」 closes it and runs onDismiss.
 */
class AbandonSuccessDialog(private val onDismiss: () -> Unit = {}) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        abandonResultView(this, inflater, true, onDismiss)

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

/**
 * The bottom sheet view both discard result dialogs show: icon, title and one button that closes
 * the dialog before calling onDismiss.
 */
internal fun abandonResultView(
    dialogFragment: DialogFragment,
    inflater: LayoutInflater,
    success: Boolean,
    onDismiss: () -> Unit
): View {
    // Same window setup as the loading sheet, but with WRAP_CONTENT height, so the window takes
    // the fixed 322 dp height of the Compose column.
    dialogFragment.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // With back and outside taps blocked, the user can close the sheet only through 「我知道了」, which
    // is the path that calls onDismiss.
    dialogFragment.dialog?.setCancelable(false)
    dialogFragment.dialog?.setCanceledOnTouchOutside(false)
    dialogFragment.dialog?.window?.let { window ->
        window.attributes = window.attributes.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
    val ui = DialogComposeBinding.inflate(inflater)
    // Only the top corners are rounded, fitting a sheet that sits on the bottom edge.
    ViewUtil.setCorners(ui.composeContent, CornerType.TOP, 10f)
    ui.composeContent.setContent {
        AbandonResultContent(success) {
            // dismiss comes first, so whatever onDismiss starts runs once this sheet is already on
            // its way out.
            dialogFragment.dismiss()
            onDismiss()
        }
    }
    return ui.root
}

@Composable
fun AbandonResultContent(success: Boolean, confirm: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .height(322.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 322 dp column is split into a 66.5 dp gap, the 62 dp icon, a 15 dp gap, the
        // title, a weight(1f) spacer, the 44 dp button and a 48.5 dp bottom gap. The flexible
        // spacer keeps the button at the same place near the bottom.
        Spacer(Modifier.height(66.5.dp))
        Image(
            painterResource(if (success) R.drawable.icon_call_result_success_selected else R.drawable.icon_call_result_failed_selected),
            contentDescription = null,
            modifier = Modifier.size(62.dp)
        )
        Spacer(Modifier.height(15.dp))
        Text(
            text = if (success) "丢弃成功" else "丢弃失败",
            color = color_222222,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.weight(1f))
        // The border is one physical pixel wide: 1 px is converted to dp and then used as a Dp
        // value.
        Box(
            modifier = Modifier
                .height(44.dp)
                .width(163.dp)
                .border(1.px2dp.dp, color_BBBBBB, RoundedCornerShape(2.dp))
                .onFastClick { confirm() },
            contentAlignment = Alignment.Center
        ) {
            Text("我知道了", color = color_666666, fontSize = 16.sp)
        }
        Spacer(Modifier.height(48.5.dp))
    }
}
