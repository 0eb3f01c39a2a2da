/*
 * Click action that opens the client detail screen for the client id carried by a phone-number
 * alert, passing a fixed third argument of 1.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.data.CheckClientPhoneAlert

internal class PhoneAlertDetailAction(
    private val activity: AddClientInfoActivity,
    private val alert: CheckClientPhoneAlert,
) : () -> Unit {
    override fun invoke() {
        ClientDetailActivity.start(activity, alert.id, 1)
    }
}
