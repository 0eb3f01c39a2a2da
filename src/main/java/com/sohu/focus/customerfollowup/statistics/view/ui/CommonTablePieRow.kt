/*
 * Draws one row of a table of Pie entries inside a lazy list, with three cells: a colored circle
 * with the name, the formatted value, and the percent. Tapping a row passes its index and the
 * shared selected-index state to a CommonTablePieClick handler. A row is drawn as selected when
 * its index equals that state. titleNameType changes both the value column's width and how the
 * value becomes text.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.statistics.view.model.Pie
import com.sohu.focus.customerfollowup.widget.onFastClick
import java.math.BigDecimal
import java.text.NumberFormat

/**
 * for house source table view item
 */
internal class CommonTablePieRow(
    private val items: List<Any>,
    private val pieSelectedIndex: MutableState<Int>,
    private val titleNameType: MutableState<Int>,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The cast throws ClassCastException if the item at this index is not a Pie.
        val pie = items[index] as Pie
        Row(
            modifier = Modifier
                .height(22.dp)
                .fillMaxWidth()
                .onFastClick(onClick = remember(pieSelectedIndex, index) {
                    // The remember is keyed on the state and the index, so the click handler is
                    // rebuilt only when one of them changes, not on every recomposition.
                    CommonTablePieClick(
                        index,
                        pieSelectedIndex
                    )
                }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cell 0 takes a weight so it fills the leftover width, while cells 1 and 2 have fixed
            // widths, so the value and percent columns line up across rows.
            for (i in 0 until 3) {
                // parseColor throws IllegalArgumentException if pie.color is not a color string it
                // can read.
                PieBox(
                    alignment = if (i == 0) Alignment.TopStart else Alignment.CenterEnd,
                    modifier = when (i) {
                        0 -> Modifier.weight(1f)
                        // When titleNameType is 3, the value column widens from 55dp to 80dp.
                        1 -> Modifier.width(if (titleNameType.value == 3) 80.dp else 55.dp)
                        else -> Modifier.width(55.dp)
                    },
                    text = when (i) {
                        0 -> pie.name
                        1 -> {
                            // When titleNameType is 1, the value is cast to Double and truncated
                            // toward zero, so 12.7 becomes "12"; the cast throws if the value is
                            // not a Double.
                            val value =
                                if (titleNameType.value == 1) (pie.value as Double).toInt()
                                    .toString()
                                else pie.value.toString()
                            // BigDecimal throws NumberFormatException on a non-numeric string.
                            // NumberFormat uses the default locale, with grouping and at most
                            // three fraction digits, so "12345.6789" becomes "12,345.679" in a US
                            // locale.
                            NumberFormat.getInstance().format(BigDecimal(value))
                        }
                        else -> pie.percent
                    },
                    circleColor = if (i == 0) Color(AndroidColor.parseColor(pie.color)) else null,
                    selected = index == pieSelectedIndex.value
                )
            }
        }
    }

}
