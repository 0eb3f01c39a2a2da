/*
 * Shows a TipDialog with the current dimension's tip titles and content under the fragment's child
 * fragment manager.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.compose.runtime.State
import com.sohu.focus.customerfollowup.statistics.management.TipDialog
import kotlin.jvm.internal.Ref

/**
 * 点击提示时弹出当前维度的说明弹窗
 */
private class TimeRangeTipClickAction(private val dimension: Ref.ObjectRef<State<Dimension>>, private val fragment: IndicatorAnalysisFragment) :
    () -> Unit {
    override fun invoke() {
        // Both values are read through the Ref and State when the tip is clicked, so the dialog
        // always uses the latest dimension.
        val tipDialog = TipDialog(
            dimension.element.value.tipTitles,
            dimension.element.value.tipContent
        )
        tipDialog.show(fragment.childFragmentManager, null)
    }

}
