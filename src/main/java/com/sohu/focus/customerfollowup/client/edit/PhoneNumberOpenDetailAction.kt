/*
 * Opens the client detail screen for the client identified by the phone-check alert, passing 2 as
 * the third argument.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.data.CheckClientPhoneAlert

class PhoneNumberOpenDetailAction(val activity: EditClientInfoActivity, val alert: CheckClientPhoneAlert) : () -> Unit {
    override fun invoke() {
        ClientDetailActivity.start(activity, alert.id, 2)
    }
}
