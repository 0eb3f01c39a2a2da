/*
 * Closes the screen and reports RESULT_OK to the caller. setResult runs before finish so the
 * result is delivered.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity.RESULT_OK

internal class SelectBrokerContentDismissAction(
    private val activity: MultiSelectBrokerActivity
) : () -> Unit {
    override fun invoke() {
        activity.setResult(RESULT_OK)
        activity.finish()
    }
}
