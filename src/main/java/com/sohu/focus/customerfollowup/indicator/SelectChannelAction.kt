/*
 * Makes the given channel current and then reloads analysis data; the channel is stored before the
 * reload is requested.
 */
package com.sohu.focus.customerfollowup.indicator

import com.sohu.focus.customerfollowup.data.ChannelData

private class SelectChannelAction(
    private val fragment: IndicatorAnalysisFragment,
    private val item: ChannelData
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.currentChannelData.value = item
        fragment.viewModel.getChannelAnalysisData()
    }
}
