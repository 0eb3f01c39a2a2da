/*
 * Chart selection listener that copies the highlighted pie slice into the shared selected-index
 * state.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class PieChartSelectionListener(private val pieSelectedIndex: MutableState<Int>) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        System.out.println("被选中2")
        // The highlight's x is used as the slice index; a null highlight selects 0.
        pieSelectedIndex.value = h?.x?.toInt()?:0
    }

    override fun onNothingSelected() {
        System.out.println("wei被选中2")
        // -1 matches no row index, so no legend row is outlined.
        pieSelectedIndex.value = -1
    }
}
