/*
 * Resets the subscription filter's view model by emptying its broker, status and product
 * selections and clearing its selected time through the model's own clearTime.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

internal class ClearFiltersAction(private val subscriptionFilter: SubscriptionFilter)
    : () -> Unit {
    override fun invoke() {
        val model = subscriptionFilter.filterViewModel
        model.brokerSelected.clear()
        model.statusSelected.clear()
        model.productSelected.clear()
        model.clearTime(subscriptionFilter.filterViewModel.timeSelected)
    }
}
