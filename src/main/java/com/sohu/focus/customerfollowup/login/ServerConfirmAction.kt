/*
 * Applies the server held in shared Compose state, then passes that same value to the confirm
 * callback.
 */
package com.sohu.focus.customerfollowup.login

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.request.Repository

internal class ServerConfirmAction(
    private val onConfirm: (String) -> Unit,
    private val selectServer: MutableState<String>,
) : Function0<Unit> {

    override fun invoke() {
        // Service configs are updated first; the URL refresh and the callback run only afterwards.
        AppData.updateServiceConfigs(selectServer.value)
        Repository.refreshUrls()
        onConfirm.invoke(selectServer.value)
    }
}
