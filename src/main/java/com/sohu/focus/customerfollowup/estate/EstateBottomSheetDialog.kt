/*
 * Shows a bottom sheet of three centered, full-width text rows drawn with Compose inside an
 * inflated compose host: two dark rows split by a thin divider, a 5dp gray band, then a muted 取消
 * row. Each row hands its tap to an action object built from this dialog, so what a tap does is
 * decided by that object's code, not here. The two constructor lambdas are kept as public
 * properties on the dialog, and both default to doing nothing.
 */
package com.sohu.focus.customerfollowup.estate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.base.BaseDialogFragment
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * 预销控操作选择：设置预销控 runs confirmCallback, 取消预销控 runs cancelCallBack; 取消 only closes.
 */
class EstateBottomSheetDialog(
    val confirmCallback: () -> Unit = {},
    val cancelCallBack: () -> Unit = {}
) : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restored process), it has lost its callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Touching outside the sheet cancels it; the ?. call skips this when the fragment has no
        // dialog yet.
        dialog?.setCanceledOnTouchOutside(true)
        return DialogComposeBinding.inflate(inflater).apply {
            ViewUtil.setCorners(composeContent, CornerType.TOP, 10f)
            composeContent.setContent {
                Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
                    // Inside apply, this is the binding, so the dialog has to be named with
                    // this@EstateBottomSheetDialog when each action object is built.
                    Item("设置预销控", color_222222, ConfirmClickAction(this@EstateBottomSheetDialog))
                    Divider(color = color_EEEEEE, thickness = 0.5.dp)
                    Item("取消预销控", color_222222, CancelClickAction(this@EstateBottomSheetDialog))
                    // A 5dp band in the page gray, not a divider, sets 取消 apart from the two
                    // actions above it.
                    Spacer(modifier = Modifier.fillMaxWidth().height(5.dp).background(color_F5F7FA))
                    Item("取消", color_666666, DismissClickAction(this@EstateBottomSheetDialog))
                }
            }
        }.root
    }

    // Each row is a 55dp-high box spanning the full width, so the whole row, not just its 16sp
    // centered text, takes the tap through onFastClick.
    @Composable
    private fun Item(text: String, color: Color, onClick: () -> Unit) {
        Box(
            modifier = Modifier.fillMaxWidth().height(55.dp).onFastClick(onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(text = text, color = color, fontSize = 16.sp)
        }
    }
}
