/*
 * Shows an app update prompt as a dialog fragment whose whole body is drawn with Compose. The
 * caller passes the message text and an update callback through the constructor, then calls show,
 * which adds the fragment under a fixed tag. onCreateView styles the platform dialog window and
 * returns a ComposeView that renders DialogContent. The content has a title, a scrollable message
 * area with a custom scrollbar, and two equal buttons: one dismisses the dialog and the other runs
 * the callback.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.sohu.focus.customerfollowup.upgrade.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.widget.VerticalDivider
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.scrollbar.drawVerticalScrollbar
import com.sohu.focus.customerfollowup.widget.theme.color_000000_8
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.ScreenUtil
import android.content.DialogInterface

/**
 * content and update are only held in constructor fields and never put into fragment arguments, so
 * a system-recreated instance falls back to the defaults.
 */
class NormalUpdateDialog(
    private val content: String = "", val update: () -> Unit = {}
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restored process), it has lost its callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window background is made transparent, so only the white rounded Column is visible
        // and its 10 dp corners are not covered by the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.Transparent.toArgb()))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // The ComposeView is created from the fragment context and becomes the dialog's entire
        // view, so all layout below is Compose.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            DialogContent()
        }
        return composeView
    }

    @Composable
    private fun DialogContent() {
        val screenWidth = LocalConfiguration.current.screenWidthDp
        val screenHeight = LocalConfiguration.current.screenHeightDp
        // Width is 325 dp on screens wider than 360 dp and otherwise 90% of the screen. For
        // example, 320 dp gives 288 dp. remember without keys keeps the first value across
        // recompositions.
        val domainWidth = remember { mutableStateOf(if (screenWidth > 360) 325 else (screenWidth * 0.9).toInt()) }
        // The height cap reserves 165 dp for the title, padding and buttons. A 640 dp tall screen
        // lets the message area grow to at most 475 dp.
        val domainHeight = remember { mutableStateOf(screenHeight - 65 - 100) }
        Column(
            modifier = Modifier
                .background(color = Color.White, shape = RoundedCornerShape(10.dp))
                .width(domainWidth.value.dp)
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = "版本更新",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .defaultMinSize(minHeight = 24.dp),
                color = color_222222,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            val state = rememberScrollState()
            // Passing null for the overscroll configuration turns off the edge overscroll effect
            // for the message area. This API needs the file-level opt-in.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // heightIn with min 0 lets a short message take only its own height. A message taller
            // than domainHeight is clipped to that cap and scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(
                        min = 0.dp,
                        max = domainHeight.value.dp
                    )
                    .padding(top = 5.dp, bottom = 15.dp, start = 15.dp, end = 15.dp)
                    .drawVerticalScrollbar(
                        state,
                        reverseScrolling = false,
                        width = 2.5.dp,
                        color = color_000000_8
                    )
                    .verticalScroll(state),
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = content,
                    color = color_666666,
                    fontSize = 14.sp,
                    lineHeight = 21.sp
                )
            }
            }
            Divider(
                color = color_EEEEEE,
                thickness = ScreenUtil.getPx2dp(1).dp
            )
            // IntrinsicSize.Min measures the row to its tallest child, the 44 dp buttons. This
            // gives VerticalDivider a bounded height to fill between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .weight(1.0f)
                        .onClick {
                            // Dismissing is the only way out from this button, because both
                            // outside touches and cancel are turned off above.
                            dismiss()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "暂不更新",
                        color = color_999999,
                        fontSize = 16.sp
                    )
                }
                VerticalDivider(
                    color = color_EEEEEE,
                    thickness = ScreenUtil.getPx2dp(1).dp
                )
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .weight(1.0f)
                        .onClick {
                            // Only the callback runs here. The dialog stays shown unless the
                            // caller dismisses it.
                            update()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "一键更新",
                        color = color_134AED,
                        fontSize = 16.sp
                    )
                }
            }
        }
    }

    // Wraps DialogFragment.show with the tag fixed to the class name, so callers only supply the
    // FragmentManager.
    fun show(supportFragmentManager: FragmentManager) {
        this.show(supportFragmentManager, "NormalUpdateDialog")
    }

    override fun onDismiss(dialog: DialogInterface) {
    }
}
