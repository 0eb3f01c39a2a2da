/*
 * Asks the fragment's viewModel to load dimension analysis again with its current paramsMap,
 * passing true as the flag.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import kotlin.jvm.functions.Function0

class ReloadDimensionAnalysisTrue(
    private val fragment: DimensionAnalysisFragment
) : Function0<Unit> {
    override fun invoke() {

        fragment.viewModel.getDimensionAnalysis(
            fragment.viewModel.paramsMap,
            true
        )

    }
}
