/*
 * Action that clears the filter selections by calling reset on the dialog's filterViewModel.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

private class ResetFilterAction(private val dialog: ClientAnalysisFilterDialog) :
    () -> Unit {
    override fun invoke() {
        dialog.filterViewModel.reset()
    }

}
