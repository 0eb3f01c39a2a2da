/*
 * A string callback that shows the given message as a toast, then finishes the edit activity.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.utils.ToastUtils

class FinishWithToastOnFields(private val activity: EditClientInfoActivity): (String) -> Unit {
    override fun invoke(reason: String) {
        ToastUtils.show(reason)
        activity.finish()
    }
}
