/*
 * Draws a pie chart legend as one row of three columns: a coloured dot with a label, a value, and
 * a percent. Each column stacks its entries with 10.dp gaps, so entries with the same index line
 * up across columns. Index i ties legends, colors, values and percents together. The entry whose
 * index equals highlightIndex() is drawn bold and darker in every column, and tapping any cell
 * passes its index to onLegendClick. Each measured label row writes a total height into the shared
 * scrollHeight state.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.text.TextUtils
import android.view.Gravity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/**
 * colors must have at least as many entries as legends, because colors[i] is read for every legend
 * index.
 */
internal class ClientPieLegendItem(
    private val legends: List<String>,
    private val onLegendClick: (Int) -> Unit,
    private val dirty: Int,
    private val scrollHeight: MutableState<Int>,
    private val colors: List<Color>,
    private val highlightIndex: () -> Int,
    private val values: List<String>,
    private val percents: List<String>
) {
    /**
     * Because this is an operator extension on LazyItemScope, it can only be invoked where a
     * LazyItemScope receiver is in scope, such as inside a lazy list item.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(verticalAlignment = Alignment.Top) {
            // The weight lets the label column take whatever width is left after the two fixed
            // 55.dp columns.
            Column(modifier = Modifier.weight(1f)) {
                for (i in legends.indices) {
                    // Every row multiplies its own measured height by the legend count. For
                    // example, a 30px row with 4 legends stores 120, and the 10.dp gaps are not
                    // counted. Whichever row reports last sets the value.
                    Row(
                        modifier = Modifier
                            // Derive the legend's scroll height from a measured row
                            .onSizeChanged { scrollHeight.value = it.height * legends.size }
                            .onClick { onLegendClick(i) }
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 7.dp dot uses the colour at the same index as the label, so it
                        // matches that pie slice.
                        Badge(
                            modifier = Modifier.size(7.dp),
                            backgroundColor = colors[i]
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // highlightIndex is a function, so it is called for each entry as it is
                        // composed. If it returns an index that no entry has, such as -1, nothing
                        // is highlighted.
                        TextView(
                            text = legends[i],
                            color = if (highlightIndex() == i) color_222222 else color_666666,
                            fontSize = 12.sp,
                            fontWeight = if (highlightIndex() == i) FontWeight.Bold else FontWeight.Normal,
                            maxLines = 1,
                            ellipsize = TextUtils.TruncateAt.END,
                            modifier = Modifier.weight(1f)
                        )
                    }
                    // Gaps go only between entries: n entries get n-1 spacers, and an empty list
                    // draws nothing.
                    if (i != legends.size - 1) {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
            // The fixed width and end gravity right-align the values, and longer text is cut off
            // with an ellipsis.
            Column(horizontalAlignment = Alignment.End) {
                for (i in values.indices) {
                    TextView(
                        text = values[i],
                        color = if (highlightIndex() == i) color_222222 else color_666666,
                        fontSize = 12.sp,
                        fontWeight = if (highlightIndex() == i) FontWeight.Bold else FontWeight.Normal,
                        maxLines = 1,
                        ellipsize = TextUtils.TruncateAt.END,
                        gravity = Gravity.END,
                        modifier = Modifier
                            .width(55.dp)
                            .onClick { onLegendClick(i) }
                    )
                    if (i != values.size - 1) {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
            // The percent column uses the same width, gaps and highlight rule as the value column,
            // so a row's value and percent stay side by side.
            Column(horizontalAlignment = Alignment.End) {
                for (i in percents.indices) {
                    TextView(
                        text = percents[i],
                        color = if (highlightIndex() == i) color_222222 else color_666666,
                        fontSize = 12.sp,
                        fontWeight = if (highlightIndex() == i) FontWeight.Bold else FontWeight.Normal,
                        maxLines = 1,
                        ellipsize = TextUtils.TruncateAt.END,
                        gravity = Gravity.END,
                        modifier = Modifier
                            .width(55.dp)
                            .onClick { onLegendClick(i) }
                    )
                    // This gap must match the 10.dp gap in the label column, or the percents drift
                    // out of line with their labels.
                    if (i != percents.size - 1) {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
        }
    }
}
