/*
 * Preset funnel chart of conversion-stage legends whose values are all 0f, so isEmpty returns true
 * and each percent shows a dash.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.sohu.focus.customerfollowup.statistics.view.ui.Colors

object ClientFunnel : ClientChartData(
    legends = listOf("看房率", "看房转认筹", "认筹转认购", "认购转草签", "草签转网签"),
    values = listOf(0f, 0f, 0f, 0f, 0f, 0f),
    valuesFormat = listOf("0", "0", "0", "0", "0", "0"),
    percents = listOf("-", "-", "-", "-", "-", "-"),
    colors = Colors.CLIENT_FUNNEL
)
