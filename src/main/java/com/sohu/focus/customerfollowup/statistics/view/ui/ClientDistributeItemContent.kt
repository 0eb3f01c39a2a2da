/*
 * Draws one selectable chip in a lazy list of client distribution options: a rounded, outlined box
 * holding the option's text, followed by a small gap. The selection is kept as an index in the
 * shared selectedType state. Each chip compares that index with its own on every composition, so
 * it recolors when the selection changes. The click handler receives that state along with the
 * index, the view model and the item.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

class ClientDistributeItemContent(
    private val items: List<EnumUtils.ClientDistribute>,
    private val selectedType: MutableState<Int>,
    private val labels: List<*>,
    private val viewModel: ClientAnalysisVM
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The border and the text both turn blue when selectedType.value equals this index.
        Box(
            modifier = Modifier
                .onClick(
                    onClick = ClientDistributeClickAction(
                        selectedType,
                        index,
                        viewModel,
                        item
                    )
                )
                .border(
                    0.5.dp,
                    if (selectedType.value == index) color_134AED else color_E5E5E5,
                    RoundedCornerShape(CornerSize(15.dp))
                )
                .padding(10.dp, 5.5.dp)
        ) {
            Text(
                text = item.text,
                color = if (selectedType.value == index) color_134AED else color_666666,
                fontSize = 13.sp
            )
        }
        // The last position is taken from labels, not items: with three labels, indexes 0 and 1
        // get the 5 dp gap and index 2 gets none.
        if (index != labels.size - 1) {
            Spacer(modifier = Modifier.width(5.dp))
        }
    }
}
