/*
 * Fixed chart data: three legends, equal values of 1, "0" labels and "-" percents, coloured with
 * Colors.FOLLOW_CLIENT.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.sohu.focus.customerfollowup.statistics.view.ui.Colors

object FollowClientChart : ClientChartData(
    legends = listOf("有效客户", "无效客户", "需再跟进"),
    values = listOf(1f, 1f, 1f),
    valuesFormat = listOf("0", "0", "0"),
    percents = listOf("-", "-", "-"),
    colors = Colors.FOLLOW_CLIENT
)
