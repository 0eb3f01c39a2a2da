/*
 * Draws one legend row of a pie chart inside a lazy list, with three columns: a name with a color
 * dot, a formatted value and a percent. Clicking the row writes its index into the shared
 * selected-index state. That same state decides which row gets a border, and
 * PieChartSelectionListener writes it too, so chart taps and row taps stay in step.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.statistics.view.model.Pie
import com.sohu.focus.customerfollowup.widget.onFastClick

import java.math.BigDecimal
import java.text.NumberFormat

class PieChartItemContent(private val items: List<Pie>, private val pieSelectedIndex: MutableState<Int>, private val pieType: Int) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        items[index].let { pie ->
            Row(modifier = Modifier
                .height(22.dp)
                .fillMaxWidth()
                .onFastClick {
                    pieSelectedIndex.value = index
                }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // columns: name, value, percent
                for (place in 0.rangeTo(2)) {
                    // Only the name column gets an icon color, parsed from the pie's color string;
                    // every column gets the border when this row's index equals the current
                    // selection.
                    PieBox(
                        align = if (place == 0) Alignment.TopStart else Alignment.CenterEnd,
                        modifier = if (place == 0) {
                            // The name column takes the remaining width; the value and percent
                            // columns are fixed.
                            Modifier.weight(1f)
                        } else if (place == 1) {
                            // Pie type 3 gets a wider value column.
                            Modifier.width(if (pieType == 3) 80.dp else 55.dp)
                        } else {
                            Modifier.width(55.dp)
                        },
                        text = when (place) {
                            0 -> {
                                pie.name
                            }
                            1 -> {
                                // The default-locale formatter groups digits and keeps at most
                                // three fraction digits, so 1234.5678 shows as 1,234.568 in an
                                // English locale.
                                val nf: NumberFormat = NumberFormat.getInstance()
                                // For type 1 the value must be a Double and is truncated, so 12.9
                                // shows as 12; other types pass the value's text to BigDecimal,
                                // which throws if that text is not numeric.
                                nf.format(
                                    BigDecimal(if (pieType == 1) {
                                        (pie.value as Double).toInt().toString()
                                    } else pie.value.toString())
                                )
                            }
                            else -> {
                                pie.percent
                            }
                        },
                        iconColor = if (place == 0) Color(android.graphics.Color.parseColor(pie.color)) else null,
                        showBorder = index == pieSelectedIndex.value
                    )
                }
            }
        }
    }
}
