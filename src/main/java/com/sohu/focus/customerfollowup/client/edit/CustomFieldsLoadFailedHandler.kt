/*
 * Shows the reason the custom field list failed to load as a toast, then closes the add-client
 * screen.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.utils.ToastUtils

internal class CustomFieldsLoadFailedHandler(private val activity: AddClientInfoActivity) : (String) -> Unit {
    override fun invoke(reason: String) {
        ToastUtils.show(reason)
        activity.finish()
    }
}
