/*
 * Preset distribution chart with four labelled categories, each valued 1f, so isEmpty is false
 * because the sum is 4.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.sohu.focus.customerfollowup.statistics.view.ui.Colors

object ClientDistribute : ClientChartData(
    legends = listOf("未标记", "需再跟进", "有效客户", "无效客户"),
    values = listOf(1f, 1f, 1f, 1f),
    valuesFormat = listOf("0", "0", "0", "0"),
    percents = listOf("-", "-", "-", "-"),
    colors = Colors.CLIENT_DISTRIBUTE
)
