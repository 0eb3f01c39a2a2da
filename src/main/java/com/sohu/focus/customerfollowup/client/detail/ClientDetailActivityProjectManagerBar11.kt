/*
 * Releases the click guard, sets the activity's abandonChange flag, returns RESULT_OK to the
 * caller and finishes the detail screen.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.app.Activity
import androidx.compose.runtime.MutableState

internal class ClientDetailActivityProjectManagerBar11(
    private val activity: ClientDetailActivity,
    private val canClick: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        canClick.value = true
                                    activity.abandonChange = true
                                    activity.setResult(Activity.RESULT_OK)
                                    activity.finish()
    }
}
