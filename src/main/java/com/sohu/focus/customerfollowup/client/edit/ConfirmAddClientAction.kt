/*
 * Runs when the add-client screen's confirm button is pressed. It shows a progress dialog, asks
 * the activity's view model to add the current client and records a click statistic. On success it
 * closes the dialog, posts a home refresh on the bus, returns the new client id as the activity
 * result and finishes. On failure it only closes the dialog, and the screen stays open.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import kotlinx.coroutines.launch

internal class ConfirmAddClientAction(private val activity: AddClientInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.apply {
            ProgressDialog.show(supportFragmentManager)
            // clientInfo must already hold a value, or the !! throws. The click statistic below is
            // posted on every press, whether adding the client succeeds or fails.
            vm.addClient(
                false,
                vm.clientInfo.value!!,
                success = {
                    ProgressDialog.dismiss(supportFragmentManager)
                    lifecycleScope.launch { Bus.with("REFRESH_HOME").post(Unit) }
                    setResult(Activity.RESULT_OK, Intent().apply {
                        // The success callback's argument goes back to the calling screen under
                        // this key.
                        putExtra("extra_client_id", it)
                    })
                    finish()
                },
                failed = {
                    ProgressDialog.dismiss(supportFragmentManager)
                }
            )
            // post click event
            StatisticsApi.instance.postClickEvent(
                Events.AddClientPage.toString(),
                javaClass.simpleName,
                "bottomBar",
                "confirmBtn"
            )
        }
    }
}
