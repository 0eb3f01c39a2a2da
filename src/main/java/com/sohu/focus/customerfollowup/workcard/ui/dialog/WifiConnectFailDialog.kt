/*
 * Shows a centered dialog reporting a failed network connection, with possible causes and one
 * acknowledgement button. onCreateView sets up the dialog window, then hosts the Content
 * composable inside an inflated binding's compose view. The window wraps its content, so Content's
 * fixed card size sets the dialog size. Cancel by back press and by outside touch are turned off
 * on the dialog, and the button calls dismiss to close it.
 */
package com.sohu.focus.customerfollowup.workcard.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil

class WifiConnectFailDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets only the rounded card show, not the default dialog
        // frame behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Cancel flags are set on the Dialog directly, so the user must close it through the
        // button.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // The double-bang throws when the fragment has no dialog, such as when it is not shown as
        // a dialog, so this code expects to be displayed with show.
        val window: Window = dialog!!.window!!
        val lp: WindowManager.LayoutParams = window.attributes
        lp.gravity = Gravity.CENTER
        //宽度自适应
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        //高度自适应
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back to the window applies the gravity and wrap-content sizes
        // changed on lp.
        window.attributes = lp
        val binding = DialogComposeBinding.inflate(inflater)
        // Rounds all corners of the root view, which is what the transparent background exposes.
        ViewUtil.setCorners(binding.root, CornerType.ALL, 10)
        // The composable body is set on every onCreateView, so a recreated view rebuilds the same
        // UI.
        binding.composeContent.setContent {
            Content()
        }
        return binding.root
    }

    /**
     * These three overrides only call super and add no behaviour.
     */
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
    fun Content(){
        // A fixed 270 by 214 dp card with centered children; the title, cause list, divider and 44
        // dp button all share this height.
        Column(
            modifier = Modifier
                .width(270.dp)
                .height(214.dp)
                .background(
                    Color.White
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .padding(top = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "无法连接网络，请检查后再连接",
                    color = color_222222,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            }
            // CenterStart keeps the multi-line cause list left-aligned while the title above stays
            // centered.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .padding(top = 5.dp, bottom = 20.dp), contentAlignment = Alignment.CenterStart) {
                Text(
                    text = "可能是以下原因：\n" +
                            "1.账号密码输入有误\n" +
                            "2.无法连接外网/网络延迟\n" +
                            "3.网络需要二次验证\n" +
                            "4.其他原因",
                    color = color_666666,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 21.sp
                )
            }
            Divider(color = color_EEEEEE, thickness = ScreenUtil.getPx2dp(1).dp)
            // onFastClick wraps the click handler; dismiss is the call on the button that closes
            // the fragment.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .onFastClick { dismiss() }, contentAlignment = Alignment.Center) {
                Text(
                    text = "我知道了",
                    color = color_134AED,
                    fontSize = 16.sp
                )
            }
        }
    }

}
