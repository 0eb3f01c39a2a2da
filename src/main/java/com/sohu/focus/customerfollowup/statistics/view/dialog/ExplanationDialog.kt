/*
 * A bottom sheet that shows a title, a confirm button and a block of explanatory text. onCreate
 * picks a no-title bottom dialog style. onCreateView moves the window to the screen's bottom,
 * inflates a host view with rounded top corners, and hands the text and the fragment itself to the
 * Compose content. The confirm text uses that fragment reference to dismiss the sheet. onStart
 * runs after super.onStart has shown the dialog, and only then sets the window to full width.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.kernel.utils.px2dp
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * Explanation dialog content: a title row with a confirm button, a divider and the body text.
 */
@Composable
private fun Explanation(
    dialog: ExplanationDialog,
    title: String,
    content: String
) {

    // The height is fixed at 296dp whatever the text length: 60dp header, a one-pixel divider and
    // a 14.5dp spacer leave about 221dp for the body.
    Column(
        modifier = Modifier
            .height(296.dp)
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 15.dp, end = 15.dp)
    ) {
        Box(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth()
        ) {
            // SpaceBetween places the title at the start and the confirm text at the end of the
            // 60dp-high row.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title, fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        color = colorResource(R.color.color_222222),
                        fontSize = 14.sp
                    )
                )

                // The click calls dismiss on the fragment passed in, so it closes the whole sheet
                // rather than just the Compose content.
                Text(
                    text = "确定",
                    modifier = Modifier.onFastClick(onClick = {
                        dialog.dismiss()
                    }),
                    style = TextStyle(
                        color = colorResource(R.color.color_666666),
                        fontSize = 14.sp
                    )
                )
            }

        }
        // The thickness is 1 converted by px2dp and then used as dp.
        Divider(
            color = colorResource(R.color.color_EEEEEE),
            thickness = 1.px2dp.dp
        )
        Spacer(modifier = Modifier.height(14.5.dp))
        Text(
            text = content, style = TextStyle(
                color = colorResource(R.color.color_666666),
                fontSize = 14.sp, lineHeight = 21.sp
            )
        )
    }
}

/**
 * Bottom sheet explaining how a statistic is counted (统计口径): a title, a confirm button that
 * closes it, and the explanation text.
 */
class ExplanationDialog(
    private val title: String = "",
    private val content: String = "",
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The BottomDialog theme is applied together with STYLE_NO_TITLE before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its text: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // apply changes the current attributes object and hands it back, and assigning it to the
        // window again makes the BOTTOM gravity take effect.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            gravity = Gravity.BOTTOM
        }
        val binding = DialogComposeBinding.inflate(inflater)
        // Only the top corners get the 10f radius, because the sheet's bottom edge sits on the
        // screen edge.
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            // The fragment passes itself in so that the composable can dismiss it.
            Explanation(this, title, content)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This is set after super.onStart, because the dialog window's size only holds once the
        // dialog is shown; the height wraps the 296dp content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
