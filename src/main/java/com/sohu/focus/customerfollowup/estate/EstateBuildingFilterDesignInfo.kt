/*
 * Installs the given measurer as the design info provider on a semantics receiver, so it can serve
 * as a semantics lambda.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * 设计时显示效果
 *
 */
class EstateBuildingFilterDesignInfo(private val measurer: Measurer): (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }
}
