/*
 * Shows a non-cancelable update prompt as a DialogFragment whose view is drawn with Compose: a
 * header image with a title between two short dividers, a scrollable white body with the content
 * text, and one button that runs the update callback. onCreateView sets up the dialog window and
 * then returns a ComposeView that composes DialogContent. The body's maximum height is a state
 * value that starts from the screen height and is lowered once the header has been measured. The
 * button only calls update and does not close the dialog.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.sohu.focus.customerfollowup.upgrade.dialog

import android.graphics.drawable.ColorDrawable
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.scrollbar.drawVerticalScrollbar
import com.sohu.focus.customerfollowup.widget.theme.color_000000_8
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_D8D8D8
import com.sohu.focus.kernel.utils.px2dp

/**
 * Content and the update callback are held as constructor properties, so they are not kept in
 * arguments: a dialog recreated by the system closes, and the home's check on resuming shows it anew.
 */
class HighUpdateDialog(val content: String? = null, val update: () -> Unit = {}) :
    DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restored process), it has lost its callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    // The window and cancel settings are made through safe calls, so if the dialog is null they
    // are skipped and only the view is returned.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets only the Compose backgrounds show, including the
        // rounded bottom corners of the button row.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.Transparent.toArgb()))
        //点击空白区域不消失
        dialog?.setCanceledOnTouchOutside(false)
        // With this and the outside-touch setting, neither the back key nor a tap outside cancels
        // the dialog.
        dialog?.setCancelable(false)
        // The returned ComposeView renders the whole dialog, so the fragment has no XML layout.
        return ComposeView(requireContext()).apply {
            setContent {
                DialogContent()
            }
        }
    }


    // Width and body height are held in remembered state, so the screen-based starting values are
    // computed only when this composable first enters the composition.
    @Composable
    private fun DialogContent() {
        //弹窗宽度为屏幕宽度的90% 最大不超过325dp
        val configuration = LocalConfiguration.current
        // Widths over 360dp get a fixed 325; otherwise 90% is used, truncated. For example, 411
        // gives 325, 361 gives 325, 360 gives 324 and 320 gives 288.
        var width by remember {
            val screenWidthDp = configuration.screenWidthDp
            mutableStateOf(
                if (screenWidthDp > 360) 325 else (screenWidthDp * 0.9).toInt()
            )
        }
        //正文区域最大高度，不超过屏幕高度，头部高度测量后再扣除
        var tempHeight = configuration.screenHeightDp
        // The starting cap keeps 165dp free for the button area and margins. For example, a screen
        // 800dp high starts at 635, and a header measured at 120dp then lowers the cap to 515.
        var bodyHeight by remember { mutableStateOf(tempHeight - 65 - 100) }

        //整体区域
        Column(
            modifier = Modifier
                .background(Color.Transparent)
                .width(width.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //header
            Box(modifier = Modifier.onSizeChanged {
                // Takes the measured header height, converted from px to dp, off the starting
                // body limit, once per measured height.
                bodyHeight = tempHeight - 65 - 100 - it.height.px2dp.toInt()
            }, contentAlignment = Alignment.TopStart) {
                // FillWidth scales the image to the dialog width and keeps its aspect ratio, so
                // the image's drawn height sets the header height that onSizeChanged reports.
                Image(
                    painter = painterResource(id = R.drawable.bg_update_dialog),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )

                // The title row is laid over the lower edge of the header image, not placed below
                // it.
                Row(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 15dp line on each side of the title gives the title's decoration; both
                    // dividers use the same width and color.
                    Divider(
                        modifier = Modifier.width(15.dp),
                        color = color_D8D8D8,
                        thickness = 1.dp
                    )
                    // The factory runs once, so the title's size, color, text and weight are fixed
                    // when the view is created. The 10dp horizontal padding spaces it from the two
                    // dividers.
                    AndroidView(
                        modifier = Modifier.padding(horizontal = 10.dp),
                        factory = {
                            ExcludeFontPaddingTextView(it).apply {
                                // TextView.setTextSize(float) treats the value as sp.
                                setTextSize(20f)
                                setTextColor(color_222222.toArgb())
                                text = "版本更新"
                                setFontWeight(FontWeight.Bold)
                            }
                        })

                    Divider(
                        modifier = Modifier.width(15.dp),
                        color = color_D8D8D8,
                        thickness = 1.dp
                    )
                }
            }

            //body
            val state = rememberScrollState()
            // Providing null for the overscroll configuration removes the overscroll effect from
            // the body's scrolling.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // heightIn caps the body at bodyHeight so that long content scrolls. The padding
                // is applied inside that cap, and the scrollbar reads the same scroll state that
                // verticalScroll updates.
                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxWidth()
                        .heightIn(min = 0.dp, max = bodyHeight.dp)
                        .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 25.dp)
                        .drawVerticalScrollbar(
                            state,
                            false,
                            width = 2.5f.dp,
                            color = color_000000_8,
                            alwaysShowScrollBar = true
                        )
                        .verticalScroll(state),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // If content is null, an empty text is shown and the body shrinks to its
                    // padding.
                    Text(
                        text = content ?: "",
                        color = color_666666,
                        fontSize = 14.sp,
                        lineHeight = 21.sp
                    )
                }
            }

            //操作按钮区
            //一个row用于统一背景颜色，一个box用于跟水波纹切圆角兼容避免方角
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Color.White,
                        shape = RoundedCornerShape(
                            bottomEnd = 4.dp,
                            bottomStart = 4.dp,
                        )
                    )
                    .padding(start = 20.dp, end = 20.dp, bottom = 25.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) stretches the button across the row width that is left after the
                // row's 20dp side padding.
                Box(
                    modifier = Modifier
                        .background(color_134AED, RoundedCornerShape(2.dp))
                        .height(44.dp)
                        .weight(1f)
                        .onClick {
                            // The callback runs on every tap; the dialog stays open, so any
                            // closing or repeat-tap handling is left to the caller.
                            update()
                        }, contentAlignment = Alignment.Center
                ) {
                    Text("一键更新", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }


    // The class name is used as the fragment tag.
    fun show(supportFragmentManager: FragmentManager) {
        show(supportFragmentManager, HighUpdateDialog::class.java.name)
    }

    // The empty body replaces DialogFragment's own onDismiss handling, so none of that handling
    // runs when this is called.
    override fun onDismiss(dialog: DialogInterface) {
        //禁止当前弹窗消失
    }

}
