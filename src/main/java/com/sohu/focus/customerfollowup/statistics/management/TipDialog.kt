/*
 * Shows a list of titled explanations in a bottom-anchored dialog built with Compose. onCreate
 * sets the dialog style and closes any instance restored from saved state, because its lists live
 * only in constructor fields. onCreateView pins the window to the bottom at full width and
 * inflates a layout holding a Compose view. It then renders Explanation with the fragment itself,
 * so the header text can dismiss it. onStart sets the window size again once the dialog is
 * started.
 */
package com.sohu.focus.customerfollowup.statistics.management

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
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
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.kernel.utils.ScreenUtil

class TipDialog(
    private val titleList: List<String> = emptyList(),
    private val contentList: List<String> = emptyList(),
) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Both the back press and a touch outside the window close the dialog.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // The dialog and its window are force-unwrapped here, so this fragment must be shown as a
        // dialog; used as a plain embedded fragment it would throw.
        val window = dialog!!.window
        val windowParams = window!!.attributes
        // Bottom gravity with match-parent width and wrap-content height makes the window a
        // full-width sheet along the screen's lower edge.
        windowParams.gravity = Gravity.BOTTOM
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = windowParams

        val binding = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            // The fragment is passed in so the composable can call dismiss from its header.
            Explanation(this, titleList, contentList)
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs here, before the dialog is created, so that the BottomDialog theme and the
        // no-title style take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its entries: it closes.
        if (savedInstanceState != null) dismiss()
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // The same full-width, wrap-content size set in onCreateView is applied again through
        // setLayout once the window is on screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}

@Composable
private fun Explanation(dialog: TipDialog, titleList: List<String>, contentList: List<String>) {
    // With four or more titles the panel is 528.5dp tall, otherwise 296dp. The LazyColumn below
    // scrolls when its rows need more room than is left.
    Column(
        modifier = Modifier
            // Taller panel when there are more than three entries
            .height(if (titleList.size > 3) 528.5.dp else 296.dp)
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 15.dp, end = 15.dp)
    ) {
        // A 60dp header row places the bold heading at the start and the dismissing text at the
        // end.
        Box(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "数据释义",
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(color = colorResource(id = R.color.color_222222), fontSize = 14.sp)
                )
                // Clicking this text closes the dialog through the fragment passed into the
                // composable.
                Text(text = "确定", style = TextStyle(color = colorResource(id = R.color.color_666666), fontSize = 14.sp),modifier = Modifier.onFastClick {
                    dialog.dismiss()
                })
            }
        }
        Divider(
            modifier = Modifier,
            thickness = ScreenUtil.getPx2dp(1).dp,
            color = colorResource(id = R.color.color_EEEEEE)
        )
        Spacer(modifier = Modifier.height(14.5.dp))
        LazyColumn {
            // There is one entry per title. contentList is read at the same index, so it must be
            // at least as long as titleList, and any extra content entries are never shown.
            itemsIndexed(titleList) { index, _ ->
                Column(verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
                    Text(
                        titleList[index],
                        style = TextStyle(
                            color = colorResource(id = R.color.color_222222),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp
                        ),
                        modifier = Modifier.defaultMinSize(minHeight = 21.dp)
                    )
                    Text(
                        contentList[index],
                        style = TextStyle(
                            color = colorResource(id = R.color.color_666666),
                            fontSize = 14.sp,
                            lineHeight = 21.sp
                        ),
                        modifier = Modifier.defaultMinSize(minHeight = 21.dp)
                    )
                }
                // This 10dp gap follows every entry, including the last.
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}
