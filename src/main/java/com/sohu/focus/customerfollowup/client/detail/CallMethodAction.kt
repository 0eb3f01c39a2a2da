/*
 * Handles a boolean call request for the client held in detail. When the flag is true it opens a
 * dialog to choose a call method, and when it is false it dials the client's telephone directly
 * through the view model. The dialog's callback either binds a line with a GkbRequest or falls
 * back to a direct call.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.client.list.request.GkbRequest
import com.sohu.focus.customerfollowup.data.ClientDetail

class CallMethodAction constructor(private val detail: ClientDetail?,
                                   private val activity: FragmentActivity,
                                   private val clientActivity: ClientDetailActivity):
    (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        if (b) {
            // A null detail or telephone becomes an empty string, so the dialog still opens with
            // no number. The callback's own b shadows the outer flag.
            SelectCallMethodDialog( detail?.telephone ?: "") { b, telphone ->
                if (b) {
                    clientActivity.viewModel.gkbBindSp(
                        GkbRequest(
                            spPhone = telphone,
                            csPhone = AppData.user?.phone ?: "",
                            clientId = detail?.id
                        )
                    )
                } else {
                    // The fallback dials the stored telephone, not the number returned by the
                    // dialog.
                    clientActivity.viewModel.call(clientActivity, detail?.telephone ?: "")
                }
            }.show(activity.supportFragmentManager, null)
        } else {
            clientActivity.viewModel.call(clientActivity, detail?.telephone ?: "")
        }
    }
}
