/*
 * Shows the reason text as a toast and ignores the second argument.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.utils.ToastUtils

private object ReasonToastLambda : (String, String) -> Unit {
    override fun invoke(reason: String, body: String) {
        ToastUtils.show(reason)
    }
}
