/*
 * Shows a client's remark text in a dialog pinned to the bottom of the screen, with its content
 * drawn by Compose inside a view binding. onCreate sets the dialog style, and onCreateView anchors
 * the window to the bottom and hands the remark to RemarkDetailContent. onStart then widens the
 * window to the full screen width. The "确定" text in the content calls back into the fragment,
 * which dismisses itself.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * Read-only bottom sheet with the client's remark (the editable one is EditRemarkDialog).
 */
class RemarkDetailDialog(private val remark: String = "") : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the fragment builds its dialog; setting it later
        // would leave the dialog with its default style.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its remark: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Gravity BOTTOM with a MATCH_PARENT width makes the window sit on the bottom edge and
        // span the screen, while WRAP_CONTENT lets the content decide its height.
        dialog?.window?.let { window ->
            val param = window.attributes
            param.gravity = Gravity.BOTTOM
            param.width = ViewGroup.LayoutParams.MATCH_PARENT
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = param
        }
        // The layout is inflated without a parent because the dialog window takes the returned
        // root view as its content.
        val binding = DialogComposeBinding.inflate(inflater)
        // Only the top corners are rounded, so the sheet looks flush with the bottom edge of the
        // screen.
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            // Both callbacks only dismiss the dialog, because nothing here can be edited or saved.
            RemarkDetailContent(content = remark, cancelClick = { dismiss() }, confirmClick = { dismiss() })
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onCreateView and again each time the dialog starts, so the
        // full-width, wrap-height layout is applied once more to the live window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // 防止重复创建Fragment
    override fun show(manager: FragmentManager, tag: String?) {
        // Only a fragment that is found under the same tag and is visible blocks a new one; a
        // fragment that is found but hidden does not.
        if (manager.findFragmentByTag(tag)?.isVisible == true) return
        super.show(manager, tag)
    }
}

/**
 * Draws a title row with the "确定" action, then a divider, then the remark body, inside a white
 * column of fixed height.
 */
@Composable
fun RemarkDetailContent(
    content: String,
    cancelClick: () -> Unit,
    confirmClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(588.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp, horizontal = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "客户备注", style = TextStyle(
                    color = color_222222,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // "确定" is the only clickable element, and it calls confirmClick.
            Text(
                text = "确定", modifier = Modifier.onFastClick { confirmClick() },
                style = TextStyle(
                    color = color_666666,
                    fontSize = 14.sp
                )
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            color = color_EEEEEE,
            thickness = 0.5.dp
        )
        // The 34dp bottom padding keeps the last line of the remark clear of the screen's bottom
        // edge.
        Column(
            modifier = Modifier.padding(
                top = 13.5.dp, start = 15.dp, end = 15.dp, bottom = 34.dp
            )
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = content,
                fontSize = 14.sp,
                color = color_666666,
            )
        }
    }
}
