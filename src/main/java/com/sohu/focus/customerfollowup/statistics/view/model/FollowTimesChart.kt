/*
 * Defines one shared ClientChartData whose four lists each hold four entries, one per label, with
 * Colors.FOLLOW_COUNTS passed last.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.sohu.focus.customerfollowup.statistics.view.ui.Colors

object FollowTimesChart: ClientChartData (
        listOf("转为有效客户", "转为无效客户", "转为需再跟进", "跟进标记未变"),
        listOf(1f, 1f, 1f, 1f),
        listOf("0", "0", "0", "0"),
        listOf("-", "-", "-", "-"),
        Colors.FOLLOW_COUNTS
)
