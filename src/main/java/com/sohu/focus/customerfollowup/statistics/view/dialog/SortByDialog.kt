/*
 * Shows a bottom-sheet dialog in which the user picks one of six ranking orders from a Compose
 * list. SortByDialog passes its starting index and callbacks to SortByContent. The composable
 * keeps the highlighted row in remembered state. On a new pick it reports the index first and then
 * the title; the dialog wraps the title callback so that it also closes the sheet. The window is
 * pinned to the bottom in onCreateView and stretched to full width in onStart.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_222222
import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_E5E5E5
import com.sohu.focus.kernel.utils.ScreenUtil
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
import com.sohu.focus.customerfollowup.R

/**
 * initIndex only seeds selectLabel on the first composition, because remember has no key, so later
 * changes to initIndex do not move the highlight. A value outside 0..5 leaves no row highlighted,
 * and tapping any row then reports it.
 */
@Composable
fun SortByContent(initIndex: Int, sortIndex: (Int) -> Unit, sortTitle: (String) -> Unit) {
    // A row's position in this list is the index that gets reported, so reordering these entries
    // changes what callers receive: tapping the third entry reports 2.
    val list = listOf(
        "按套数倒序排名",
        "按套数顺序排名",
        "按建面倒序排名",
        "按建面顺序排名",
        "按金额倒序排名",
        "按金额顺序排名",
    )
    var selectLabel by remember { mutableStateOf(initIndex) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(338.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = "请选择排名方式",
            color = Color_222222,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(horizontal = 15.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))
        Divider(
            color = Color_E5E5E5,
            thickness = ScreenUtil.getPx2dp(1).dp,
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .fillMaxWidth()
        )
        // weight(1f) gives the list whatever remains of the 338dp column after the top spacers,
        // title and divider, and centres the list in that space.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f), contentAlignment = Alignment.Center
        ) {
            LazyColumn(horizontalAlignment = Alignment.CenterHorizontally) {
                itemsIndexed(list) { index, it ->
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(21.dp)
                        .onFastClick(onClick = {
                            // Only report a change when a different option is picked
                            if (index != selectLabel) {
                                selectLabel = index
                                // sortIndex runs before sortTitle. In SortByDialog the title
                                // callback dismisses the sheet, so the index is always delivered
                                // before the sheet closes.
                                sortIndex(selectLabel)
                                sortTitle(list[selectLabel])
                            }
                        }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = it,
                            color = if (index == selectLabel) Color_134AED else Color_666666,
                            fontSize = 14.sp
                        )
                    }
                    // Gaps go only between rows, so the six 21dp rows and five 17dp gaps add up to
                    // 126 + 85 = 211dp of centred content.
                    if (index != list.size - 1) {
                        Spacer(modifier = Modifier.height(17.dp))
                    }
                }
            }
        }
    }
}

/**
 * Bottom sheet for choosing how house sources are ranked. sortIndex is the option shown as
 * chosen; picking another option reports its index to selected and its title to select, then
 * closes the sheet.
 */
class SortByDialog(
    private val sortIndex: Int = 0,
    private val selected: (Int) -> Unit = { _ -> },
    private val select: (String) -> Unit = { _ -> },
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for the BottomDialog theme to
        // take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its callbacks: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Gravity.BOTTOM anchors the sheet to the bottom edge of the screen.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            gravity = Gravity.BOTTOM
        }
        val binding = DialogComposeBinding.inflate(inflater)
        // Only the top two corners are rounded, by 10, which matches a sheet that rises from the
        // bottom.
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            // The index callback is passed through unchanged, while the title lambda forwards the
            // title and then dismisses.
            SortByContent(sortIndex, selected) {
                select(it)
                dismiss()
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window width is forced to match the screen, and its height wraps the fixed 338dp
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
