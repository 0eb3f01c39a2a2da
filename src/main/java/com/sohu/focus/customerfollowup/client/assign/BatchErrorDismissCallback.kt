/*
 * Closes the multi-select broker screen and reports RESULT_OK to the screen that launched it.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity

class BatchErrorDismissCallback(private val activity: MultiSelectBrokerActivity):()->Unit{
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
