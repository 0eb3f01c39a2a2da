/*
 * The same toast-then-finish callback as the fields variant, passed to the tag load in
 * loadClientInfo.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.utils.ToastUtils

class FinishWithToastOnTags(private val activity: EditClientInfoActivity): (String) -> Unit {
    override fun invoke(reason: String) {
        ToastUtils.show(reason)
        activity.finish()
    }
}
