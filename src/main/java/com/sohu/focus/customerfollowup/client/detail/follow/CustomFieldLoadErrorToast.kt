/*
 * Reports a custom field load failure by showing the given reason as a toast.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import com.sohu.focus.customerfollowup.utils.ToastUtils

private object CustomFieldLoadErrorToast : (String) -> Unit {
    override fun invoke(reason: String) {
        ToastUtils.show(reason)
    }
}
