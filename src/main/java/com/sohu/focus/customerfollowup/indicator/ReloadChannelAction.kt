/*
 * Asks the view model to reload the channel type list, then the channel analysis data.
 */
package com.sohu.focus.customerfollowup.indicator

private class ReloadChannelAction(
    private val fragment: IndicatorAnalysisFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.getChannelTypeList_2()
        fragment.viewModel.getChannelAnalysisData()
    }
}
