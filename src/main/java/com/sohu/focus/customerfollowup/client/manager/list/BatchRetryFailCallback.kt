/*
 * Ignores its string argument and calls batchErrorHandle; it is passed as the failure callback
 * when a stored request is retried.
 */
package com.sohu.focus.customerfollowup.client.manager.list

public class BatchRetryFailCallback(private val activity: AssignTwoClientListActivity) : kotlin.Function1<kotlin.String, kotlin.Unit> {
    public override fun invoke(it: kotlin.String): kotlin.Unit {
        activity.batchErrorHandle()
    }
}
