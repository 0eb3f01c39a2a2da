/*
 * A bottom sheet offering two photo sources and a cancel row, drawn in Compose inside a
 * view-binding layout. onCreate sets the dialog style and closes a restored instance. onCreateView
 * pins the window to the bottom, rounds the compose host's top corners and builds the rows.
 * onStart then stretches the window across the screen width. Every row goes through Option, which
 * dismisses the sheet before it runs the row's action.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * Where a follow photo comes from: 拍照 runs onCamera, 从相册选择 runs onGallery; either closes
 * the sheet first.
 */
class BottomSheetDialog(
    private val onCamera: () -> Unit = {},
    private val onGallery: () -> Unit = {},
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it has to run here rather
        // than in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its actions: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setGravity(Gravity.BOTTOM)
        val binding = DialogComposeBinding.inflate(inflater)
        // Only the top corners are rounded, by 10f, because the sheet rests against the bottom
        // edge.
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            Column(modifier = Modifier.background(Color.White)) {
                Option("拍照") { onCamera() }
                Divider(color = color_EEEEEE, thickness = 0.5.dp)
                Option("从相册选择") { onGallery() }
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(color_F5F7FA))
                // 取消 has an empty action, so the dismiss inside Option is all it does.
                Option("取消", color_666666) { }
            }
        }
        return binding.root
    }

    @androidx.compose.runtime.Composable
    private fun Option(text: String, color: Color = color_222222, action: () -> Unit) {
        Text(
            text = text,
            color = color,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .onClick {
                    // The sheet is asked to close first, and only then does the action run, so
                    // onCamera or onGallery starts from a closing sheet rather than an open one.
                    dismiss()
                    action()
                }
                .padding(vertical = 15.dp)
        )
    }

    override fun onStart() {
        super.onStart()
        // The width is MATCH_PARENT and the height is WRAP_CONTENT, so the sheet spans the screen
        // and is only as tall as its three rows and the 8dp spacer.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
