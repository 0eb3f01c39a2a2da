/*
 * Shows a fixed-size, centered dialog that displays a message and a single button that dismisses
 * it. onCreateView sets up the dialog window first: a transparent background, no title, no cancel,
 * and a 270 by 134 dp size. It then inflates a binding that holds a Compose host view, rounds its
 * corners and hands Content() to that host. Content() fills the same 270 by 134 dp area, so the
 * Compose layout matches the window exactly.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil

class AccessHintDialog(
    val text: String = "若需修改客户手机号，请前往项目后台-系统配置中打开设置开关"
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ColorDrawable(0) is fully transparent, so the window's own background does not show
        // around the rounded corners set on the root below.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Turning off cancel also stops the back key from closing the dialog, so the button is the
        // only way to close it.
        dialog?.setCancelable(false) //外部不可点
        dialog?.setCanceledOnTouchOutside(false)
        //居中显示
        val window = dialog!!.window!!
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        // These pixel sizes come from the same dp values used in Content(), so the column fills
        // the window with no gap or clipping.
        lp.width = ScreenUtil.getDpToPx(270)
        lp.height = ScreenUtil.getDpToPx(134)
        window.attributes = lp

        val binding = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(binding.root, CornerType.ALL, 10)
        binding.composeContent.setContent {
            Content()
        }

        return binding.root
    }

    @Composable
    fun Content() {

        Column(
            Modifier
                .width(270.dp)
                .height(134.dp)
                .background(Color.White),
            Arrangement.Center, Alignment.CenterHorizontally) {

            // weight(1f) gives the message the height left after the divider and the 44 dp button
            // row: 134 minus 44 minus the divider leaves about 89 dp.
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 17.dp),
                Alignment.Center) {
                Text(text, color = color_222222, fontSize = 16.sp, textAlign = TextAlign.Center,
                    lineHeight = 24.sp)
            }

            Divider(
                color = color_EEEEEE,
                thickness = ScreenUtil.getPx2dp(1).dp)

            // This `this` is the Column's scope, so the same dismiss lambda is kept across
            // recompositions and onFastClick gets a stable callback.
            val onClick = remember(this) {{ dismiss() }}
            Box(
                Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .onFastClick(onClick = onClick),
                Alignment.Center) {
                Text("我知道了", color = color_134AED, fontSize = 16.sp)
            }

        }
    }

    /**
     * Only forwards to DialogFragment, so callers show the dialog through the normal
     * manager-and-tag call.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }
}
