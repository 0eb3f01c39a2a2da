/*
 * Function object that forwards to the detail activity's onNavigationBack.
 */
package com.sohu.focus.customerfollowup.client.detail

class NavigationBackAction(private val clientDetailActivity: ClientDetailActivity) : () -> Unit {
    override fun invoke() {
        clientDetailActivity.onNavigationBack()
    }
}
