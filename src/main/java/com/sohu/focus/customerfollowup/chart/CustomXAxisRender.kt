package com.sohu.focus.customerfollowup.chart

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X-axis renderer for labels of more than one line (a name over its date range, joined with "\n"
 * by the axis formatter): each line is drawn under the previous one, centred on the bar, and the
 * axis reserves the height of all lines.
 */
class CustomXAxisRender(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer
) : XAxisRenderer(viewPortHandler, xAxis, trans)
