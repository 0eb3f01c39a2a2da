/*
 * Fetches the current client's detail again and opens the edit screen with the fetched data
 * through the activity's result launcher. On failure it shows a toast instead.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.client.edit.EditClientInfoActivity
import com.sohu.focus.customerfollowup.utils.ToastUtils

class RefreshClientDetailAction constructor(private val activity: ClientDetailActivity,
                                            private val fragmentActivity: FragmentActivity):
    () -> Unit {
    override fun invoke() {
        // The edit intent is created only inside the success callback, so the editor never opens
        // with stale or missing data.
        activity.viewModel.getClientDetail(activity.viewModel.clientId,
            {
                activity.editClientInfoLauncher.launch(
                    EditClientInfoActivity.createIntent(
                        fragmentActivity,
                        it
                    )
                )
            },
            {msg,i->
                ToastUtils.show("${msg} : $i", 0)
            }
        )
    }
}
