package com.sohu.focus.customerfollowup.statistics.view.model

import com.sohu.focus.customerfollowup.statistics.view.ui.Colors

/**
 * The three lists match by index. Zero counts and "-" proportions act as the empty state until
 * data loads.
 */
object FollowClientChart : ClientChartData(
    values = listOf("有效客户", "无效客户", "需再跟进"),
    weights = listOf(1f, 1f, 1f),
    items = listOf("0", "0", "0"),
    proportions = listOf("-", "-", "-"),
    colors = Colors.FOLLOW_CLIENT
)
