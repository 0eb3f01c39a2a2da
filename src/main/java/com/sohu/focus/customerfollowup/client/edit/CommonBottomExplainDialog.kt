/*
 * Shows a bottom sheet dialog whose title and explanation come from constructor properties, with
 * the content drawn by Compose. onCreate sets the dialog style. onCreateView then pins the window
 * to the bottom at full width, inflates a Compose host with rounded top corners and puts
 * ExplainContent into it. onStart sets the window size again once the dialog is shown. In the
 * panel, the title row's confirm text and a touch outside or Back all dismiss the same fragment.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * Bottom sheet dialog showing a title, a confirm button and an explanation text.
 */
class CommonBottomExplainDialog(val title: String = "", val content: String = "") : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its title and text: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and a touch outside the sheet both close it, alongside the confirm text.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // This needs the dialog and its window to exist already, which DialogFragment ensures
        // before onCreateView when it shows as a dialog. The attributes are assigned back at the
        // end so the window applies the new gravity and size.
        val attributes: WindowManager.LayoutParams = dialog!!.window!!.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = attributes

        val binding = DialogComposeBinding.inflate(inflater)
        // Only the top corners are rounded, by 10, since the sheet's bottom edge sits on the
        // screen edge.
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            ExplainContent()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart(), which shows the dialog, so the full-width, content-high
        // size is set on the window as displayed.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    @Composable
    fun ExplainContent() {
        // The panel is always 296dp high, whatever the length of title or content; the Column
        // below does not scroll.
        Surface(
            modifier = Modifier
                .height(296.dp)
                .fillMaxWidth()
                .background(Color.White)
        ) {
            Column {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp)) {
                    // weight(1f) gives the title all width left over by the confirm text, so that
                    // text stays at the row's right end.
                    Text(
                        text = title,
                        style = TextStyle(
                            color = color_222222,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        ), modifier = Modifier.weight(1f)
                    )
                    Text(
                        text = "确定", style = TextStyle(
                            color = color_666666,
                            fontSize = 14.sp
                        ), modifier = Modifier
                            .padding(start = 15.dp)
                            .onFastClick {
                                // Dismissing the fragment also removes its dialog window.
                                dismiss()
                            }
                    )
                }
                // The 15dp horizontal inset matches the row and text padding, so the line spans
                // only the text column.
                Divider(
                    color = color_EEEEEE, thickness = 0.5.dp, modifier = Modifier.padding(
                        horizontal = 15.dp,
                        vertical = 0.dp
                    )
                )
                // The explanation fills the space left under the header, inside the fixed panel
                // height.
                Text(
                    text = content, style = TextStyle(
                        color = color_666666,
                        fontSize = 14.sp
                    ), modifier = Modifier.padding(15.dp)
                )
            }
        }
    }
}
