/*
 * Shows an update prompt as a dialog fragment whose body is drawn with Compose: a header image
 * with a centred title, a scrollable text block showing `content`, and two buttons. The
 * constructor supplies the text and two callbacks. `onCreateView` configures the window and then
 * hosts `DialogContent` in a `ComposeView`. The left button runs `nextHint` and then closes the
 * dialog. The right button runs `update` and leaves the dialog open. The text block's height limit
 * is kept in Compose state and recomputed once the header has been measured.
 */
package com.sohu.focus.customerfollowup.upgrade.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.sohu.focus.customerfollowup.widget.scrollbar.drawVerticalScrollbar
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.widget.theme.color_000000_8
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_D8D8D8
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * 弱更新提示dialog
 */
class WeakUpdateDialog(val content: String? = null, val nextHint: () -> Unit = {},
                       val update: () -> Unit = {}): DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restored process), it has lost its callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window background means only the backgrounds drawn by the Compose content
        // show, including the white body and the rounded button row.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.Transparent.toArgb()))
        // With neither outside touches nor the back key able to cancel, this class closes the
        // dialog only from the "下次提醒" button or from the `onCreate` check.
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
        // Screen sizes come from the current configuration in dp, so every size below is in dp.
        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp
        val screenHeightDp = configuration.screenHeightDp
        // Wider than 360 dp, the dialog is a fixed 325 dp wide; otherwise it takes 90%, e.g. 320 →
        // 288. `remember` has no key, so the first value is kept.
        val dialogWidth by remember {
            mutableStateOf(if (screenWidthDp > 360) 325 else (0.9 * screenWidthDp).toInt())
        }
        // Starts as the screen height minus 65 and 100, e.g. 800 → 635. After the header is
        // measured, it is lowered by the header height, e.g. a 120 dp header gives 515.
        var contentMaxHeight by remember {
            mutableStateOf(screenHeightDp - 65 - 100)
        }
        Column(modifier = Modifier
            .background(Color.Transparent)
            .width(dialogWidth.dp)) {
            // `onSizeChanged` reports pixels, so the height goes through `ScreenUtil.getPx2dp`
            // before being subtracted. Writing the state recomposes the body with its new limit.
            Box(modifier = Modifier.onSizeChanged {
                // The header's height is taken off the starting limit, once per measured height.
                contentMaxHeight = screenHeightDp - 65 - 100 - ScreenUtil.getPx2dp(it.height).toInt()
            }) {
                Image(painter = painterResource(id = R.drawable.bg_update_dialog),
                    contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
                // Aligned to the box's bottom centre, the title row overlaps the lower edge of the
                // image, between two 15 dp grey lines.
                Row(modifier = Modifier.align(Alignment.BottomCenter),
                    verticalAlignment = Alignment.CenterVertically) {
                    Divider(
                        modifier = Modifier.width(15.dp),
                        color = color_D8D8D8,
                        thickness = 1.dp,
                        startIndent = 0.dp
                    )
                    // The title is an Android `ExcludeFontPaddingTextView` embedded through
                    // `AndroidView`. Its factory runs once, so the size, colour, text and weight
                    // are set only at creation.
                    AndroidView(factory = {
                        ExcludeFontPaddingTextView(it).apply {
                            setTextSize(20f)
                            setTextColor(color_222222.toArgb())
                            text = "版本更新"
                            setFontWeight(FontWeight.Bold)
                        }
                    }, modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp))
                    Divider(
                        modifier = Modifier.width(15.dp),
                        color = color_D8D8D8,
                        thickness = 1.dp,
                        startIndent = 0.dp
                    )
                }
            }
            // One scroll state feeds both the scrollbar drawing and `verticalScroll`, so the bar
            // follows the text's position.
            val scrollState = rememberScrollState()
            // Providing null for the overscroll configuration removes the overscroll effect inside
            // the text block.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // `heightIn` comes before `padding`, so the 10 dp top and 25 dp bottom padding
                // count inside the height limit. Short text shrinks the block, down to zero.
                Column(modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .heightIn(max = contentMaxHeight.dp, min = 0.dp)
                    .padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 25.dp)
                    .drawVerticalScrollbar(
                        state = scrollState,
                        width = 2.5.dp,
                        color = color_000000_8
                    )
                    .verticalScroll(state = scrollState)
                ) {
                    // A null `content` shows an empty text block rather than failing.
                    Text(text = content ?: "", color = color_666666, fontSize = 14.sp, lineHeight = 21.sp)
                }
            }
            // Only the bottom corners are rounded, so the row joins the square-cornered white body
            // above it and closes off the card.
            Row(modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color.White,
                    RoundedCornerShape(
                        topStart = 0.dp, bottomStart = 4.dp, topEnd = 0.dp, bottomEnd = 4.dp
                    )
                )
                .padding(start = 20.dp, end = 20.dp, top = 0.dp, bottom = 25.dp),
                verticalAlignment = Alignment.Top) {
                // Both buttons use `weight(1f)`, so they split the width left after the 10 dp
                // spacer equally.
                Box(modifier = Modifier
                    .background(Color.White, RoundedCornerShape(2.dp))
                    .height(44.dp)
                    .weight(1f)
                    .border(
                        width = ScreenUtil.getPx2dp(1).dp,
                        color = color_134AED,
                        shape = RoundedCornerShape(2.dp)
                    )
                    .onClick {
                        // The caller's callback runs before the dialog is dismissed.
                        nextHint()
                        dismiss()
                    },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "下次提醒", color = color_134AED, fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                Box(modifier = Modifier
                    .background(
                        color = color_134AED,
                        shape = RoundedCornerShape(2.dp)
                    )
                    .height(44.dp)
                    .weight(1f)
                    .onClick {
                        // Unlike the left button, this does not dismiss. The dialog stays on
                        // screen, and cannot be cancelled by the user, until other code closes it.
                        update()
                    },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "一键更新", color = Color.White, fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
    }

    // Shows the dialog tagged with this class's full name, so it can be found in the fragment
    // manager by that tag.
    fun show(supportFragmentManager: FragmentManager) {
        show(supportFragmentManager, WeakUpdateDialog::class.java.name)
    }


}
