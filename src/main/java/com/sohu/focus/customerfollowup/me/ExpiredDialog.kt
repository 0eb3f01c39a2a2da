/*
 * Shows a modal notice that a project has expired, drawn with Compose inside a view-binding
 * layout. onCreateView first prepares the host dialog's window (transparent background, no title,
 * not cancelable, centered and sized to its content), then inflates the binding, rounds the root's
 * corners and installs Content as the Compose content. Content renders a message built from
 * projectName and expiredTime, a divider and one tappable row whose click dismisses the fragment.
 */
package com.sohu.focus.customerfollowup.me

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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

/**
 * Both constructor values are kept as properties and are used only to build the message text in
 * Content.
 */
class ExpiredDialog(val projectName: String, val expiredTime: String) :
    DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With both cancel flags off, neither the back key nor a touch outside closes the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // The window attributes are read, edited and assigned back, so WRAP_CONTENT lets the
        // fixed-width Compose column decide the dialog's size.
        dialog!!.window!!.let { window ->
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
        }
        val binding = DialogComposeBinding.inflate(inflater)
        // Rounds all four corners of the root with radius 10, in whatever unit ViewUtil uses.
        ViewUtil.setCorners(binding.root, CornerType.ALL, 10)
        binding.composeContent.setContent {
            Content()
        }
        return binding.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    @Composable
    fun Content() {
        // The width is fixed at 270dp, and the height grows with the wrapped message.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .width(270.dp)
                .wrapContentHeight()
                .background(Color.White)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp), contentAlignment = Alignment.Center
            ) {
                // The project name and expiry time are spliced into fixed text, so an empty name
                // still yields a readable sentence.
                var title =
                    "$projectName" + "项目已于$expiredTime" + "到期，暂不可用。如需继续使用产品，请咨询示例云服务顾问。"
                Text(
                    text = title,
                    color = color_222222,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            }
            Divider(
                color = color_EEEEEE,
                thickness = ScreenUtil.getPx2dp(1).dp
            )
            // The full-width 38dp row is the tap target, not just the label inside it.
            Box(
                modifier = Modifier
                    .height(38.dp)
                    .fillMaxWidth()
                    .onFastClick {
                        // Because cancelling is disabled, this click handler is the dialog's own
                        // way to close.
                        dismiss()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "知道了",
                    color = color_134AED,
                    fontSize = 16.sp
                )
            }
        }
    }
}
