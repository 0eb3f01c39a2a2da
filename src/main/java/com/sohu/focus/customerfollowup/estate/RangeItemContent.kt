/*
 * Draws the numeric range input for one filter: two NumberTextFields for start and end, joined by
 * a dash, with an optional red error line underneath. Both fields read the Pair stored in
 * numberStateMap under filter.key. NumberStartChange and NumberEndChange both receive that same
 * map and filter. The two reset objects share one errorTip state, which decides whether the
 * message row appears.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.NumberTextField
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433

class RangeItemContent(
    private val numberStateMap: SnapshotStateMap<String, MutableState<Pair<String, String>>>,
    private val filter: FilterNode
) {
    @Composable
    fun LazyItemScope.Content() {
        // Reading .value subscribes this item to the pair, so a change to either end recomposes
        // both fields. With no entry yet, both fields show empty text.
        val pair = numberStateMap[filter.key]?.value
        // The tip is remembered per item and starts empty, so no error shows until it is written
        // through the reset objects that hold it.
        val errorTip = remember { mutableStateOf("") }
        Column() {
            Row(verticalAlignment = Alignment.CenterVertically) {
                NumberTextField(
                    modifier = Modifier.weight(1f),
                    number = pair?.first ?: "",
                    textStyle = TextStyle(
                        color = color_666666,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    ),
                    numberChange = NumberStartChange(numberStateMap, filter),
                    reset = remember(errorTip) {
                        // Keyed on errorTip, so the same reset object is reused across
                        // recompositions while that remembered state stays the same.
                        NumberStartReset(errorTip)
                    }
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text("-", color = color_666666, fontSize = 13.sp)
                Spacer(modifier = Modifier.width(5.dp))
                NumberTextField(
                    modifier = Modifier.weight(1f),
                    number = pair?.second ?: "",
                    textStyle = TextStyle(
                        color = color_666666,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    ),
                    numberChange = NumberEndChange(numberStateMap, filter),
                    reset = remember(errorTip) {
                        NumberEndReset(errorTip)
                    }
                )
            }
            // The spacer and message are emitted only for a non-empty tip, so the row adds no
            // height otherwise.
            if (errorTip.value.isNotEmpty()) {
                Spacer(modifier = Modifier.height(5.dp))
                Text(text = errorTip.value, color = color_EE4433, fontSize = 13.sp)
            }
        }
    }
}
