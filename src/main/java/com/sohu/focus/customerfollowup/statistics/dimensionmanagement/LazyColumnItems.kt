/*
 * Gives the content of the analysis list as three fixed items, in this order: core indicators, the
 * pie chart, and the dimension analysis details.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.compose.foundation.lazy.LazyListScope
import kotlin.jvm.functions.Function1

object LazyColumnItems : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumnLambda: LazyListScope) {


        // Each item is added separately, so the three views scroll as separate rows.
        lazyColumnLambda.item {

            // 加载核心指标→视图
            DimensionCoreIndicatorView()

        }


        lazyColumnLambda.item {

            // 加载饼图信息→视图
            PieChartView()

        }


        lazyColumnLambda.item {

            // 饼状分析数据
            DimensionAnalysisView()

        }


    }
}
