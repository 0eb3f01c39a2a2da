/*
 * Click callback that asks the activity's view model to call getClientDistributed with true.
 */
package com.sohu.focus.customerfollowup.work

internal class ClientDistributedClick(private val activity: StatisticActivity): () -> Unit {

    override fun invoke() {
        activity.vm.getClientDistributed(true)
    }
}
