/*
 * Shows a modal tip dialog, 270 dp wide, with a bold title, a message and a single confirm button.
 * The fragment hosts a ComposeView that draws DialogContent. The message area is capped at 60% of
 * the screen height and scrolls once the text is longer. Back presses and outside taps are
 * switched off, so the button is the user's way out. Tapping it dismisses the fragment and then
 * runs the callback passed to the constructor.
 */
package com.sohu.focus.customerfollowup.estate

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.scrollbar.drawVerticalScrollbar
import com.sohu.focus.customerfollowup.widget.theme.color_000000_8
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.ScreenUtil

//限制高度可滑动的提示弹窗
class TipScrollContentUpdateDialog(val content:String = "",private val onClick:()->Unit = {}) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restored process), it has lost its message and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A transparent window background leaves only the white rounded column visible, so the
        // default window background does not show past its corners.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.Transparent.toArgb()))
        // Together with the next line, this blocks both outside taps and the back key, so the
        // dialog closes only through the button or a call to dismiss.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        return ComposeView(requireContext()).apply {
            setContent {
                DialogContent()
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun DialogContent() {
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        // For example, a 800 dp tall screen gives a 480 dp cap. The value is remembered without a
        // key, so it stays fixed for as long as this composition lives.
        val limitHeightDp = remember { mutableStateOf(screenHeightDp*0.6f) }
        Column(
            Modifier
                .background(Color.White, RoundedCornerShape(10.dp))
                .width(270.dp)
                .padding(top = 20.dp)) {
            // The scrollbar drawer and verticalScroll share this one state, so the bar follows the
            // content's offset.
            val scrollState = rememberScrollState()

            //标题
            Text(
                "提示",
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .defaultMinSize(minHeight = 24.dp),
                color_222222, 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
            )

            //文案
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // Overscroll effects are turned off for this area by the provider above. heightIn
                // comes before padding, so the cap includes the padding. The scrollbar modifier
                // comes before verticalScroll, so it draws on the fixed viewport rather than on
                // the moving content. Text shorter than the cap just shrinks the column, and
                // nothing scrolls.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(0.dp, limitHeightDp.value.dp)
                        .padding(start = 15.dp, top = 5.dp, end = 15.dp, bottom = 15.dp)
                        .drawVerticalScrollbar(scrollState, false, width = 2.5.dp, color = color_000000_8, alwaysShowScrollBar = false)
                        .verticalScroll(scrollState)
                ){
                    Text(
                        text = content,
                        color = color_666666,
                        fontSize = 14.sp,
                        lineHeight = 21.sp
                    )
                }
            }

            //分割线
            Divider(color = color_EEEEEE, thickness = ScreenUtil.getPx2dp(1).dp)

            // IntrinsicSize.Min sizes the row to its child, so the row is exactly as tall as the
            // 44 dp button.
            Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
                Box(modifier = Modifier
                    .height(44.dp)
                    .weight(1f)
                    .onClick {
                        // Dismissal is requested before the callback runs, so the callback runs
                        // while the dialog is already closing.
                        dismiss()
                        onClick()
                    }, contentAlignment = Alignment.Center) {
                    Text(text = "确定", color = color_134AED, fontSize = 16.sp)
                }
            }
        }
    }

    // Always uses the same tag, so the fragment can be found by that tag in the FragmentManager.
    fun show(supportFragmentManager: FragmentManager) {
        show(supportFragmentManager,"TipScrollContentUpdateDialog")
    }

    //不调用父类实现
    override fun onDismiss(dialog: DialogInterface) {

    }


}
