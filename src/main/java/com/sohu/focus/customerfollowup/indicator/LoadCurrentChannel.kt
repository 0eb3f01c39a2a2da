package com.sohu.focus.customerfollowup.indicator

import com.sohu.focus.customerfollowup.data.ChannelData

private fun loadCurrentChannel(
    fragment: IndicatorAnalysisFragment,
    channelTypeListDelegate: List<ChannelData>?
) {
    // Fall back to a default channel when the list is missing or empty
    fragment.viewModel.currentChannelData.value = channelTypeListDelegate?.firstOrNull()
        ?: ChannelData()
    // The current channel is set before fetching, so the analysis request uses it.
    fragment.viewModel.getChannelAnalysisData()
}
