/*
 * Works like a call action for one explicitly given phone number. The flag chooses between a
 * method-selection dialog and a direct call to that number. The detail object is used only to
 * supply the client id when binding a line.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.client.list.request.GkbRequest
import com.sohu.focus.customerfollowup.data.ClientDetail

class CustomerListCallAction constructor(private val phone: String,
                                         private val activity: FragmentActivity,
                                         private val clientActivity: ClientDetailActivity,
                                         private val detail: ClientDetail?):
    (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        if (b) {
            // complete receives the dialog's choice plus the number picked there. True binds that
            // number, and false dials the constructor's phone.
            SelectCallMethodDialog(phone, complete = { b: Boolean, telphone: String ->
                if (b) {
                    // If there is no logged-in user or no user phone, csPhone is an empty string,
                    // and a null detail sends a null clientId.
                    clientActivity.viewModel.gkbBindSp(
                        GkbRequest(
                            spPhone = telphone,
                            csPhone = AppData.user?.phone ?: "",
                            clientId = detail?.id
                        )
                    )
                } else {
                    clientActivity.viewModel.call(clientActivity, phone)
                }
            }).show(activity.supportFragmentManager, null)
        } else {
            clientActivity.viewModel.call(clientActivity, phone)
        }
    }
}
