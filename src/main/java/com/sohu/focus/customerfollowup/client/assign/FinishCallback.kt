/*
 * Closes the host activity with RESULT_OK and serves as the adjust dialogs' finish action.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity.RESULT_OK

internal class FinishCallback(private val hostActivity: MultiSelectBrokerActivity) : () -> Unit {

    override fun invoke() {
        hostActivity.setResult(RESULT_OK)
        hostActivity.finish()
    }
}
