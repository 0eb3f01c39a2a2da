/*
 * On dismiss, hands the view model's current filter factors map to the onDismiss callback.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

private class DismissAction(
    private val onDismiss: (Map<String, Any>) -> Unit,
    private val filter: SubscriptionFilter
) : () -> Unit {
    override fun invoke() {
        onDismiss.invoke(filter.filterViewModel.getFilterFactorsMap())
    }
}
