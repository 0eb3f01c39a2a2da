/*
 * Shows the tag-loading failure reason as a toast and closes the add-client screen.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.utils.ToastUtils

internal class TagsLoadFailedHandler(private val activity: AddClientInfoActivity) : (String) -> Unit {
    override fun invoke(reason: String) {
        ToastUtils.show(reason)
        activity.finish()
    }
}
