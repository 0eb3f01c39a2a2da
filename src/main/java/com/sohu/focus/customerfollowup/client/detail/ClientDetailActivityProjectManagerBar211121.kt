/*
 * Delegates to the activity's projectManagerBarAbandonErrorHandle and passes the shared canClick
 * state along.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.runtime.MutableState

internal class ClientDetailActivityProjectManagerBar211121(
    private val activity: ClientDetailActivity,
    private val canClick: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        activity.projectManagerBarAbandonErrorHandle(canClick)
                    }
}
