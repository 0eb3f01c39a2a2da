/*
 * Handles the boolean outcome of an operation started on the client detail screen. It always
 * closes the progress dialog first. On success it reloads the client detail, bumps the view
 * model's refresh counter and posts three bus events. When result is 1 and isFromPublic() is
 * false, it fetches the detail again and opens the add-follow screen with the fetched data.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.client.detail.follow.AddClientFollowActivity
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class ClientDetailActivityOnStartDialog11(
    private val activity: ClientDetailActivity,
    private val result: Int
): Function1<Boolean, Unit> {
	override fun invoke(isSuccess: Boolean) {
        ProgressDialog.dismiss(activity.supportFragmentManager)
        if (isSuccess) {
            activity.viewModel.getClientDetail(activity.viewModel.clientId)
            // If the refresh value is null it stays null, so observers see no change.
            activity.viewModel.refresh.value =
                activity.viewModel.refresh.value?.plus(1)
            activity.lifecycleScope.launch {
                Bus.with("REFRESH_HOME").post(Unit)
                Bus.with("REFRESH_PAGE").post(Unit)
                Bus.with("CALL_CHANGE").post(Unit)
            }
            if (result == 1 && !activity.isFromPublic()) {
                activity.viewModel.getClientDetail(activity.viewModel.clientId, onSuccess = {
                    val intent = AddClientFollowActivity.newIntent(
                        activity, it, isFromPublic = activity.isFromPublic()
                    )
                    activity.addClientFollowLauncher.launch(intent)
                }, onFailure = { msg, code ->
                    ToastUtils.show(msg, 0)
                    if (code == 17) {
                        // For error code 17, the page refresh is posted 100 ms later, while finish
                        // runs at once.
                        activity.lifecycleScope.launch {
                            delay(100)
                            Bus.with("REFRESH_PAGE").post(Unit)
                        }
                        activity.finish()
                    }
                })
            }
        }
	}
}
