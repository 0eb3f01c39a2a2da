/*
 * Shows a single-choice dialog whose content is drawn with Compose inside an inflated layout.
 * createView sets up cancellation, rounds the top corners of the Compose view and renders
 * MainContent: the title, a divider, then one centered row per entry of selectItems, with the
 * entry at currentIndex in a different color. Tapping a row closes the dialog and then hands that
 * row's index and text to selectClick. Back or an outside touch cancels it and calls onCancel
 * instead. The items and callbacks live only in constructor properties.
 */
package com.sohu.focus.customerfollowup.statistics.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import com.sohu.focus.customerfollowup.base.BaseDialogFragment
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_222222
import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_E5E5E5
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil

// 单选弹框
class SelectedRankFilterDialog(
    val title: String = "",
    val currentIndex: Int = 0,
    val selectItems: List<String> = emptyList(),
    val onCancel: () -> Unit = {},
    val selectClick: (Int, String) -> Unit = { _, _ -> }
) : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restored process), it has lost its items and callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        // Selecting a row closes through dismiss(), which does not fire the cancel listener, so
        // onCancel runs only when the dialog is cancelled.
        dialog?.setOnCancelListener { onCancel() }

        val binding = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            MainContent()
        }
        return binding.root
    }

    @Composable
    fun MainContent() {
        // The height is fixed at 322dp, and the inner Column takes whatever the title and divider
        // leave over. For example, 3 items need 3×21 + 2×17 = 97dp, which is centered vertically
        // in that space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(322.dp)
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            Text(
                text = title,
                modifier = Modifier.padding(start = 15f.dp, top = 20.dp, bottom = 16.dp),
                style = TextStyle(
                    color = Color_222222,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            Divider(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 15f.dp),
                color = Color_E5E5E5,
                thickness = ScreenUtil.getPx2dp(1).dp
            )
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 内容区域
                selectItems.forEachIndexed { index, str ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth().height(21.dp)
                            .onFastClick {
                                // The dialog is dismissed before the callback runs, so selectClick
                                // runs after the dismiss call has been made. selectItems[index] is
                                // the same string as str.
                                dismiss()
                                selectClick(index, selectItems[index])
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Only the row whose index equals currentIndex gets the highlight color.
                        // If currentIndex is outside 0 until selectItems.size, no row is
                        // highlighted. An empty list draws no rows at all.
                        Text(
                            text = str,
                            color = if(index == currentIndex) Color_134AED else Color_666666,
                            fontSize = 14.sp,
                        )
                    }
                    // With 3 items, spacers follow index 0 and index 1 only, giving 2 gaps of
                    // 17dp.
                    if(index != selectItems.size - 1) { // 非最后一个元素，才需要间隔
                        Spacer(modifier = Modifier.height(17.dp))
                    }
                }
            }
        }
    }
}
