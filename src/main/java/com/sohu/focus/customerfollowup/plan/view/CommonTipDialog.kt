/*
 * Shows a bottom sheet with a bold title and a 知道了 button on one row, an inset divider, then the
 * explanatory text below. Both strings are fixed when the dialog is built, and tapping 知道了 or
 * touching outside the sheet closes it.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * Bottom sheet that explains a value: the title, the text, and 知道了 to close it.
 */
class CommonTipDialog(private val title: String = "", private val content: String = "") : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restored process), it has lost its title and text: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Touching outside the sheet cancels it, as 知道了 does; the ?. call skips this when the
        // fragment has no dialog yet.
        dialog?.setCanceledOnTouchOutside(true)
        return DialogComposeBinding.inflate(inflater).apply {
            ViewUtil.setCorners(composeContent, CornerType.TOP, 10f)
            composeContent.setContent {
                Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
                    Row(modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The weighted box takes all the width left over, which pushes 知道了 to the
                        // right edge and keeps a long title from overlapping it.
                        Box(modifier = Modifier.weight(1f)) {
                            Text(title, style = TextStyle(color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold))
                        }
                        // Only the 知道了 text takes taps, and the tap does nothing but close the
                        // sheet.
                        Text("知道了", modifier = Modifier.onFastClick { dismiss() }, style = TextStyle(color = color_666666, fontSize = 14.sp))
                    }
                    // The divider is inset 15dp on each side, lining up with the row's padding
                    // above.
                    Divider(Modifier.fillMaxWidth().padding(horizontal = 15.dp), color_EEEEEE, thickness = 0.5.dp)
                    // The 21sp line height on 14sp text spaces out content that runs over several
                    // lines.
                    Text(
                        content,
                        modifier = Modifier.padding(15.dp),
                        style = TextStyle(color = color_666666, fontSize = 14.sp, lineHeight = 21.sp)
                    )
                }
            }
        }.root
    }
}
