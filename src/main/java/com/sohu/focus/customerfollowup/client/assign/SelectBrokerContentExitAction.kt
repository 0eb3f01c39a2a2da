/*
 * Ends the screen with RESULT_OK. The result is set first, because a result set after finish would
 * not reach the caller.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity.RESULT_OK

internal class SelectBrokerContentExitAction(
    private val activity: MultiSelectBrokerActivity
) : () -> Unit {
    override fun invoke() {
        activity.setResult(RESULT_OK)
        activity.finish()
    }
}
