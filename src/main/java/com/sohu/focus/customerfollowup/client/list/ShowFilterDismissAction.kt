/*
 * When the filter view is dismissed, passes the view model's filterFactorsMap to the given
 * callback.
 */
package com.sohu.focus.customerfollowup.client.list

internal class ShowFilterDismissAction(
    private val onDismiss: (Map<String, Any?>) -> Unit,
    private val clientFilter: ClientFilter
) : () -> Unit {
    override fun invoke() {
        onDismiss.invoke(clientFilter.filterViewModel.filterFactorsMap)
    }
}
