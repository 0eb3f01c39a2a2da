/*
 * Asks the fragment's viewModel to load dimension analysis again with its current paramsMap,
 * passing false as the flag.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import kotlin.jvm.functions.Function0

class ReloadDimensionAnalysisFalse(
    private val fragment: DimensionAnalysisFragment
) : Function0<Unit> {
    override fun invoke() {

        fragment.viewModel.getDimensionAnalysis(
            fragment.viewModel.paramsMap,
            false
        )

    }
}
