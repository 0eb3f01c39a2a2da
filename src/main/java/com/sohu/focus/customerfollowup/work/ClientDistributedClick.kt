package com.sohu.focus.customerfollowup.work

private class ClientDistributedClick(private val activity: StatisticActivity): () -> Unit {

    /**
     * Passes true to getClientDistributed on every invocation; this type takes no other input.
     */
    override fun invoke() {
        activity.vm.getClientDistributed(true)
    }
}
