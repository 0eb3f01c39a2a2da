/*
 * After the adapter changes, recomputes the selection count and then refreshes the selection view
 * and the select-all view, in that order.
 */
package com.sohu.focus.customerfollowup.client.manager.list

class OuterAdapterRefreshAction(private val activity: AssignThreeClientListActivity) : () -> Unit {
    override fun invoke() {
        activity.updateSelectCount()
        activity.updateSelectView()
        activity.updateAllView()
    }
}
