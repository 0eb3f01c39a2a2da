/*
 * Opens a TipDialog with the current dimension's tip titles and tip contents, hosted by the
 * fragment's child fragment manager.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.statistics.management.TipDialog

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

internal class DimensionTipAction(
    private val dimension: Ref.ObjectRef<State<Dimension>>,
    private val fragment: IndicatorAnalysisFragment,
) : Function0<Unit> {

    override fun invoke() {
        // The dimension is read through the shared Ref when the action runs, so the dialog shows
        // the latest State value rather than the one present at construction.
        val tipTitles = dimension.element.value.tipTitles
        val tipContent = dimension.element.value.tipContent

       TipDialog(tipTitles,tipContent).show(fragment.childFragmentManager,null)
    }

}
